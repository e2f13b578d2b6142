/*
 * Hands the bound ALPTRecordService to the activity by writing its recordService field when the
 * binding connects.
 */
package com.selmetix.midavex.live.alpt

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class ActivityServiceConnection(
    private val activity: ALPTRecordActivity
): ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        (service as? ALPTRecordService.LocalBinder)?.getService().also {
            activity.recordService = it
        }
    }

    /**
     * Nothing is reset here, so recordService keeps its previous reference after a disconnect.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
    }
}
