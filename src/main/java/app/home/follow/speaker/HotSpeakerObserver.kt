/*
 * Converts the hot-speaker response into FollowedSpeaker entries flagged as hot and not
 * subscribed, then passes them to the loader's onSuccess. On error, it reports onFailure after the
 * base class has handled the error.
 */
package app.home.follow.speaker

import app.base.thread.ErrorSubscriber
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeaker
import com.selmetix.midavex.live.analyst.api.data.HomeHotSpeaker

class HotSpeakerObserver(private val loader: FollowedSpeakerLoader)
    : ErrorSubscriber<Any?>() {

    override fun onError(e: Throwable) {
        super.onError(e)

        // 加载完成回调
        loader.onFailure?.invoke()
    }

    override fun onNext(result: Any) {
        // 处理热门主播类型
        val list = result as List<HomeHotSpeaker>
        // Only the icon, id, name, anchor name and live state are copied; other FollowedSpeaker
        // fields keep their defaults.
        val newList = list.map { hotSpeaker ->

            val speaker = FollowedSpeaker()
            speaker.speakerIconId = hotSpeaker.icon
            speaker.speakerId = hotSpeaker.speakerId
            speaker.speakerName = hotSpeaker.name
            speaker.anchorName = hotSpeaker.anchorDisplayName
            speaker.isSubscribe = false
            speaker.speakerLiving = hotSpeaker.liveState
            speaker.isHot = true //设置热门标签
            speaker
        }

        // 加载完成回调
        loader.onSuccess?.invoke(newList)
    }
}
