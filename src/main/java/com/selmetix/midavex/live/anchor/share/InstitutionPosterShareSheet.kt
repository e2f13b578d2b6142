/*
 * Bottom sheet that shows an institution poster and offers close, share-to-friends,
 * share-to-timeline and save actions. When its view is created it copies the activity-scoped
 * AnchorViewModel's anchor data into a LiveShareData and passes it to the InstitutionPosterView.
 * It then attaches one click object, built with this sheet, to each button. cachePoster turns the
 * drawn poster into posterBitmap. It looks the poster up through the sheet's view, so it can only
 * produce a bitmap once the layout has been inflated.
 */
package com.selmetix.midavex.live.anchor.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.app.module.live.R
import j.k.h.e.t.poster.LiveShareData
import j.k.h.e.t.poster.PosterDismissClick
import j.k.h.e.t.poster.PosterSaveClick
import j.k.h.e.t.poster.PosterShareTimelineClick
import j.k.h.e.t.poster.PosterShareClick
import j.k.h.e.anchor.viewmodel.AnchorViewModel
import com.selmetix.lib.pui.sheet.ActionSheet

/**
 * <pre>
 *  desc: 机构海报分享底部弹窗
 * </pre>
 */
internal class InstitutionPosterShareSheet : ActionSheet() {

    /**
     * Shared with the hosting activity rather than created for this sheet, so anchorData reflects
     * the activity's state.
     */
    private val shareViewModel: AnchorViewModel by activityViewModels()

    /**
     * 海报视图转换的Bitmap
     */
    @JvmField
    var posterBitmap: Bitmap? = null

    /**
     * Builds the bitmap only when none exists or the previous one was recycled, and otherwise
     * keeps the cached one. It does nothing if the view or poster is absent or the drawing cache
     * is null.
     */
    fun cachePoster() {
        if (posterBitmap == null || posterBitmap?.isRecycled == true) {
            view?.findViewById<InstitutionPosterView?>(R.id.poster)?.let {
                it.destroyDrawingCache()
                // Destroying and then re-enabling the drawing cache makes drawingCache render the
                // poster's current content.
                it.isDrawingCacheEnabled = true
                it.drawingCache?.let { cache ->
                    posterBitmap = Bitmap.createBitmap(cache)
                }
            }
        }
    }

    override fun buildContent(
        container: RelativeLayout?,
        inflater: LayoutInflater
    ): View {
        return inflater.inflate(R.layout.lib_live_sheet_institution_poster_share, container, false)
    }

    /**
     * Returns the transaction unchanged, so the sheet adds no custom animation of its own.
     */
    override fun setCustomAnimations(ft: FragmentTransaction): FragmentTransaction {
        return ft
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<InstitutionPosterView?>(R.id.poster)?.setData(
            LiveShareData().apply {
                // If anchorData holds no value, the poster receives a LiveShareData with unset
                // fields. The icon id goes into title, the name into url and the share URL into
                // desc, which InstitutionPosterView reads back as logo, name text and QR content.
                shareViewModel.anchorData.value?.also {
                    title = it.anchorIconId
                    url = it.anchorName
                    desc = it.wechatShareUrl
                    liveItem = it.liveBasicVo
                }
            }
        )

        // The safe call skips any button that is missing from the layout.
        requireView().findViewById<ImageView?>(R.id.live_poster_close)?.setOnClickListener(
            PosterDismissClick(this)
        )

        requireView().findViewById<LinearLayout?>(R.id.share_friends)?.setOnClickListener(
            PosterShareClick(this@InstitutionPosterShareSheet)
        )

        requireView().findViewById<LinearLayout?>(R.id.share_sns)?.setOnClickListener(
            PosterShareTimelineClick(this@InstitutionPosterShareSheet)
        )

        requireView().findViewById<LinearLayout?>(R.id.share_save)?.setOnClickListener(
            PosterSaveClick(this@InstitutionPosterShareSheet)
        )
    }

}
