/*
 * Hosts the hybrid web page for the Reme route. It builds the start URL from the site index page
 * plus that route, with common parameters appended, and shows it in its own layout.
 */
package com.selmetix.midavex.live.reme

import app.log2.CollectionUtils2
import app.util.UrlUtils
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import app.live.nav.LayoutRes2
import app.site.config.SiteConfig

class W3CRemeActivity : MidavexHybridActivity() {

    override fun getStockCommonUrl(): String {
        return UrlUtils.appendParams(SiteConfig.getIndexPageUrl() + "#/H5/Reme/index")
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.lib_live_activity_reme
    }
}
