/*
 * Hosts a LiveDataBeansListFragment as the history list under a titled bar, using a white,
 * light-mode status bar.
 */
package com.selmetix.midavex.live.search

import android.os.Bundle
import com.selmetix.lib.active.live.list.LiveDataBeansListFragment
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar
import app.common.CommonUtils
import com.selmetix.midavex.live.R

class MyLiveRoomHistoryActivity : MidavexSimpleActivity() {
    /**
     * Created once per activity instance, on first access in onCreate.
     */
    private val historyFragment by lazy {
        LiveDataBeansListFragment.FACTORY.create(
            1,
            emptyList(),
            2,
            "",
            false,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -0x1 is 0xFFFFFFFF, which is opaque white.
        CommonUtils.setStatusBarColor(this, -0x1)
        CommonUtils.setStatusBarLightMode(this, true)
        setContentView(R.layout.activity_liveroom_common)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.setTitle(CommonUtils.getString(this, R.string.history_record))
        // replace swaps in this instance even when a restored fragment already sits in the
        // container.
        supportFragmentManager.beginTransaction().replace(R.id.content, historyFragment).commit()
    }
}
