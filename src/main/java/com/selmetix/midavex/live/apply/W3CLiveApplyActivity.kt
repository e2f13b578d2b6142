/*
 * Hybrid page for signing up to a live event, identified by a liveId intent extra.
 */
package com.selmetix.midavex.live.apply

import app.util.UrlUtils
import com.app.module.live.R
import app.common.CommonUtils
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import midavex.api.RoomUtils
import app.site.config.SiteConfig

/**
 * <pre>
 *  desc: 活动报名H5
 * </pre>
 */
internal class W3CLiveApplyActivity : MidavexHybridActivity() {

    /**
     * Read once, on first use. A missing extra or a null intent yields 0, which is still written
     * into the URL.
     */
    val liveId: Int by lazy {
        intent?.getIntExtra("liveId", 0) ?: 0
    }

    override fun getLayoutId(): Int
            = R.layout.lib_live_activity_apply_live

    override fun getStockCommonUrl(): String {
        // The sign-up route gets liveId and mb. mb is the room key masked by
        // CommonUtils.hidePhone, then Base64 encoded with NO_WRAP so it has no line breaks, and
        // the whole URL is passed through UrlUtils.appendParams.
        return UrlUtils.appendParams(SiteConfig.getIndexPageUrl() + "#/H5/liveSignUp?liveId=$liveId&mb=" + String(
            android.util.Base64.encode(
                CommonUtils.hidePhone(RoomUtils.getRoomKey()).toByteArray(), android.util.Base64.NO_WRAP
            )
        ))
    }
}
