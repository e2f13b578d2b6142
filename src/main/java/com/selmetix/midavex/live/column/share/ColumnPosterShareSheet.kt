/*
 * Bottom sheet that fills a poster from the activity's column detail, attaches close, share and
 * save listeners, and sets a blurred image as the poster background. preparePoster captures the
 * poster once into posterBitmap and reuses it until it is recycled. If the detail or its
 * logoIconId is not loaded when the view is created, an observer on columnDetail is registered
 * instead of loading the background at once.
 */
package com.selmetix.midavex.live.column.share

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.R
import column.detail.ui.ColumnDetailViewModel
import jp.wasabeef.glide.transformations.BlurTransformation
import app.media.resolveImageUrl
import live.column.share.LogoIconObserver
import live.column.share.SavePosterClickListener
import live.column.share.SharePosterMomentsClickListener
import live.column.share.SharePosterParams
import live.column.share.SharePosterWechatClickListener
import live.column.share.ShareSheetCloseClickListener

class ColumnPosterShareSheet : ActionSheet() {

    /**
     * Scoped to the activity, so the sheet reads the same column detail that the activity's other
     * screens loaded.
     */
    val viewModel by activityViewModels<ColumnDetailViewModel>()
    @JvmField
    var posterBitmap: Bitmap? = null

    override fun buildContent(parent: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_live_sheet_column_poster_share, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields are copied as written, for example title from logoIconId and logoUrl from
        // pclColumnShareUrl, and ColumnPosterShareView reads them under those names; with no
        // detail yet, all stay at their defaults.
        this.view?.findViewById<ColumnPosterShareView>(R.id.poster)?.setData(SharePosterParams().apply {
            viewModel.columnDetail.value?.also {
                title = it.logoIconId
                subtitle = it.title
                imageUrl = it.anchorIconId
                shareUrl = it.displayName
                logoUrl = it.pclColumnShareUrl
            }
        })
        this.view?.findViewById<ImageView>(R.id.live_poster_close)?.setOnClickListener(ShareSheetCloseClickListener(this))
        this.view?.findViewById<LinearLayout>(R.id.share_friends)?.setOnClickListener(SharePosterWechatClickListener(this))
        this.view?.findViewById<LinearLayout>(R.id.share_sns)?.setOnClickListener(SharePosterMomentsClickListener(this))
        this.view?.findViewById<LinearLayout>(R.id.share_save)?.setOnClickListener(SavePosterClickListener(this))
        val widthScreen = UITools.getScreenSize(view.context).width
        // Padding is the smaller of 35dp and half the width left beside a 288dp poster: at 720px
        // wide and density 2 the free width is (720 - 576) / 2 = 72px, so 70px is used.
        var padding = SizeUtils.dp2px(35f)
        val diff = (widthScreen - SizeUtils.dp2px(288f)) / 2
        if (diff <= padding) {
            padding = diff
        }
        this.view?.findViewById<FrameLayout>(R.id.poster_container)!!.setPadding(padding, padding, padding, padding)

        viewModel.columnDetail.value?.logoIconId?.also {
            loadLogo(it)
        } ?: viewModel.columnDetail.observe(viewLifecycleOwner, LogoIconObserver(this))
    }

    // Captures the poster background as a bitmap unless a usable one already exists.
    fun preparePoster() {
        // A non-null bitmap that is not recycled is reused; a recycled one is captured again.
        if (posterBitmap != null && posterBitmap?.isRecycled != true) {
            return
        }
        view?.findViewById<ConstraintLayout>(R.id.bg_container)?.run {
            // The old cache is destroyed first, so the capture is taken fresh from the current
            // drawing.
            destroyDrawingCache()
            isDrawingCacheEnabled = true
            drawingCache?.also {
                posterBitmap = Bitmap.createBitmap(it)
            }
        }
    }

    override fun setCustomAnimations(ft: FragmentTransaction): FragmentTransaction {
        // Returns the transaction unchanged, so this override adds no animations.
        return ft
    }

    fun loadLogo(logoIconId: String) {
        val url = resolveImageUrl(logoIconId)
        view?.findViewById<ImageView>(R.id.blur_bg)?.also {
            // A blur radius of 10 with sampling 8, which scales the image down before blurring.
            Glide.with(it).load(url).apply(RequestOptions().transform(BlurTransformation(10, 8))).into(it)
        }
    }
}
