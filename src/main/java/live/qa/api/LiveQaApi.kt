package live.qa.api

import com.selmetix.midavex.live.qa.api.data.LiveQaItem
import com.selmetix.midavex.live.qa.api.data.LiveQaState
import l.a.l_2
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import s.e0.a
import s.e0.o_2

/**
 * Each call takes its fields as a map; the view models send liveId as an Int, and content as a
 * String when asking a question.
 */
interface LiveQaApi {

    /**
     *Get your live Q&A list
     */
    @o_2("liveQa/queryQaList")
    fun queryQaList(@a params: Map<String, Int>): l_2<ResponseListBody<LiveQaItem>>

    /**
     *Acquire questions I raised about this live broadcast
     */
    @o_2("liveQa/queryMyQa")
    fun queryMyQa(@a params: Map<String, Int>): l_2<ResponseListBody<LiveQaItem>>

    /**
     * Ask a question
     */
    @o_2("liveQa/createQa")
    fun createQa(@a params: Map<String, Any>): l_2<ResponseBody<LiveQaItem>>

    /**
     * Query for new red dots
     */
    @o_2("liveQa/queryIsRead")
    fun queryIsRead(@a body: Map<String, Int>): l_2<ResponseBody<LiveQaState>>

}
