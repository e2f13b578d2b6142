/*
 * Shows the user's viewing history as a type 8 list fragment, under a title bar whose right button
 * clears the history. onCreate styles the status bar and that button, then showFragment puts a
 * fresh fragment in the content container. Every resume after the first reloads that fragment,
 * which is found again by its container id. The class also supplies a page id, an empty suffix and
 * a category key through ActionKeySource.
 */
package com.selmetix.midavex.live.list

import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.common.CommonUtils
import app.live.nav.ColorRes2
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.live.list.ClearHistoryClickListener
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar
import app.cache.ActionKeySource
import app.cache.ActionKeys

class MyFootPrintActivity : MidavexSimpleActivity(), ActionKeySource {
    /**
     * Stays false until the first onResume, which follows onCreate adding the fragment; later
     * resumes, such as returning from another screen, trigger a reload. The flag is not saved, so
     * a recreated activity skips one reload again.
     */
    var resumedOnce = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, ColorRes2.color_f8))
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutRes2.activity_liveroom_common)
        findViewById<TitleBar>(IdRes2.titleBar)?.apply {
            setTitle(CommonUtils.getString(this@MyFootPrintActivity, StringResources.foot_print))
            rightBtn2.apply {
                setText(StringResources.lib_live_watch_history_clear)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(ContextCompat.getColor(this@MyFootPrintActivity, ColorRes2.color_66))
                setCompoundDrawablesWithIntrinsicBounds(
                    DrawableRes2.lib_live_ic_history_clear,
                    0, 0, 0
                )
                // Sets a 4dp gap between the icon and the text; a background color of 0 is fully
                // transparent.
                compoundDrawablePadding = SizeUtils.dp2px(4f)
                setBackgroundColor(0)
                setOnClickListener(ClearHistoryClickListener(this@MyFootPrintActivity))
            }
        }
        showFragment()
    }

    override fun onResume() {
        super.onResume()
        if (resumedOnce) {
            val frag = supportFragmentManager.findFragmentById(IdRes2.content)
            // The type check skips the reload when the container is empty or holds some other
            // fragment.
            if (frag is LiveDataBeansListFragment) {
                frag.reload()
            }
        } else {
            resumedOnce = true
        }
    }

    fun showFragment() {
        val frag = LiveDataBeansListFragment.FACTORY.create(
            8,
            emptyList(),
            0,
            "",
            false,
            false
        )
        // replace drops any fragment already in the container, so calling showFragment again swaps
        // in a new list.
        supportFragmentManager
            .beginTransaction()
            .replace(IdRes2.content, frag)
            .commit()
    }

    override fun getPageId(): String = "3C-My-History"

    override fun getSuffix(): String = ""

    /**
     * The category key is built from this activity, so it follows the page id and suffix returned
     * above.
     */
    override fun getCategory(): String = ActionKeys.buildKey(this)
    companion object {
        const val REQUEST_CODE = 0
    }
}
