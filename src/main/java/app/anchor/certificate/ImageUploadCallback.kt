/*
 * Receives the result of a company-form image upload and routes the returned id to the view model
 * field for the image kind it was created with; a failure shows its message as a toast.
 */
package app.anchor.certificate

import android.text.TextUtils
import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment
import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment.ImageType
import com.selmetix.lib.pui.toast.PUIToast
import rtc.meeting.Callback2

class ImageUploadCallback(
    private val imageType: ImageType,
    private val fragment: AnchorCertificateCompanyFragment
) : Callback2<String> {
    /**
     * Stores the uploaded id in the view model field that matches imageType.
     */
    override fun onSuccess(data: String?) {
        // A null id posts nothing, so the field keeps its earlier value.
        val imageId = data ?: return
        when (imageType) {
            ImageType.TYPE_BUSINESSLICENCE -> fragment.viewModel.licensePicId.postValue(imageId)
            ImageType.TYPE_AUTHORIZATION -> fragment.viewModel.authPicId.postValue(imageId)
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
