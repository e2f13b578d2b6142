/*
 * Retrofit service interface with two chart endpoints, each returning an RxJava Observable: one
 * POST with a map body and one GET with query parameters.
 */
package chart.live.api

import com.selmetix.midavex.live.chartform.api.data.LiveChartForm
import com.selmetix.midavex.live.chartform.api.data.LiveMentionedDataEntityResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody

/**
 * 实况图表相关接口
 */
interface LiveChartApi {

    /**
     * 查询提到过的数据标签
     */
    @POST("liveTag/queryDataTags")
    fun queryDataTags(@Body params: Map<String, Int>): Observable<ResponseBody<LiveMentionedDataEntityResult>>

    /**
     * Sends targetId and targetType as URL query parameters and returns a list body of chart
     * forms.
     */
    @GET("aviAIChart/queryByTargetIdAndType")
    fun queryByTargetIdAndType(@Query("targetId") targetId: Int, @Query("targetType") targetType: Int): Observable<ResponseListBody<LiveChartForm>>
}
