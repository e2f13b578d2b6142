/*
 * A process-wide map of string keys to weakly held W3CWebView instances, so views can still be
 * collected.
 */
package app.log2

import com.selmetix.lib.web.ui.W3CWebView
import java.lang.ref.WeakReference

object WebViewRegistry {
    @JvmField val webViews = mutableMapOf<String, WeakReference<W3CWebView?>>()
}
