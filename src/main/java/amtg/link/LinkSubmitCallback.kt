/*
 * Shows the user the outcome of a media link submission. On success it shows a toast, sets the
 * activity result to OK and passes the finish to the sheet's postRun. On failure it toasts the
 * server message or a retry text.
 */
package amtg.link

import android.app.Activity
import app.callback.Reporter
import app.live.nav.StringResources
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.amtg.api.data.AMTGMediaCreateResponse
import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity
import com.selmetix.midavex.live.amtg.link.AMTGSheetLinkDetected

class LinkSubmitCallback(
    private val activity: AMTGLinkActivity,
    private val detectedSheet: AMTGSheetLinkDetected,
    ) : Reporter<AMTGMediaCreateResponse> {

    override fun onStatus(code: Int, msg: String?) {
        // Only positive codes show the server's message. A code of 0, or -1 from a failed request,
        // shows the network retry text.
        if (code > 0) {
            PUIToast.showShortToast(msg)
        } else {
            PUIToast.showShortToast(StringResources.err_network_retry)
        }
    }

    override fun call(data: AMTGMediaCreateResponse) {
        PUIToast.showShortToast(StringResources.lib_amtg_url_submit_success)
        activity.setResult(Activity.RESULT_OK)
        detectedSheet.postRun {
            activity.finish()
        }
    }
}
