/*
 * Builds the full-screen welcome screen from three parts: a horizontal ViewPager2 filled by
 * WelcomeAdapter, a CircleIndicator bound to that pager, and two buttons, enter and skip. A page
 * callback swaps the buttons so that enter shows only on the last page and skip shows on every
 * other page. The enter button's clicks go to WelcomeClickListener and the skip button's clicks go
 * to WelcomeClickHandler, and each is given this activity.
 */
package com.selmetix.android.rtc.welcome

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import app.welcome.WelcomeClickHandler
import app.welcome.WelcomeClickListener
import com.selmetix.android.rtc.R
import com.selmetix.lib.common.base.SimpleFullScreenActivity
import com.selmetix.lib.pui.indicator.CircleIndicator

class W3CWelcomeActivity : SimpleFullScreenActivity() {
    companion object {
        const val startPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_w3c_activity_welcome)
        // If the layout has no welcome_sheets pager, then no adapter or page callback is set up.
        findViewById<ViewPager2?>(R.id.welcome_sheets)?.let {
            it.adapter = WelcomeAdapter(this)
            it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The last index is taken from chineseImageIds even when the adapter shows
                    // another set. Each of the four sets holds four images, so the index is 3 in
                    // every case.
                    if (position == WelcomeAdapter.chineseImageIds.size - 1) {
                        findViewById<TextView>(R.id.enter)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.skip)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.enter)?.visibility = View.GONE
                        findViewById<TextView>(R.id.skip)?.visibility = View.VISIBLE
                    }
                }
            })
        }

        findViewById<TextView>(R.id.enter)?.run { setOnClickListener(WelcomeClickListener(this@W3CWelcomeActivity)) }
        findViewById<TextView>(R.id.skip)?.run { setOnClickListener(WelcomeClickHandler(this@W3CWelcomeActivity)) }
        // This runs after the pager has its adapter, and it passes the same welcome_sheets view
        // that was looked up above.
        findViewById<CircleIndicator?>(R.id.indicator)?.setViewPager(findViewById(R.id.welcome_sheets))
    }

    // Back navigation is disabled on the welcome screen
    override fun onBackPressed() {
    }
}
