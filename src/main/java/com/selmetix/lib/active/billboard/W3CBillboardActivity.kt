/*
 * Shows the live ranking page for one special list in the hybrid web view. Once the web fragment
 * has been added, it starts the list detail request through BillboardDetailLoader.
 */
package com.selmetix.lib.active.billboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.util.UrlUtils.appendParams
import app.res.common.LayoutIds
import app.site.config.SiteConfig
import com.selmetix.lib.web.hybrid.MidavexHybridActivity

class W3CBillboardActivity : MidavexHybridActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read once, on first use. A missing extra or a null intent gives 0, so id 42 yields the page
     * fragment #/LiveRankingList?specialListId=42.
     */
    val specialListId: Int by lazy {
        intent?.getIntExtra("specialListId", 0) ?: 0
    }

    override fun getLayoutId(): Int = LayoutIds.lib_active_activity_billboard

    override fun getStockCommonUrl(): String =
        appendParams(SiteConfig.getIndexPageUrl() + "#/LiveRankingList?specialListId=$specialListId")

    override fun addWebFragment(savedInstanceState: Bundle?) {
        super.addWebFragment(savedInstanceState)

        // Request the details of this list on the main thread
        Handler(Looper.getMainLooper()).post(BillboardDetailLoader(this))
    }


}
