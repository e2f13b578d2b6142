/*
 * Intercepts link loads in the summary's WebView so that web links open in a separate page through
 * the share navigator instead of inside the view.
 */
package live.room.summary

import app.dispatch.NavigatorProvider

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient


import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView

class SummaryWebViewClient(val summaryInfoView: LiveSummaryInfoView) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The prefix also matches https. Returning true stops the WebView from loading the URL
        // itself.
        return if (url.startsWith("http")) {
            //http开头的url通过导航器打开
            val bundle = Bundle()
            bundle.putString("url", url)
            NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebPage(summaryInfoView.context, bundle)
            true
        } else super.shouldOverrideUrlLoading(view, url)
        //如果是其它的url,则使用其它的方式进行加载
    }

}
