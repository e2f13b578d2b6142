package home.follow.api

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchor
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchorLive
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeaker
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeakerLive
import l.a.l_2
import rtc.api.netservice.ResponseBody
import s.e0.a
import s.e0.o_2

/**
 * Each call sends a map whose values are all Int; the four paths share the "mySubscriptions/"
 * prefix and differ only in the subject (speaker or anchor) and whether live events are listed.
 */
interface FollowApi {

    @o_2("mySubscriptions/getSubscribedSpeakerList")
    fun fetchSubscribedSpeakers(
        @a payload: Map<String, Int>,
    ): l_2<ResponseBody<List<FollowedSpeaker>>>

    @o_2("mySubscriptions/getSubscribedAnchorList")
    fun fetchSubscribedAnchors(
        @a payload: Map<String, Int>,
    ): l_2<ResponseBody<List<FollowedAnchor>>>

    @o_2("mySubscriptions/getSubscribedSpeakerLiveEventList")
    fun fetchSubscribedSpeakerLiveEvents(
        @a payload: Map<String, Int>,
    ): l_2<ResponseBody<List<FollowedSpeakerLive>>>

    @o_2("mySubscriptions/getSubscribedAnchorLiveEventList")
    fun fetchSubscribedAnchorLiveEvents(
        @a payload: Map<String, Int>,
    ): l_2<ResponseBody<List<FollowedAnchorLive>>>
}
