/*
 * Shows the verification page in a dialog and forwards its outcome to callback. A token or an
 * error from the page reaches the listener, and then the dialog closes. A WebView still held by
 * WebViewHelper.cachedWebView is reused; otherwise a new one is built and its URL is resolved off
 * the main thread. Cancelling reports code -1, and dismissal drops the cached reference.
 */
package app.verify.webview

import android.content.DialogInterface
import android.content.MutableContextWrapper
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.store.TaskExecutor
import app.util.callback.ResultListener
import com.selmetix.login.ui.verify.WebViewJavascriptInterface

class VerifyDialogFragment : DialogFragment() {

    @JvmField var callback: ResultListener<String>? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onError(-1, "")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val layout = LinearLayout(inflater.context)
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val context = inflater.context

        // Reads callback at the moment the page answers, not at creation, and dismisses after
        // either outcome.
        val resultCallback = object : ResultListener<String> {
            override fun onError(code: Int, message: String) {
                callback?.onError(code, message)
                dismiss()
            }

            override fun call(token: String) {
                callback?.call(token)
                dismiss()
            }
        }
        var webView: WebView? =
            if (WebViewHelper.cachedWebView != null) WebViewHelper.cachedWebView!!.get() else null
        if (webView != null) {
            // A view can have only one parent, so the cached view is detached first.
            if (webView.parent != null) {
                (webView.parent as ViewGroup).removeView(webView)
            }
            webView.visibility = View.VISIBLE
            // Points the wrapper at this dialog's context, so the reused view no longer resolves
            // against the context it was created with.
            if (webView.context is MutableContextWrapper) {
                (webView.context as MutableContextWrapper).baseContext = context
            }
            // The cached view's JavaScript interface is expected in its tag; its callback is
            // redirected to this dialog.
            val wwi = webView.tag as WebViewJavascriptInterface?
            wwi?.callback = resultCallback
        } else {
            webView = WebViewHelper.createWebView(context)
            webView.addJavascriptInterface(
                WebViewJavascriptInterface(resultCallback),
                "wdobject"
            )
            // The URL lookup runs on TaskExecutor, and VerifyUrlLoader then loads the result on
            // the UI thread.
            TaskExecutor.execute(VerifyUrlLoader(webView))
        }
        layout.addView(webView)

        return layout
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (WebViewHelper.cachedWebView != null) {
            WebViewHelper.cachedWebView!!.clear()
            WebViewHelper.cachedWebView = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (callback == null) {
            dismiss()
        }
    }
}
