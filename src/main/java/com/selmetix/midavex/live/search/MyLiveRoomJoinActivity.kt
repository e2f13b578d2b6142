/*
 * Sets up a white, light-mode status bar and a titled screen whose content area holds a single
 * LiveDataBeansListFragment. The fragment is built with fixed factory arguments.
 */
package com.selmetix.midavex.live.search

import android.graphics.Color
import android.os.Bundle
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar
import app.common.CommonUtils
import app.res.IdRes
import app.res.LayoutRes
import app.live.nav.StringResources

class MyLiveRoomJoinActivity: MidavexSimpleActivity() {

    /**
     * Built on first access, which happens in onCreate. Each activity instance, including one
     * recreated after a configuration change, gets its own new fragment.
     */
    private val fragment: Lazy<LiveDataBeansListFragment> = lazy {
        LiveDataBeansListFragment.FACTORY.create(3, emptyList(), 1, "", false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(LayoutRes.activity_liveroom_common)

        findViewById<TitleBar>(IdRes.titleBar).setTitle(CommonUtils.getString(this, StringResources.i_will_join))
        // replace rather than add: on recreation, any fragment the manager restored into
        // IdRes.content is removed, so only one list is ever shown.
        supportFragmentManager.beginTransaction()
            .replace(IdRes.content, fragment.value)
            .commit()
    }
}
