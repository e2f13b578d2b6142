package app.anchor.certificate

import android.text.TextUtils
import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment
import com.selmetix.lib.pui.toast.PUIToast
import rtc.meeting.Callback2

/**
 * Takes the uploaded avatar. An approved anchor (status 50) changes its avatar on the server;
 * before approval the id is kept for the application.
 */
class CompleteUploadCallback(private val fragment: AnchorCertificateCompleteFragment) : Callback2<String> {
    override fun onSuccess(data: String?) {
        val logoObjId = data ?: return
        if (fragment.viewModel.authState.value?.status == 50) {
            fragment.viewModel.updateAnchorInfo("logoObjId", logoObjId)
        } else {
            fragment.viewModel.logoObjId.postValue(logoObjId)
        }
    }

    /**
     * Errors without a message are dropped silently.
     */
    override fun onError(error: String?, code: Int, message: String?) {
        if (!TextUtils.isEmpty(message)) {
            PUIToast.showShortToast(message)
        }
    }
}
