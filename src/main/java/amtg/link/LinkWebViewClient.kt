/*
 * Watches a WebView for the link screen. Page start and page finish go to LinkCallback, while
 * load, HTTP and SSL errors are only logged. Any resource request whose URL extension marks audio,
 * video or an HLS playlist is reported as a media link. Requests themselves are never changed, but
 * navigation to non-http schemes is blocked.
 */
package amtg.link

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.log.LogFacade

class LinkWebViewClient(private val callback: LinkCallback) : WebViewClient() {

    interface LinkCallback{
        fun onPageLoadFinished()

        fun onPageLoadStarted()

        fun onMediaLinkDetected(link: String)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        callback.onPageLoadFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        callback.onPageLoadStarted()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        LogFacade.errorWithTag("AMTG/Detect","onReceivedError: ${request?.url} error: ${error?.description}")
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        LogFacade.errorWithTag("AMTG/Detect","onReceivedHttpError: ${request?.url} error: ${errorResponse?.statusCode}")
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        LogFacade.errorWithTag("AMTG/Detect","onReceivedHttpError: error: ${error?.url} ${error?.primaryError}")
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request?.let {
            val url = request.url.toString()
            val mime = MimeTypeMap.getFileExtensionFromUrl(url)
            val tp = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mime)
            val flag = when {
                tp == "application/vnd.apple.mpegurl" || tp == "application/x-mpegURL" ||
                mime?.lowercase() in setOf("mp4", "m4a", "mp3", "m3u8") -> true
                else -> false
            }
            if (flag) {
                LogFacade.debugWithTag("AMTG/Detect","Detected media link: $url")
                // Android calls shouldInterceptRequest off the UI thread, so this callback runs
                // there as well. It fires again each time the same URL is requested.
                callback.onMediaLinkDetected(url)
            }
        }
        // Returning the super result lets the request load normally, so detection only observes
        // traffic.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        LogFacade.debugWithTag("AMTG/Detect","override url loading: $url")
        // urls with a non-http scheme are not loaded
        if (!url.isNullOrEmpty() && !url.startsWith("http")) {
            LogFacade.debugWithTag("AMTG/Detect","catch unknown url : $url")
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
