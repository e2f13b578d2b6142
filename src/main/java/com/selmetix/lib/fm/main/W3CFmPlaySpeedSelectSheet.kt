/*
 * Builds an action sheet that lists the playback speeds and uses the activity-scoped view model
 * shared with other screens of the activity. Each row stores its speed as its tag and gets a click
 * listener bound to this sheet. Once the rows exist, the sheet observes the model's speed through
 * an observer bound to it.
 */
package com.selmetix.lib.fm.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.fm.launch.FmResourceIds
import app.live.nav.LayoutRes2
import app.fm.listeners.FmViewModel
import app.fm.listeners.SheetDismissListener
import app.fm.listeners.SpeedOptionClickListener
import app.fm.listeners.SpeedSheetObserver
import app.util.AppUtils2
import com.selmetix.lib.pui.sheet.ActionSheet

class W3CFmPlaySpeedSelectSheet : ActionSheet() {

    val viewModel: FmViewModel by activityViewModels()

    override fun buildContent(contentView: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_fm_sheet_speed_select, contentView, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(FmResourceIds.cancel)?.setOnClickListener(SheetDismissListener(this))
        val container = this.view?.findViewById<LinearLayout>(FmResourceIds.items_container)
        if (container != null) {
            val itemInflater = AppUtils2.clearAndGetInflater(container)
            // The speed is read once, so selection is fixed when the rows are built. Later speed
            // changes reach the sheet only through the observer registered at the end.
            val currentSpeed = viewModel.speed.value
            FmViewModel.PLAYBACK_SPEEDS.forEach { speed ->
                val item = itemInflater.inflate(LayoutRes2.lib_fm_item_speed, container, false)
                // The speed value goes with its row as the tag.
                item.tag = speed
                item.setOnClickListener(SpeedOptionClickListener(this))
                item.findViewById<TextView>(FmResourceIds.name)?.apply {
                    // A speed of 1.5, for example, is labelled "1.5x".
                    this.text = "${speed}x"
                }
                // This uses exact equality, so a current speed missing from PLAYBACK_SPEEDS leaves
                // no row selected.
                item.isSelected = speed == currentSpeed
                // Each row is inserted at index 0, so rows show in reverse list order: speeds
                // [0.5, 1.0, 2.0] read 2.0x, 1.0x, 0.5x from top to bottom.
                container.addView(item, 0)
            }
        }
        viewModel.speed.observe(viewLifecycleOwner, SpeedSheetObserver(this))
    }

    companion object {
        const val defaultSpeedIndex = 0
    }
}
