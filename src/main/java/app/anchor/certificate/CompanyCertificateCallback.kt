package app.anchor.certificate

import app.callback.Reporter
import app.paging.LoadingView
import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment
import com.selmetix.lib.active.certificate.api.data.AnchorExistsData

/**
 * Handles the institution-exists check of the company form. Both success and status paths dismiss
 * the loading overlay first.
 */
class CompanyCertificateCallback(private val fragment: AnchorCertificateCompanyFragment) :
    Reporter<AnchorExistsData> {
    override fun call(response: AnchorExistsData) {
        (fragment.activity as? LoadingView)?.dismissLoading2()
        // An existing institution stops the flow, and the tip names it on the UI thread.
        if (response.institutionExists) {
            val name = response.institutionDto?.name ?: fragment.binding.inputName.text.toString().trim()
            fragment.activity?.runOnUiThread(CompanyDuplicateNameRunnable(fragment, name))
        } else {
            fragment.binding.apply {
                fragment.viewModel.name.postValue(inputName.text.toString().trim())
                fragment.viewModel.instCode.postValue(inputCode.text.toString().trim())
                fragment.viewModel.email.postValue(inputPhone.text.toString().trim())
                fragment.certificateHost.onCancel()
            }
        }
    }

    override fun onStatus(code: Int, error: String?) {
        (fragment.activity as? LoadingView)?.dismissLoading2()
    }
}
