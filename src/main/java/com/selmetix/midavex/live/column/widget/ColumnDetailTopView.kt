/*
 * Builds the header of a column detail screen: it inflates its layout, sets up the description
 * WebView and wires the expand, subscribe and filter controls. Filter picks go as positions to
 * eventCallback, so nothing receives them until a CaptionCallback is set. The setters switch the
 * list title, count text and subscribe styling, and the ActionKeySource overrides give a fixed
 * title and a category key built from this view.
 */
package com.selmetix.midavex.live.column.widget

import android.content.Context
import android.view.LayoutInflater
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.live.R
import app.live.caption.listener.CaptionCallback
import app.live.caption.listener.DescriptionExpandClickListener
import app.live.caption.listener.TopViewSubscribeClickListener
import com.selmetix.lib.pui.widget.MultiOptionView

class ColumnDetailTopView constructor(context: Context): ConstraintLayout(context), ActionKeySource {

    @JvmField
    var webContentHeight = 0
    @JvmField
    var eventCallback: CaptionCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_live_layout_column_detail_top, this)
        // A zoom of 100 keeps the description text at the page's own size instead of scaling with
        // the system font setting.
        findViewById<WebView>(R.id.column_des_web)?.settings?.textZoom = 100
        findViewById<WebView>(R.id.column_des_web)?.settings?.useWideViewPort = true // 启用自适应
        findViewById<WebView>(R.id.column_des_web)?.settings?.javaScriptEnabled = true
        findViewById<WebView>(R.id.column_des_web)?.settings?.loadWithOverviewMode = true
        findViewById<WebView>(R.id.column_des_web)?.settings?.defaultTextEncodingName = "UTF-8"
        findViewById<WebView>(R.id.column_des_web)?.isHorizontalScrollBarEnabled = false
        findViewById<WebView>(R.id.column_des_web)?.isVerticalScrollBarEnabled = false
        findViewById<WebView>(R.id.column_des_web)?.webViewClient = UrlBlockingWebViewClient()
        findViewById<TextView>(R.id.column_des_more)?.setOnClickListener(DescriptionExpandClickListener(context, this))

        val items = resources.getStringArray(R.array.lib_live_column_live_filters)
        // The first filter, at index 0, starts selected, and each later pick passes its zero-based
        // position to onProgress.
        findViewById<MultiOptionView>(R.id.filters)?.setOptions(items, {position ->
            eventCallback?.onProgress(position)
        }, DEFAULT_FILTER_INDEX)
        findViewById<LinearLayout>(R.id.column_subscribe)?.setOnClickListener(TopViewSubscribeClickListener(this))
    }

    private class UrlBlockingWebViewClient : WebViewClient() {
        /**
         * Returning true marks every URL passed here as handled, so the WebView never navigates
         * away from the loaded description.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return true
        }
    }

    fun getColumnLogoView(): ImageView {
        return findViewById(R.id.column_icon)
    }

    /**
     * Writes the same field that callers can also assign directly through the public
     * eventCallback.
     */
    fun setColumnDetailTopViewEventCallback(callback: CaptionCallback?) {
        eventCallback = callback
    }

    /**
     * GONE rather than INVISIBLE, so the hidden title row takes no layout space.
     */
    fun setHasData(hasData: Boolean) {
        if (hasData) {
            findViewById<ConstraintLayout>(R.id.column_live_list_title)?.visibility = VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.column_live_list_title)?.visibility = GONE
        }
    }

    fun setLiveCount(count: Int) {
        findViewById<TextView>(R.id.column_live_count)?.text = context.getString(R.string.live_column_total, count)
    }

    /**
     * Subscribed shows grey text with no icon; unsubscribed shows the icon again with red text.
     */
    fun setSubscribeState(isSubscribe: Boolean) {
        if (isSubscribe) {
            findViewById<ImageView>(R.id.column_subscribe_icon)?.visibility = GONE
            findViewById<TextView>(R.id.column_subscribe_text)?.setText(R.string.string_subscribed)
            findViewById<TextView>(R.id.column_subscribe_text)?.setTextColor(ContextCompat.getColor(context, R.color.color_96))
        } else {
            findViewById<ImageView>(R.id.column_subscribe_icon)?.visibility = VISIBLE
            findViewById<TextView>(R.id.column_subscribe_text)?.setText(R.string.string_subscribe)
            findViewById<TextView>(R.id.column_subscribe_text)?.setTextColor(ContextCompat.getColor(context, R.color.midavex_common_red))
        }
    }

    override fun getTitle(): CharSequence = "3C-ColumnPage"
    override fun getSuffix(): String = ""
    /**
     * The key comes from ActionKeys, built from this view instance.
     */
    override fun getCategory(): String = ActionKeys.buildKey(this)

    companion object {
        // 默认筛选项
        private const val DEFAULT_FILTER_INDEX = 0
    }
}
