/*
 * Forwards the API 23 resource-error callback to the base class's four-argument onReceivedError so
 * it is logged there, substituting ERROR_UNKNOWN when no error object arrives.
 */
package app.web

import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
class W3cWebViewClientApi23 : W3cWebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        onReceivedError(view, error?.errorCode ?: WebViewClient.ERROR_UNKNOWN, "${error?.description}", "${request?.url}")
    }
}
