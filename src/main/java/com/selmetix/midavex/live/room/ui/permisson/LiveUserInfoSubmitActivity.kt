/*
 * Opens the user info collection web page for one live room inside a hybrid web activity. The live
 * ID comes from the "live_id" intent extra. It builds the page URL from the site's index page, the
 * live ID and the client type, and logs the result.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.os.Bundle
import app.log.LogFacade
import app.log2.CollectionUtils2
import app.site.config.SiteConfig
import app.util.UrlUtils
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import midavex.api.RoomUtils
class LiveUserInfoSubmitActivity : MidavexHybridActivity() {

    /**
     * Evaluated once on first use. A missing intent or extra gives 0.
     */
    private val liveIdLazy = CollectionUtils2.lazy {
        intent?.getIntExtra("live_id", 0) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // IDs of 0 or less, including a missing extra, end the activity.
        if (liveIdLazy.value <= 0) {
            finish()
        }
    }

    override fun getStockCommonUrl(): String {
        val site: String = SiteConfig.getIndexPageUrl()
        val liveId: Int = liveIdLazy.value
        val deviceType: String = RoomUtils.getClientType().toString()
        RoomUtils.getChannelName()
        // The route and query follow the '#' fragment of the index URL, and the result is passed
        // through UrlUtils.appendParams before it is returned.
        return UrlUtils.appendParams("$site#/userInfoCollection?liveId=$liveId&deviceType=$deviceType&appid=")
            .also {
                LogFacade.errorWithTag("LiveUserInfoSubmitActivity", it)
            }
    }

}
