package com.selmetix.midavex.live.follow

import android.os.Bundle
import app.live.follow.FollowedAnchorFragment
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.tab.DFragmentTabHost
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.midavex.live.R
import com.selmetix.midavex.live.analyst.list.SpeakerListFragment

/**
 * The account's follows in full, one tab each: the followed speakers ("speaker") and the followed
 * anchors ("anchor"). The extra "follow_default_tab" names the tab that shows first.
 */
class FollowedInfoActivity : MidavexSimpleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_live_activity_followed_info)
        val tabHost = findViewById<DFragmentTabHost>(R.id.tabhost)
        tabHost.setup(this, supportFragmentManager, android.R.id.tabcontent)
        // SpeakerListFragment's list type 1 is the followed speakers.
        tabHost.addTab(tabHost.newTabSpec(TABS[0]).setIndicator(TABS[0]), SpeakerListFragment::class.java,
            Bundle().apply { putInt("type", 1) })
        tabHost.addTab(tabHost.newTabSpec(TABS[1]).setIndicator(TABS[1]), FollowedAnchorFragment::class.java, null)
        val current = TABS.indexOf(intent.getStringExtra("follow_default_tab")).coerceAtLeast(0)
        tabHost.currentTab = current
        findViewById<MultiOptionView>(R.id.options).setOptions(
            arrayOf(getString(R.string.lib_home_main_follow_tab_speaker), getString(R.string.lib_home_main_follow_tab_anchor)),
            { tabHost.currentTab = it }, current)
    }

    companion object {
        val TABS = listOf("speaker", "anchor")
    }
}
