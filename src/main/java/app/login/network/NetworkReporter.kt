package app.login.network

import android.content.Intent
import app.sky.session.SkyStateStore
import com.selmetix.sky.api.SkyInitApi

/** Broadcasts a network status of the app's links (NET_TYPE "SKY", STATUS code), as SkyProcessor's net status does. */
object NetworkReporter {
    @JvmStatic
    fun report(networkType: String, code: Int) {
        val context = SkyInitApi.context ?: return
        val intent = Intent("wind.android.net.NETSTATUS_CHANGE").setPackage(context.packageName)
            .putExtra("NET_TYPE", networkType).putExtra("STATUS", code)
        SkyStateStore.Holder.instance.sendBroadcast(intent)
    }
}
