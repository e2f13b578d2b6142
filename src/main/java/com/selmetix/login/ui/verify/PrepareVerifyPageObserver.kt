/*
 * When the watched lifecycle reaches ON_DESTROY, the observer unregisters itself, then clears the
 * WebView cached in WebViewHelper and drops it, so later pages cannot reuse it.
 */
package com.selmetix.login.ui.verify

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.verify.webview.WebViewHelper

class PrepareVerifyPageObserver(val lifecycle: Lifecycle) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this)
            WebViewHelper.cachedWebView?.run {
                clear()
                WebViewHelper.cachedWebView = null
            }
        }
    }
}
