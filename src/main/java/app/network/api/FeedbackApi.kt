package app.network.api

import com.selmetix.midavex.network.Ignored
import l.a.l_2
import rtc.api.netservice.ResponseBody
import s.e0.a
import s.e0.o_2

/**
 * Map values may be null; the reply payload is ignored.
 */
interface FeedbackApi {

    @o_2("feedback/create")
    fun createFeedback(@a param: Map<String, @JvmSuppressWildcards Any?>): l_2<ResponseBody<Ignored>>

}
