/*
 * Customises how the WebView handles SSL errors, sub-resource requests and top-level navigation.
 * On an SSL error it either proceeds silently when an encrypted preference flag is set, or shows a
 * dialog whose buttons forward to the SslErrorHandler. Images are served from Glide's download
 * cache. Scripts, styles, JSON and fonts are served from files under the app cache directory that
 * a ResourceDownloader fills in the background. Navigation to certain in-app paths is routed to
 * RoomUtils, tel:, sms: and several custom schemes become intents, and anything else gets the
 * default WebViewClient behaviour.
 */
package app.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.lib.web.CacheResourceRenameAction
import app.calendar.EncryptedPrefs
import app.log.LogFacade
import app.common.CommonUtils
import okio.ByteString.Companion.encodeUtf8
import midavex.api.RoomUtils
import web.cache.ResourceDownloader
import web.dialog.SslCancelListener
import web.dialog.SslProceedListener
import java.io.File
import java.io.FileInputStream
import java.net.URLDecoder
import android.webkit.URLUtil

/**
 * Extends WebViewClient
 */
open class W3cWebViewClient : WebViewClient() {
    /**
     * One path must answer the handler: the preference path calls proceed, the dialog path leaves
     * it to the two listeners, and otherwise the superclass default runs, which cancels the load.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        var handled = false
        val encryptedPrefs = EncryptedPrefs.InstanceHolder.instance
        // The key is passed through encrypt before lookup, so the stored preference name is the
        // encrypted form; a missing entry reads as false.
        val ignoreSslError: Boolean =
                encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("w3c_ignore_ssl_error"), false)
        if (ignoreSslError) {
            handler.proceed()
            handled = true
        } else {
            val context = view.context
            val builder = StringBuilder()
            // Only the primary error picks the message; any code not listed gets the generic
            // certificate text.
            when (error.primaryError) {
                SslError.SSL_NOTYETVALID -> {
                    builder.append(context.getString(R.string.lib_w3c_web_ssl_notyetvalid))
                }
                SslError.SSL_EXPIRED -> {
                    builder.append(context.getString(R.string.lib_w3c_web_ssl_expired))
                }
                SslError.SSL_IDMISMATCH -> {
                    builder.append(context.getString(R.string.lib_w3c_web_ssl_idmismatch))
                }
                SslError.SSL_UNTRUSTED -> {
                    builder.append(context.getString(R.string.lib_w3c_web_ssl_untrusted))
                }
                SslError.SSL_DATE_INVALID -> {
                    builder.append(context.getString(R.string.lib_w3c_web_ssl_date_invalid))
                }
                else -> builder.append(context.getString(R.string.lib_w3c_web_ssl_certificate_error))
            }
            builder.append("\n")
                    .append(context.getString(R.string.lib_w3c_web_ssl_tip))
            val tvMessage = builder.toString()
            // A context that is not an Activity cannot host a dialog, so the top activity is used
            // instead; if there is none, handled stays false.
            val activity = context as? Activity
                    ?: ActivityUtils.getTopActivity()
            activity?.let {
                // Not cancelable, so back or outside taps cannot dismiss it without a button, and
                // each button's listener is given the handler.
                DialogFactory.showMessageDialog(
                        activity,
                        context.getString(R.string.string_tips),
                        tvMessage,
                        context.getString(R.string.lib_w3c_web_ssl_ok),
                        SslProceedListener(handler),
                        context.getString(R.string.lib_w3c_web_ssl_cancel),
                        SslCancelListener(handler)
                ).setCancelable(false)
                handled = true
            }
        }
        // Reached only when no activity was found.
        if (!handled) {
            super.onReceivedSslError(view, handler, error)
        }
    }

    /**
     * Returning the superclass result lets the WebView load the request itself; every other return
     * value supplies the body from local storage.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        LogFacade.d("W3CWebHybrid", "shouldInterceptRequest Url: ${request.url}")
        val url = "${request.url}"
        // Local file urls are never cached.
        return if (url.startsWith("file://")) {
            LogFacade.d("W3CWebHybrid", "Files Url: ${request.url}")
            super.shouldInterceptRequest(view, request)
        } else {
            if (url.contains("/RTCSource/image/")) {
            }
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            val supportImageSuffix = listOf(
                    "ico", "bmp", "gif", "jpeg", "jpg", "png", "svg", "webp"
            )
            val supportSuffix = listOf(
                    "ico", "bmp", "gif", "jpeg", "jpg", "png", "svg", "webp",
                    "css", "js", "json",
                    "eot", "otf", "ttf", "woff"
            )
            if (!supportSuffix.contains(extension)) {
                super.shouldInterceptRequest(view, request)
            } else {
                val context = view.context
                val mimeType: String = try {
                    if (extension.isBlank() || extension == "null") {
                        "*/*"
                    } else if (extension == "json") {
                        "application/json"
                    } else {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                            ?: "*/*"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "*/*"
                }
                if (supportImageSuffix.contains(extension) || url.contains("/RTCSource/image/")) {
                    try {
                        if (url.contains("/RTCSource/image/")) {
                            LogFacade.i("W3CWebHybrid", "cache image $url")
                        }
                        // downloadOnly resolves to a File in Glide's disk cache, so repeat
                        // requests reuse it; get() blocks this non-UI thread until the file is
                        // ready or throws, and a throw falls back to default loading.
                        val resFile = Glide.with(context)
                                .downloadOnly()
                                .load(url)
                                .priority(Priority.IMMEDIATE)
                                .submit()
                                .get()
                        WebResourceResponse(
                                mimeType,
                                "UTF-8",
                                FileInputStream(resFile)
                        ).also {
                            // The wildcard CORS header lets page scripts read the response even
                            // when the url is on another origin.
                            it.setResponseHeaders(mapOf("access-control-allow-origin" to "*"))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        super.shouldInterceptRequest(view, request)
                    }
                } else {
                    // Non-image resources live under cacheDir/w3cweb; a plain file sitting at that
                    // path is deleted so the directory can be created.
                    val cacheDir = context.cacheDir
                    val dir = File(cacheDir, "w3cweb")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    } else if (!dir.isDirectory) {
                        dir.delete()
                        dir.mkdirs()
                    }
                    // Both names come from the MD5 hex of the full url, so each url maps to one
                    // pair: the download target without prefix and the finished copy with the
                    // success- prefix. A different query string gives a different pair.
                    val dest =
                            "${dir.absolutePath}${File.separator}success-${url.encodeUtf8().md5().hex()}"
                    val previousFile = File(dest)
                    // A download is started only when no finished copy exists; it is handed off
                    // through enqueue rather than awaited here.
                    if (!previousFile.exists() || !previousFile.isFile) {
                        val tmp =
                                "${dir.absolutePath}${File.separator}${url.encodeUtf8().md5().hex()}"
                        val tmpFile = File(tmp)
                        try {
                            // The page's request headers are forwarded, and a
                            // CacheResourceRenameAction built from the temp and finished files is
                            // passed along.
                            val downloader = ResourceDownloader(
                                    url,
                                    tmpFile,
                                    request.requestHeaders,
                                    CacheResourceRenameAction(
                                            tmpFile,
                                            previousFile
                                    )
                            )
                            downloader.call.enqueue(downloader)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // On a setup failure both files are only marked for deletion at VM
                            // exit, not removed now.
                            tmpFile.deleteOnExit()
                            previousFile.deleteOnExit()
                        }
                    }
                    // Example: the first request for app.css finds no success- file, enqueues the
                    // download and, unless the file already exists by this check, returns the
                    // default response; later requests after the finished file appears are served
                    // from it.
                    if (previousFile.exists() && previousFile.isFile) {
                        WebResourceResponse(
                                mimeType,
                                "UTF-8",
                                FileInputStream(previousFile)
                        ).also {
                            it.setResponseHeaders(mapOf("access-control-allow-origin" to "*"))
                        }
                    } else {
                        super.shouldInterceptRequest(view, request)
                    }
                }
            }
        }
    }

    /**
     * Calls the default first, then logs the description; the API 23 subclass also routes its
     * errors here.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        LogFacade.d("W3CWebHybrid", description)
    }

    /**
     * Intercept overriding URL loading.
     * @return true when the url was dispatched here
     */
    override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String?
    ): Boolean {
        LogFacade.d("W3CWebHybrid", "shouldOverrideUrlLoading final url:$url")
        var handled = false
        val context = view.context
        // Null or empty urls, and network urls matching none of the patterns below, get default
        // handling, which lets the WebView load them.
        if (!url.isNullOrEmpty()) {
            if (URLUtil.isNetworkUrl(url)) {
                if (!TextUtils.isEmpty(url)) {
                    // Matching is by substring anywhere in the url, so these paths trigger
                    // regardless of host.
                    if (url.contains("liveRoom?") && url.contains("sign=")) {
                        // The result of getUrlParams is cast to HashMap; any other map type would
                        // throw ClassCastException here.
                        val params = CommonUtils.getUrlParams(url) as HashMap<String, String>
                        if (params.containsKey("sign")) {
                            RoomUtils.updateRoomName(context, params["sign"], params["page_source"])
                            handled = true
                        }
                    } else if (url.contains("columnDetail?")
                            && (url.contains("sign=") || url.contains("columnSign="))
                    ) {
                        val params = CommonUtils.getUrlParams(url) as HashMap<String, String>
                        var sign = if (params.containsKey("sign")) {
                            params["sign"]
                        } else {
                            ""
                        }
                        // columnSign wins over sign when both are present; with neither, the empty
                        // string is passed.
                        if (params.containsKey("columnSign")) {
                            sign = params["columnSign"]
                        }
                        RoomUtils.openUserProfile(context, sign)
                        handled = true
                    } else if (url.contains("anchorDetail?")
                            && (url.contains("sign=") || url.contains("anchorId=") || url.contains("anchorSign="))
                    ) {
                        val params = CommonUtils.getUrlParams(url) as HashMap<String, String>
                        var sign = if (params.containsKey("sign")) {
                            params["sign"]
                        } else {
                            ""
                        }
                        // Precedence is anchorId, then anchorSign, then sign, because each later
                        // check overwrites the earlier value; for anchorDetail?sign=a&anchorId=b
                        // the value b is passed.
                        if (params.containsKey("anchorSign")) {
                            sign = params["anchorSign"]
                        }
                        if (params.containsKey("anchorId")) {
                            sign = params["anchorId"]
                        }
                        RoomUtils.startRoomByInput(context, sign)
                        handled = true
                    } else if (url.contains("speakerDetail?") && url.contains("speakerSign=")) {
                        val params = CommonUtils.getUrlParams(url) as HashMap<String, String>
                        var sign = if (params.containsKey("sign")) {
                            params["sign"]
                        } else {
                            ""
                        }
                        // speakerSign overrides sign when both are present.
                        if (params.containsKey("speakerSign")) {
                            sign = params["speakerSign"]
                        }
                        RoomUtils.setUserRole(context, sign)
                        handled = true
                    }
                }
                // Returning true tells the WebView the navigation was consumed, so the current
                // page stays loaded.
                if (!handled) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    return true
                }
            } else if (url.startsWith("tel:", true)) {
                // ACTION_DIAL opens the dialer with the number filled in; NEW_TASK is added
                // because the WebView context may not be an Activity.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            } else if (url.startsWith("sms:", true)) {
                var number: String? = null
                var body: String? = null
                if (!TextUtils.isEmpty(url)) {
                    // same characters as java.lang.String.trim()
                    val uri = url.trim { it <= ' ' }
                    if (uri.startsWith("sms:")) {
                        // Example: sms:123?body=hi%20there gives number 123 and body hi%20there,
                        // which is everything after the first =; sms:123 with no ? gives only the
                        // number.
                        if (uri.indexOf("?") != -1) {
                            number = uri.substring(4, uri.indexOf("?"))
                            if (!uri.endsWith("?") && uri.indexOf("=") != -1) {
                                body = uri.substring(uri.indexOf("=") + 1)
                            }
                        } else {
                            number = uri.substring(4)
                        }
                    }
                }
                val data = Uri.parse("smsto:$number")
                val intent = Intent(Intent.ACTION_SENDTO, data)
                try {
                    // Decodes percent escapes, turning hi%20there into hi there; a null body or
                    // bad escape throws, which is printed and leaves body unchanged.
                    body = URLDecoder.decode(body, "UTF-8")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // sms_body is attached only when there is text to prefill.
                if (!TextUtils.isEmpty(body)) {
                    intent.putExtra("sms_body", body)
                }
                context.startActivity(intent)
                return true
            } else if (url.startsWith("moneymasterfree://", true)) {
                val uri = Uri.parse(url)
                val intent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = uri
                }
                // When no installed app can handle this scheme, the app market is opened for the
                // given package instead; either way the WebView does not load the url.
                if (CommonUtils.canHandleIntent(context, intent)) {
                    context.startActivity(intent)
                } else {
                    CommonUtils.openAppMarket(context, "wind.deposit")
                }
                return true
            } else if (url.startsWith("wftapp", true)) {
                // The url is percent-decoded before parsing, and the intent is started through
                // ActivityUtils rather than the WebView context.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(url)))
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
                return true
            } else if (url.startsWith("weixin://")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(Uri.decode(url)))
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent)
                return true
            } else {
                // Any other non-network scheme falls through to default handling.
                return super.shouldOverrideUrlLoading(view, url)
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
