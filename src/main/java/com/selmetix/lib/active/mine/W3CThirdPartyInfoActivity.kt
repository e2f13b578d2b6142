/*
 * A hybrid web activity for the third-party sharing list, whose page URL is looked up under the
 * same key that getH5Module returns.
 */
package com.selmetix.lib.active.mine

import app.log2.CollectionUtils2
import app.util.UrlUtils
import com.selmetix.lib.web.hybrid.MidavexHybridActivity

class W3CThirdPartyInfoActivity : MidavexHybridActivity() {

    override fun getStockCommonUrl(): String {
        return UrlUtils.getPageUrl("thirdPartyInfoShareList")
    }

    override fun getH5Module(): String {
        return "thirdPartyInfoShareList"
    }
}
