/*
 * Shows the user's liked lives in a type 9 list fragment under a titled bar. The fragment is held
 * in a lazy field, so the instance onCreate attaches is the same one later resumes reload. The
 * first resume, which comes right after onCreate, is skipped through resumedOnce.
 */
package com.selmetix.midavex.live.list

import android.graphics.Color
import android.os.Bundle
import app.common.CommonUtils
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar

class MyLikeActivity : MidavexSimpleActivity() {
    var resumedOnce = false
    val fragment: LiveDataBeansListFragment by lazy {
        LiveDataBeansListFragment.FACTORY.create(
            9,
            emptyList(),
            0,
            "",
            false,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutRes2.activity_liveroom_common)
        findViewById<TitleBar>(IdRes2.titleBar)
            .setTitle(CommonUtils.getString(this@MyLikeActivity, StringResources.title_my_like))
        val frag = fragment
        supportFragmentManager
            .beginTransaction()
            .replace(IdRes2.content, frag)
            .commit()
    }

    override fun onResume() {
        super.onResume()
        if (resumedOnce) {
            // Uses the held fragment directly instead of looking it up by container id.
            fragment.reload()
        } else {
            resumedOnce = true
        }
    }
}
