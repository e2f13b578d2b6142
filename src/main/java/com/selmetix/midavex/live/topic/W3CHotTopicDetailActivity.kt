/*
 * Shows a hot-topic detail page inside the hybrid web container, with a share button on the title
 * bar and the page's own title. The URL is the site's index page plus a topic route that carries
 * the topic id from the launching intent.
 */
package com.selmetix.midavex.live.topic

import android.os.Bundle
import android.webkit.WebView
import app.live.nav.R
import j.k.h.e.topic.TopicShareClick
import app.site.config.SiteConfig
import app.util.UrlUtils
import com.blankj.utilcode.util.UriUtils
import com.selmetix.lib.pui.TitleBar
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import android.webkit.URLUtil

/**
 * w3c 热门话题详情
 */
class W3CHotTopicDetailActivity : MidavexHybridActivity() {
    companion object {
        private const val ZERO_FLAG = 0
    }

    /**
     * Falls back to -1 when there is no intent or no "topic_id" extra; being lazy, the intent is
     * only read on first use.
     */
    val topicId by lazy { intent?.getIntExtra("topic_id", -1) ?: -1 }

    override fun getLayoutId(): Int = R.layout.lib_live_activity_topic_detail

    override fun onReceivedTitle(view: WebView?, title: String?) {
        // A page title that is itself an http(s) URL is ignored, and the previous title stays.
        if (!title.isNullOrEmpty() && !URLUtil.isNetworkUrl(title)) {
            findViewById<TitleBar>(R.id.titleBar)?.setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TitleBar>(R.id.titleBar)?.setRightImage(
            R.drawable.lib_active_ic_share,
            TopicShareClick(this)
        )
    }

    override fun getStockCommonUrl(): String {
            // The route follows "#", so the topic id sits in the URL fragment; the whole string
            // then goes through UrlUtils.appendParams.
            val url = SiteConfig.getIndexPageUrl() + "#/topic?topicId=$topicId"
            return UrlUtils.appendParams(url)
        }

}
