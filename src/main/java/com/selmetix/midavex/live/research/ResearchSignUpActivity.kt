/*
 * Hosts the survey sign-up web page for the activityId from the launch intent, which is 0 if
 * absent. The id is appended to the common URL, and non-empty page titles are copied into the
 * title bar.
 */
package com.selmetix.midavex.live.research

import android.webkit.WebView
import app.log2.CollectionUtils2
import app.util.UrlUtils
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.site.config.SiteConfig

class ResearchSignUpActivity : MidavexHybridActivity() {

    private val activityId by CollectionUtils2.lazy {
        intent?.getIntExtra("activityId", 0) ?: 0
    }

    override fun getStockCommonUrl(): String {
        return UrlUtils.appendParams(SiteConfig.getIndexPageUrl() + "#/H5/surveySignUp") + "&activityId=${activityId}"
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.lib_live_activity_research_sign_up
    }

    override fun getH5Module(): String {
        return "#/H5/surveySignUp"
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        if (!title.isNullOrEmpty()) {
            // There is no null check here, so the layout must contain titleBar.
            findViewById<TitleBar>(IdRes2.titleBar).setTitle(title)
        }
    }
}
