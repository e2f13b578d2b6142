package live.recommend.api

import com.selmetix.midavex.live.recommend.api.data.LiveRecommendItem
import l.a.l_2
import rtc.api.netservice.ResponseBody
import s.e0.a
import s.e0.o_2

/**
 * The whole result comes as a List inside one ResponseBody, not a ResponseListBody.
 */
internal interface LiveRecommendApi {


    /**
     * Get the Recommendations
     */
    @o_2("live/getLiveRecommendation")
    fun getRecommendation(
        @a params: Map<String, Any>
    ): l_2<ResponseBody<List<LiveRecommendItem>>>
}
