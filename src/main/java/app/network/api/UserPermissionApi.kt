package app.network.api

import com.selmetix.lib.active.mine.api.data.SettingsSwitch
import com.selmetix.midavex.network.Ignored
import l.a.l_2
import rtc.api.netservice.ResponseBody
import s.e0.a
import s.e0.o_2

interface UserPermissionApi {

    /**
     * Query returns the current switches; update sends a String-to-Boolean map.
     */
    @o_2("userPermission/query")
    fun queryPermission(): l_2<ResponseBody<SettingsSwitch>>

    @o_2("userPermission/update")
    fun updatePermission(@a body: Map<String, Boolean>): l_2<ResponseBody<Ignored>>
}
