package com.selmetix.lib.active.mine

import app.log2.CollectionUtils2
import app.util.UrlUtils
import com.selmetix.lib.web.hybrid.MidavexHybridActivity

class W3CPersonalInfoActivity : MidavexHybridActivity() {

    /**
     * The path key is the same string that getH5Module() returns.
     */
    override fun getStockCommonUrl(): String {
        return UrlUtils.getPageUrl("personalInfoCollection")
    }

    override fun getH5Module(): String {
        return "personalInfoCollection"
    }
}
