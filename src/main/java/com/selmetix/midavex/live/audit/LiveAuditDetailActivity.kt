/*
 * Hybrid page showing the details of one live audit, using the liveCheck module.
 */
package com.selmetix.midavex.live.audit

import app.util.UrlUtils
import com.selmetix.lib.web.hybrid.MidavexHybridActivity

/**
 * <pre>
 *  desc: H5直播审核详情
 * </pre>
 */
internal class LiveAuditDetailActivity : MidavexHybridActivity() {

    override fun getH5Module(): String {
        return "liveCheck"
    }

    override fun getStockCommonUrl(): String {

        val liveId = intent?.getIntExtra("liveId", 0) ?: 0

        // Appends liveId only when it is positive. For example, 42 adds "&liveId=42" after the
        // liveCheck page URL, while 0, a negative value or a missing extra adds nothing.
        return UrlUtils.getPageUrl("liveCheck") + if (liveId > 0)
            "&liveId=$liveId" else ""
    }
}
