/*
 * Holds live AI subtitle state as LiveData: per-type subtitle and chapter maps, the current and
 * pending subtitle, the latest search result with its status, and hot tags. searchSubtitles runs
 * SubtitleHighlighter on an io thread against the pending subtitle and passes its output to
 * SubtitleInfoConsumer on the main thread. loadHotTags makes a one-off request and posts tags only
 * on a successful code. Writers use postValue, so they can run on any thread, while the getters
 * read the current value.
 */
package live.room.subtitle.listener

import androidx.lifecycle.MutableLiveData
import app.paging.LoadingViewModel
import app.live.follow2.LiveApi
import app.net.NetworkManager
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo
import com.selmetix.midavex.live.api.data.LiveHotTag
import com.selmetix.midavex.live.api.data.LiveHotTagResponse
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import com.selmetix.midavex.live.subtitle.api.data.AiSubtitleSearchResult
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import app.base.thread.ErrorSubscriber
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

// AI 字幕 ViewModel：缓存直播 caption、当前/待高亮字幕、章节和 AI 字幕查询结果；负责触发 SubtitleHighlighter 匹配段落与热门标签加载
class AiSubtitleViewModel : LoadingViewModel() {
    val liveCaptions: MutableLiveData<List<LiveCaptionDTO>> = MutableLiveData()
    val subtitlesByType = MutableLiveData<MutableMap<String, SubtitleInfo>>()
    val chapterByType = MutableLiveData<MutableMap<String, SubtitleInfo>>()

    var currentSubtitle: MutableLiveData<SubtitleInfo?> = MutableLiveData()
    val pendingSubtitle: MutableLiveData<SubtitleInfo?> = MutableLiveData()
    val aiSearchResult: MutableLiveData<AiSubtitleSearchResult?> = MutableLiveData()

    /**
     * -1 is the idle status, also posted by reset and AiSearchResultCallback.
     */
    val searchStatus: MutableLiveData<Int> = MutableLiveData<Int>().apply { value = -1 }
    val hotLiveTags = MutableLiveData<List<LiveHotTag>?>()

    /**
     * Seeding each holder with an empty container lets putChapter and putSubtitle edit the map
     * instead of skipping on a null value.
     */
    init {
        liveCaptions.value = emptyList()
        subtitlesByType.value = LinkedHashMap()
        chapterByType.value = LinkedHashMap()
        hotLiveTags.value = ArrayList()
    }



    /**
     * Edits the held map in place, then reposts that same instance so observers are notified; a
     * later chapter of the same type replaces the earlier one.
     */
    fun putChapter(chapter: SubtitleInfo) {
        var current = chapterByType.value
        current?.put(chapter.type,chapter)

        chapterByType.postValue(current)
    }

    fun putSubtitle(subtitle:SubtitleInfo) {
        var current = subtitlesByType.value
        current?.put(subtitle.type,subtitle)

        subtitlesByType.postValue(current)
    }

    /**
     * Clears the result, returns status to idle, and reruns highlighting with a null hit list.
     */
    fun reset() {
        aiSearchResult.postValue(AiSubtitleSearchResult.EMPTY())
        searchStatus.postValue(-1)
        searchSubtitles(null)
    }

    /**
     * Because putChapter edits the held map in place, this lookup sees a new entry at once, even
     * before the post is delivered.
     */
    fun getChapter(type: String): SubtitleInfo? {
        var current = chapterByType.value
        return current?.get(type)
    }

    fun getSubtitle(type: String): SubtitleInfo? {
        var current = subtitlesByType.value
        return current?.get(type)
    }


    /**
     * Does nothing while pendingSubtitle has no value; a setPendingSubtitle posted from a
     * background thread is not visible here until it is delivered.
     */
    fun searchSubtitles(newSubtitleList: List<SubtitleSearchResultItem?>?) {
        val pending = pendingSubtitle.value
        if (pending != null) {
            Observable.create(SubtitleHighlighter(pending, newSubtitleList)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SubtitleInfoConsumer(this))
        }
    }

    /**
     * Builds a new Retrofit client on each call; "/" is appended because Retrofit requires a base
     * URL that ends with a slash.
     */
    fun loadHotTags(liveId: Int) {
        val params = mapOf("liveId" to liveId)
        Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(LiveApi::class.java)
                .queryHotLiveTags(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorSubscriber<Any>() {
                    override fun onNext(o: Any) {
                        val resData = o as ResponseBody<*>
                        // Only code 0 with a non-null tag list updates hotLiveTags; any other
                        // response keeps the previous list.
                        if (resData.code == 0) {
                            val response = resData.data as LiveHotTagResponse?
                            if (response != null && response.hotLiveTags != null) {
                                hotLiveTags.postValue(response.hotLiveTags)
                            }
                        }
                    }
                })
    }

    fun setCurrentSubtitle(stt: SubtitleInfo) {
        currentSubtitle.postValue(stt)
    }

     fun setPendingSubtitle(subtitle: SubtitleInfo) {
        pendingSubtitle.postValue(subtitle)
    }


}
