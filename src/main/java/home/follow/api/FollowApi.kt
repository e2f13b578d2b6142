/*
 * Declares the Retrofit endpoints for the user's subscriptions: speakers, anchors, and the live
 * events of each. Every call POSTs a string-to-integer map as the request body and returns an
 * RxJava Observable of a ResponseBody wrapping a list. The request runs only once the Observable
 * is subscribed.
 */
package home.follow.api

import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchor
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchorLive
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeaker
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeakerLive
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface FollowApi {

    /**
     * The keys and values in the map are chosen by the caller; nothing here checks them.
     */
    @POST("mySubscriptions/getSubscribedSpeakerList")
    fun fetchSubscribedSpeakers(
        @Body payload: Map<String, Int>,
    ): Observable<ResponseBody<List<FollowedSpeaker>>>

    @POST("mySubscriptions/getSubscribedAnchorList")
    fun fetchSubscribedAnchors(
        @Body payload: Map<String, Int>,
    ): Observable<ResponseBody<List<FollowedAnchor>>>

    @POST("mySubscriptions/getSubscribedSpeakerLiveEventList")
    fun fetchSubscribedSpeakerLiveEvents(
        @Body payload: Map<String, Int>,
    ): Observable<ResponseBody<List<FollowedSpeakerLive>>>

    @POST("mySubscriptions/getSubscribedAnchorLiveEventList")
    fun fetchSubscribedAnchorLiveEvents(
        @Body payload: Map<String, Int>,
    ): Observable<ResponseBody<List<FollowedAnchorLive>>>
}
