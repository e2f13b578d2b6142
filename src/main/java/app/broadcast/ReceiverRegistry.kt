/*
 * Top-level helpers that register and unregister broadcast receivers on a Context. The
 * three-argument form registers as not exported, and the call returns whatever registerReceiver
 * returns.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

fun register(receiver: BroadcastReceiver, filter: IntentFilter, host: Context): Intent? {
    return register(receiver, filter, host, false)
}

fun register(receiver: BroadcastReceiver, filter: IntentFilter, host: Context, exported: Boolean): Intent? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // 2 = Context.RECEIVER_EXPORTED, 4 = Context.RECEIVER_NOT_EXPORTED
        host.registerReceiver(receiver, filter, if (exported) 2 else 4)
    } else {
        // Below API 33 there is no export flag, so the exported argument is ignored.
        host.registerReceiver(receiver, filter)
    }
}

fun unregister(receiver: BroadcastReceiver, host: Context) {
    host.unregisterReceiver(receiver)
}
