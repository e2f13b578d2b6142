/*
 * Shows a hybrid web page in its own layout, drawn edge to edge under a transparent status bar. It
 * adds a back button that closes the screen and fades in a title background as the page scrolls
 * through its first 75dp. The page URL comes from an intent extra, with parameters appended.
 */
package com.selmetix.lib.active.alice

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.WindowCompat
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.R
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import app.util.UrlUtils.appendParams

class W3CAliceMeetingActivity : MidavexHybridActivity() {

    override fun getLayoutId(): Int {
        return R.layout.lib_active_activity_alice_meeting
    }

    private val topHeight = lazy { SizeUtils.dp2px(75f) }

    private val url = lazy { intent?.getStringExtra("stock_commom_url") ?: "" }

    override fun addWebFragment(bundle: Bundle?) {
        super.addWebFragment(bundle)
        findViewById<ImageView>(R.id.alice_meeting_back)?.setOnClickListener { finish() }
        window?.let {
            it.statusBarColor = Color.TRANSPARENT
            // Lets content draw behind the now transparent status bar.
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }

    /**监听滚动事件*/
    override fun onScrollChanged(
        left: Int,
        top: Int,
        oldLeft: Int,
        oldTop: Int
    ) {
        // The alpha uses the previous offset and is clamped to 0..1. For example, at 3x density
        // topHeight is 225px, so oldTop 112 gives about 0.5, and any oldTop past 225 gives 1.
        val pro = oldTop.toFloat() / topHeight.value
        findViewById<RelativeLayout>(R.id.title_bg)?.alpha = if (pro < 0f) 0f
        else if (pro > 1f) 1f
        else pro
    }

    override fun getStockCommonUrl(): String {
        // A missing or empty extra yields "" and skips appendParams.
        return if (url.value.isNotEmpty()) appendParams(url.value) else ""
    }
}
