/*
 * Hosts the top-billboard web page inside the hybrid web activity, with a share button on its
 * title bar. The base class takes the layout, the URL (index page plus the "#/TopBillboard" route,
 * passed through UrlUtils.appendParams) and the module name "TopBillboard" from the overrides
 * below. Note that this layout's bar id is titleBar, not title_bar.
 */
package com.selmetix.midavex.live.industry

import android.os.Bundle
import android.webkit.WebView
import app.log2.CollectionUtils2
import app.util.UrlUtils
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.industry.TopIndustryShareClickListener
import com.blankj.utilcode.util.UriUtils
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import app.site.config.SiteConfig
import android.webkit.URLUtil

class W3CTopIndustry : MidavexHybridActivity() {
    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Empty titles, and titles that are just http or https URLs, leave the current bar text
        // unchanged.
        if (!title.isNullOrEmpty() && !URLUtil.isNetworkUrl(title)) {
            findViewById<TitleBar?>(IdRes2.titleBar)?.setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the safe call, a layout lacking titleBar just skips the share button.
        findViewById<TitleBar>(IdRes2.titleBar)?.apply {
            setRightImage(
                DrawableRes2.lib_active_ic_share,
                TopIndustryShareClickListener(this@W3CTopIndustry)
            )
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.lib_live_activity_top_industry
    }

    override fun getStockCommonUrl(): String {
        return UrlUtils.appendParams(SiteConfig.getIndexPageUrl() + "#/TopBillboard")
    }

    override fun getH5Module(): String {
        return "TopBillboard"
    }

    /**
     * Returns false whatever the web view's history holds.
     */
    override fun canWebGoBack(): Boolean {
        return false
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
