/*
 * Declares the subtitle endpoints. listHistory posts a RealtimeCaptionHistoryRequest and returns
 * the history wrapped in ResponseBody. addFeedback posts a map whose values may be null and
 * returns a SimpleResponse, the type CorrectionSubmitObserver handles.
 */
package j.k.h.e.subtitle.api

import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionHistoryRequest
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionHistoryResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.SimpleResponse

internal interface SubtitleApi {

    /**
     * 获取字幕历史
     */
    @POST("liveRealtimeCaption/list")
    fun listHistory(
        @Body request: RealtimeCaptionHistoryRequest
    ): Observable<ResponseBody<RealtimeCaptionHistoryResponse>>

    /**
     * 纠错反馈
     */
    @POST("liveCaption/addFeedback")
    fun addFeedback(
        @Body body: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<SimpleResponse>
}
