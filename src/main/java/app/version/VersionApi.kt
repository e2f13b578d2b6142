package app.version

import com.selmetix.lib.common.api.data.VersionData
import l.a.l_2
import rtc.api.netservice.ResponseBody
import s.e0.a
import s.e0.o_2

interface VersionApi {

    /**
     * Request body maps String keys to Int values.
     */
    @o_2("version/getGetVersionInfo")
    fun getVersionInfo(@a body: Map<String, Int>): l_2<ResponseBody<VersionData>>

}
