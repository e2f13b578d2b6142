package live.research.api

import com.selmetix.midavex.live.research.api.LiveResearchItem
import com.selmetix.midavex.live.research.api.ResearchActivityDetail
import l.a.l_2
import rtc.api.netservice.ResponseBody
import s.e0.o_2

/**
 * 互动用户调研 service
 */
interface ResearchApi {
    /**
     * 获取活动详情，用于获取问卷详情
     */
    @o_2("survey/queryActivityDetail")
    fun queryActivityDetail(
        @s.e0.a parameter: MutableMap<String, Int>
    ): l_2<ResponseBody<ResearchActivityDetail>>

    /**
     * 获取问卷列表
     */
    @o_2("survey/queryMySurveyActivityRegList")
    fun queryMySurveyActivityRegList(
            @s.e0.a parameter: MutableMap<String, Int>
    ): l_2<ResponseBody<ArrayList<LiveResearchItem>>>

}
