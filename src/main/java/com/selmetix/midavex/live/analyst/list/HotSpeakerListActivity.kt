/*
 * Hosts one SpeakerListFragment, created with argument 2, in the content container. It also
 * attaches click listeners, each built with this activity, to the two sort tabs and to the title
 * bar's right image.
 */
package com.selmetix.midavex.live.analyst.list

import android.os.Bundle
import android.widget.TextView
import app.common.CommonUtils
import app.analyst.speaker.list.listener.ActivityNavigateClick
import app.analyst.speaker.list.listener.SortHotClick
import app.analyst.speaker.list.listener.SortNameClick
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.pui.TitleBar
import com.selmetix.midavex.live.R

class HotSpeakerListActivity : MidavexSimpleActivity() {

    /**
     * Built lazily on first access, which happens inside onCreate's fragment transaction.
     */
    val contentFragment by lazy { SpeakerListFragment.newInstance(2) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.setTranslucentStatusBar(this, true)

        // The layout must be set before the transaction and the lookups below, or the content
        // container and the tab views could not be found.
        setContentView(R.layout.lib_live_hot_speakers_activity)
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, contentFragment).commit()

        findViewById<TextView>(R.id.sort_hot)?.let {
            // The hot tab is marked selected before any click, and the name tab is left
            // unselected.
            it.isSelected = true
            it.setOnClickListener(SortHotClick(this))
        }

        findViewById<TextView>(R.id.sort_name)?.setOnClickListener(SortNameClick(this))
        findViewById<TitleBar>(R.id.title_bar)?.setRightImage(
            R.drawable.ic_roadshow_search,
            ActivityNavigateClick(this)
        )
    }

    companion object {

        const val DEFAULT_SORT = 0
    }
}
