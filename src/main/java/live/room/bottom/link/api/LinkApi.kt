package live.room.bottom.link.api

import com.selmetix.lib.active.weldatec.data.LinkData
import com.selmetix.midavex.network.Ignored
import l.a.l_2
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import s.e0.o_2

/**
 * Endpoints for a room's top-content links. addLink takes values of any type; delete and query
 * take only Int values.
 */
interface LinkApi {

    @o_2("liveTopContent/addLink")
    fun addLink(@s.e0.a args: MutableMap<String, Any>): l_2<ResponseBody<Ignored>>

    @o_2("liveTopContent/deleteLink")
    fun deleteLink(@s.e0.a args: MutableMap<String, Int>): l_2<ResponseBody<Ignored>>

    @o_2("liveTopContent/queryLinkList")
    fun queryLinkList(@s.e0.a args: MutableMap<String, Int>): l_2<ResponseListBody<LinkData>>

}
