/*
 * Shows a board page in the hybrid web view, addressed by four intent extras, and puts a share
 * button on its title bar. rootUrl is the base both for the loaded page, via appendParams, and for
 * shareUrl, which the share click listener set up in onCreate can reach through this activity. Web
 * page titles are copied into the title bar.
 */
package com.selmetix.lib.active.billboard

import android.os.Bundle
import android.webkit.WebView
import app.res.common.DrawableIds
import app.res.common.LayoutIds
import app.res.common.ViewIds
import app.billboard.share.CommonBoardShareClickListener
import app.util.UrlUtils.appendParams
import app.site.config.SiteConfig
import com.blankj.utilcode.util.UriUtils
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import android.webkit.URLUtil

class W3CCommonBoardActivity : MidavexHybridActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val rankingType: String by lazy {
        intent?.getStringExtra("rankingType") ?: ""
    }

    private val rankingTypeParams: String by lazy {
        intent?.getStringExtra("rankingTypeParam") ?: ""
    }

    private val specialListId: Int by lazy {
        intent?.getIntExtra("specialListId", 0) ?: 0
    }

    private val type: Int by lazy {
        intent?.getIntExtra("type", 0) ?: 0
    }

    private val rootUrl: String by lazy {
        // Extras are inserted as given, and missing ones become empty or 0. With rankingType a, no
        // rankingTypeParam, specialListId 7 and type 2, the fragment is
        // #/allBillboard?rankingType=a&rankingTypeParam=&specialListId=7&type=2.
        SiteConfig.getIndexPageUrl() + "#/allBillboard?rankingType=$rankingType&rankingTypeParam=$rankingTypeParams&specialListId=$specialListId&type=$type"
    }

    /** The board page's address, which the share sheet hands on with the app language. */
    @JvmField
    val shareUrl: Lazy<String> = lazy { rootUrl }

    override fun getLayoutId(): Int = LayoutIds.lib_active_activity_billboard

    override fun getStockCommonUrl(): String = appendParams(rootUrl)

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // Empty titles and titles that are http or https URLs are skipped, so the bar keeps its
        // earlier text while a page reports only its address.
        if (!title.isNullOrEmpty() && !URLUtil.isNetworkUrl(title)) {
            findViewById<TitleBar>(ViewIds.titleBar)?.setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate. If no title bar view is found, no share button is set.
        findViewById<TitleBar>(ViewIds.titleBar)?.setRightImage(
            DrawableIds.lib_active_ic_share,
            CommonBoardShareClickListener(this))
    }
}
