/*
 * Shows an action sheet with the detected-link layout and hands its behaviour to amtg.link
 * listener and observer objects, each given this sheet. LinkViewModel comes from
 * activityViewModels, so detectedLinks and selectedLink are shared with everything else in the
 * hosting activity.
 */
package com.selmetix.midavex.live.amtg.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.live.common.core.R
import amtg.link.DismissSheetClickListener
import amtg.link.LinkListViewObserver
import amtg.link.LinkViewModel
import amtg.link.SelectedLinkObserver
import amtg.link.SubmitLinkClickListener
import com.selmetix.lib.pui.sheet.ActionSheet

class AMTGSheetLinkDetected : ActionSheet() {

    val viewModel by activityViewModels<LinkViewModel>()

    override fun buildContent(
        parentLayout: RelativeLayout?,
        inflater: LayoutInflater
    ): View {
        return inflater.inflate(R.layout.lib_amtg_sheet_link_detected, parentLayout, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Wired in onViewCreated, once buildContent's view exists; an id missing from the layout
        // leaves that button unwired.
        this.view?.findViewById<TextView>(R.id.confirm)?.setOnClickListener(
            SubmitLinkClickListener(this)
        )
        this.view?.findViewById<TextView>(R.id.cancel)?.setOnClickListener(
            DismissSheetClickListener(this)
        )
        // viewLifecycleOwner drops these observers when the sheet's view is destroyed, so a
        // recreated view doesn't collect duplicates.
        viewModel.detectedLinks.observe(
            viewLifecycleOwner,
            LinkListViewObserver(this)
        )
        viewModel.selectedLink.observe(
            viewLifecycleOwner,
            SelectedLinkObserver(this)
        )
    }
}
