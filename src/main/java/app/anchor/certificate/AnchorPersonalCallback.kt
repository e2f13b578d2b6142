/*
 * Handles the response that reports whether an institution already exists for the entered
 * identity. The activity's loading indicator is dismissed on both the response and the status
 * path. If an institution exists, IdInvalidTipRunnable is posted to the UI thread. Otherwise the
 * three trimmed inputs are copied into the view model and the host's onCancel() is called.
 */
package app.anchor.certificate

import app.callback.Reporter
import app.paging.LoadingView
import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment
import com.selmetix.lib.active.certificate.api.data.AnchorExistsData

class AnchorPersonalCallback(private val fragment: AnchorCertificatePersonalFragment) :
    Reporter<AnchorExistsData> {
    override fun call(response: AnchorExistsData) {

        val data = response
        (fragment.activity as? LoadingView)?.dismissLoading2()

        if (data.institutionExists) {
            // If the fragment is detached, activity is null and the tip is skipped.
            fragment.activity?.runOnUiThread(IdInvalidTipRunnable(fragment))
        } else {
            fragment.binding.apply {
                // postValue is asynchronous, so these values may not be set yet when onCancel
                // runs.
                fragment.viewModel.idNumber.postValue(inputTwo.text.toString().trim())
                // The fields are mapped by position: inputTwo goes to idNumber, inputThree to
                // realName and inputOne to email.
                fragment.viewModel.realName.postValue(inputThree.text.toString().trim())
                fragment.viewModel.email.postValue(inputOne.text.toString().trim())

                fragment.certificateHost.onCancel()
            }
        }
    }

    /**
     * A status failure only clears the loading indicator and shows no message.
     */
    override fun onStatus(code: Int, error: String?) {
        (fragment.activity as? LoadingView)?.dismissLoading2()
    }
}
