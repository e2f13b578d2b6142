/*
 * Sends a returned image string to the view-model field that matches the ImageType given at
 * construction. Front and back ID images post the value as it is, even when null. The
 * business-card image is posted only when the value is non-null. Errors show a non-empty message
 * as a short toast.
 */
package app.anchor.certificate

import android.text.TextUtils
import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment
import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment.ImageType
import com.selmetix.lib.pui.toast.PUIToast
import rtc.meeting.Callback2

class PersonalImageUploadCallback(
    private val imageType: ImageType,
    private val fragment: AnchorCertificatePersonalFragment
) : Callback2<String> {
    override fun onSuccess(data: String?) {
        val imageUrl = data
        when (imageType) {
            ImageType.TYPE_FRONT -> {
                // postValue delivers the value on the main thread later, so observers may not see
                // it right away.
                fragment.viewModel.idCardFrontId.postValue(imageUrl)
            }
            ImageType.TYPE_BACK -> {
                fragment.viewModel.idCardBackId.postValue(imageUrl)
            }
            ImageType.TYPE_BUSINESS -> {
                // A null value leaves nameCardId unchanged instead of clearing it.
                imageUrl?.let {
                    fragment.viewModel.nameCardId.postValue(it)
                }
            }
        }
    }

    override fun onError(error: String?, code: Int, message: String?) {
        if (!TextUtils.isEmpty(message)) {
            PUIToast.showShortToast(message)
        }
    }
}
