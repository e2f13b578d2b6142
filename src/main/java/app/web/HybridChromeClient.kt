/*
 * A WebChromeClient that copies each page console message into the app log under one fixed tag.
 * Errors go to error, warnings to warn, tips to info, and every other level to debug. JavaScript
 * alerts and confirms are left to the default handling. The class is open so that subclasses can
 * extend it.
 */
package app.web

import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.log.LogFacade

open class HybridChromeClient : WebChromeClient() {
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return super.onJsConfirm(view, url, message, result)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            val buffer = consoleMessage.lineNumber().toString() + "-" + consoleMessage.message()
            when (consoleMessage.messageLevel()) {
                ConsoleMessage.MessageLevel.ERROR -> LogFacade.errorWithTag("W3CWebHybrid/Console", buffer)
                ConsoleMessage.MessageLevel.WARNING -> LogFacade.warnWithTag("W3CWebHybrid/Console", buffer)
                ConsoleMessage.MessageLevel.TIP -> LogFacade.infoWithTag("W3CWebHybrid/Console", buffer)
                else -> LogFacade.debugWithTag("W3CWebHybrid/Console", buffer)
            }
        }
        // After logging, the default result is still returned.
        return super.onConsoleMessage(consoleMessage)
    }
}
