/*
 * Handles the outcome of an action check. On success it logs the type and result, then posts an
 * ActionCheckRunnable to the host's UI thread. On error it posts a CanShareErrorRunnable with the
 * message and type instead.
 */
package com.selmetix.midavex.live.detail

import app.callback.Reporter
import app.log.LogFacade
import app.live.caption.ActionCheckRunnable
import app.live.caption.CanShareErrorRunnable
import com.selmetix.midavex.network.Ignored
import rtc.common.data.ActionCheck

internal class ShareCheckCallback(
    private val type: Int,
    private val handle: CommonLiveHandle,
    private val callback: Reporter<Ignored>
) : Reporter<Any> {
    override fun call(data: Any?) {
        // A null or non-ActionCheck payload makes this cast throw before anything is logged or
        // posted.
        val check = data as ActionCheck
        LogFacade.d("CommonLiveHandle", " canShareOrOpenVideo type =${type} ok = ${check.result}")
        handle.host.runOnUiThread(ActionCheckRunnable(check, callback, handle))
    }

    override fun error(msg: String) {
        handle.host.runOnUiThread(CanShareErrorRunnable(callback, msg, handle, type))
    }
}
