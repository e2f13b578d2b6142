package live.research.api

import com.selmetix.midavex.live.research.api.LiveResearchItem
import com.selmetix.midavex.live.research.api.ResearchActivityDetail
import io.reactivex.Observable
import rtc.api.netservice.ResponseBody
import retrofit2.http.POST
import retrofit2.http.Body

/**
 * 互动用户调研 service
 */
interface ResearchApi {
    /**
     * 获取活动详情，用于获取问卷详情
     */
    @POST("survey/queryActivityDetail")
    fun queryActivityDetail(
        @Body parameter: Map<String, @JvmSuppressWildcards Int>
    ): Observable<ResponseBody<ResearchActivityDetail>>

    /**
     * 获取问卷列表
     */
    @POST("survey/queryMySurveyActivityRegList")
    fun queryMySurveyActivityRegList(
            @Body parameter: Map<String, @JvmSuppressWildcards Int>
    ): Observable<ResponseBody<ArrayList<LiveResearchItem>>>

}
