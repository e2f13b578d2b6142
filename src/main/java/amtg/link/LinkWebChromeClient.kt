/*
 * Passes each received page title to the activity's UI thread through a SetUrlRunnable.
 */
package amtg.link

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity

class LinkWebChromeClient(private val activity: AMTGLinkActivity):
    WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        activity.runOnUiThread(SetUrlRunnable(activity, title))
    }
}
