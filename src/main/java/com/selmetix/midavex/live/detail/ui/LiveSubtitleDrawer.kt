/*
 * Builds the subtitle drawer on three activity-scoped ViewModels. LiveViewModel holds the on/off
 * state, AiSubtitleViewModel holds the caption list and current subtitle, and LiveRoomViewModel
 * supplies record info. onViewCreated wires the close button and three observers. applyCaption
 * handles a picked caption: it switches to the stored subtitle for that caption type or passes the
 * caption to the controller, then queues any chapter for that type as pending.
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
import app.live.detail.listener.CaptionListObserver
import app.live.detail.listener.SubtitleInfoObserver
import app.live.detail.listener.SubtitleOffClickListener
import app.live.detail.listener.SubtitleToggleObserver
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import live.room.subtitle.listener.AiSubtitleViewModel
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO

class LiveSubtitleDrawer : DrawerSheet() {

    val subtitleViewModel by activityViewModels<AiSubtitleViewModel>()
    val playerViewModel by activityViewModels<LiveViewModel>()
    /**
     * Read only in applyCaption, for the record info handed to the controller.
     */
    private val userSettingsViewModel by activityViewModels<LiveRoomViewModel>()
    val controller by createLazy { (activity as? LiveContentProvider)?.presenter }

    override fun buildContent(root: RelativeLayout, inflater: LayoutInflater): View =
        inflater.inflate(R.layout.lib_live_drawer_live_subtitle, root, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<TextView>(R.id.subtitle_close)?.setOnClickListener(
            SubtitleOffClickListener(this)
        )
        playerViewModel.subtitleEnabled.observe(viewLifecycleOwner, SubtitleToggleObserver(this))
        subtitleViewModel.liveCaptions.observe(viewLifecycleOwner, CaptionListObserver(this))
        subtitleViewModel.currentSubtitle.observe(viewLifecycleOwner, SubtitleInfoObserver(this))
    }

    /**
     * Uses captionType as the key for both the subtitle and the chapter lookup.
     */
    fun applyCaption(caption: LiveCaptionDTO) {
        val captionId = caption.captionType
        val selectedSubtitle = subtitleViewModel.getSubtitle(captionId)
        // Subtitle not loaded yet: let the controller fetch it
        if (selectedSubtitle == null) {
            // If controller is null, nothing is requested here. recordInfo.value is passed as it
            // stands, even when it is null.
            controller?.setCaption(caption, userSettingsViewModel.recordInfo.value)
        } else {
            subtitleViewModel.setCurrentSubtitle(selectedSubtitle)
        }

        // This runs after either branch, so a chapter for the same type is queued even while its
        // subtitle still has to be loaded.
        val pendingSubtitle = subtitleViewModel.getChapter(captionId)
        if (pendingSubtitle != null) {
            // A missing chapter leaves any earlier pending subtitle unchanged.
            subtitleViewModel.setPendingSubtitle(pendingSubtitle)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
