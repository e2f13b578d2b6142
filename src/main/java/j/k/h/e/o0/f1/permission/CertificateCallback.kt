/*
 * When the reported value is true, dismisses the fragment's parent dialog and starts capture
 * through its handle; otherwise it returns without acting.
 */
package j.k.h.e.o0.f1.permission

import app.callback.Reporter

class CertificateCallback(val fragment: NoPermissionCertificateFragment) : Reporter<Boolean?> {
    override fun call(o: Boolean?) {
        if (!(o as Boolean)) return
        fragment.dismissParentDialog()
        fragment.handle?.startCapture()
    }
}
