/*
 * Builds the playback-speed drawer by inflating one row per speed option into the container, with
 * each row tagged with its option. onViewCreated then observes the activity-scoped speed option so
 * the selection can follow the current value. Both listener types get this drawer as their handle.
 */
package com.selmetix.midavex.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.live.common.kit.ext.createLazy
import app.core.live.lib.R
import app.live.detail.listener.SpeedItemClickListener
import app.live.detail.listener.SpeedSelectionObserver
import app.live.footer.LiveContentProvider
import app.live.footer.LiveViewModel
import com.selmetix.lib.pui.sheet.DrawerSheet

/**
 * Drawer with one tappable row per entry in LiveViewModel.SPEED_OPTIONS.
 */
class LiveSpeedDrawer : DrawerSheet() {

    val playerViewModel by activityViewModels<LiveViewModel>()
    val controller by createLazy { (activity as? LiveContentProvider)?.presenter }

    override fun buildContent(root: RelativeLayout, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.lib_live_drawer_speed_horizontal, root, false)
        val containerById = view.findViewById<ViewGroup>(R.id.speed_container)

        // If the layout has no speed_container, the drawer is returned with no rows and no error.
        containerById?.let { container ->
            container.removeAllViews()

            // Each item is inserted at the front, so the list ends up in reverse order
            LiveViewModel.SPEED_OPTIONS.forEach { option ->
                inflater.inflate(R.layout.lib_live_item_speed_drawer, container, false).apply {
                    // Keeps the option on the row, so one shared listener type can read which
                    // speed a tapped row stands for.
                    tag = option
                    findViewById<TextView>(R.id.speed_item)?.text = option.label
                    setOnClickListener(SpeedItemClickListener(this@LiveSpeedDrawer))
                    // Index 0 prepends, so options a, b and c end up as rows c, b and a.
                    container.addView(this, 0)
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so updates stop when the drawer view is destroyed.
        playerViewModel.speedOption.observe(viewLifecycleOwner, SpeedSelectionObserver(this))
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
