/*
 * Lifecycle observer that, on the owner's ON_DESTROY, dismisses the shared AgreementDialogHolder
 * dialog if it is showing and then clears the holder in every case, so the dialog is not reused.
 */
package com.selmetix.login.agreement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.agreement.dialog.AgreementDialogHolder

class ProtocolDialogReleaseObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onRelease() {
        AgreementDialogHolder.dialog?.let {
            if (it.isShowing) {
                AgreementDialogHolder.dialog!!.dismiss()
            }
        }
        AgreementDialogHolder.dialog = null

    }
}
