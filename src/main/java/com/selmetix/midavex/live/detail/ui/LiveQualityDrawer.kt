/*
 * Builds the quality drawer from a fixed layout and ties it to the activity-scoped LiveViewModel.
 * After the base view setup, the auto row gets its click listener and starts selected when no
 * quality is stored. Observers of the quality list and the current choice then receive this drawer
 * to update it.
 */
package com.selmetix.midavex.live.detail.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.live.common.kit.ext.createLazy
import app.core.live.lib.R
import app.live.detail.listener.QualityAutoClickListener
import app.live.detail.listener.QualityListObserver
import app.live.detail.listener.QualitySelectionObserver
import app.live.footer.LiveContentProvider
import app.live.footer.LiveViewModel
import com.selmetix.lib.pui.sheet.DrawerSheet

class LiveQualityDrawer : DrawerSheet() {

    /**
     * Scoped to the activity, so the player and every drawer read and write the same LiveData
     * values.
     */
    val playerViewModel by activityViewModels<LiveViewModel>()
    /**
     * Resolved on first use and null when the host activity is not a LiveContentProvider.
     */
    val controller by createLazy { (activity as? LiveContentProvider)?.presenter }

    override fun buildContent(root: RelativeLayout, inflater: LayoutInflater): View =
        inflater.inflate(R.layout.lib_live_drawer_quality, root, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(
            R.id.quality_auto
        )?.setOnClickListener(QualityAutoClickListener(this))

        // No explicit quality chosen yet: mark "auto" as the active option
        if (playerViewModel.sortableItem.value == null) {
            this.view?.findViewById<TextView>(R.id.quality_auto)
                ?.isSelected = true
        }

        // Registered after the auto default, so a later stored value can move the selection.
        playerViewModel.sortableItems.observe(viewLifecycleOwner, QualityListObserver(this))
        playerViewModel.sortableItem.observe(
            viewLifecycleOwner,
            QualitySelectionObserver(this)
        )
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
