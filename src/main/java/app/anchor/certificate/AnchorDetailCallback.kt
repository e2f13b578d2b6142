/*
 * Takes the string returned by a Callback2 call and inserts it into the detail editor as an image,
 * using the full URL built by SiteConfig.getImageUrl. Before and after the insert it focuses the
 * rich editor and asks the input method to show the keyboard for the title field. It then
 * schedules DetailEditorRefreshRunnable 200 ms later. Every step finds its views through
 * requireView(), so it must run while the fragment's view exists. Errors only show a toast.
 */
package app.anchor.certificate

import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.app.lib.anchor.R
import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment
import com.selmetix.lib.common.widget.RichEditor
import com.selmetix.lib.pui.toast.PUIToast
import app.site.config.SiteConfig
import rtc.meeting.Callback2

class AnchorDetailCallback(private val fragment: AnchorCertificateDetailFragment) : Callback2<String> {
    override fun onSuccess(data: String) {
        val url = data

        // 让键盘保持打开状态
        fragment.requireView().findViewById<RichEditor>(R.id.etDetails).apply {
            requestFocus()
            // The editor is web-based, so focus also has to be set inside its page through its RE
            // object.
            runJavascript("javascript:RE.focus();")
        }
        fragment.requireView().findViewById<EditText>(R.id.etTitle).apply {
            val imm =
                fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, 2)
            imm.toggleSoftInput(2, 1)
        }
        fragment.requireView()
            .findViewById<RichEditor>(R.id.etDetails).insertImage(
                SiteConfig.getImageUrl(url)
            )

        // The same keyboard request is issued again after the image insert.
        fragment.requireView().findViewById<EditText>(R.id.etTitle).apply {
            val imm =
                fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, 2)
            imm.toggleSoftInput(2, 1)
        }
        fragment.requireView().findViewById<RichEditor>(R.id.etDetails).apply {
            // Posting on the editor view runs the runnable on the UI thread 200 ms after this
            // callback returns, which is after the insert above.
            postDelayed(
                DetailEditorRefreshRunnable(fragment),
                200L
            )
        }
    }

    override fun onError(error: String?, code: Int, message: String?) {
        // TextUtils.isEmpty is true for both null and "", so neither case shows a toast.
        if (!TextUtils.isEmpty(message)) {
            PUIToast.showShortToast(message)
        }
    }
}
