/*
 * Shows a bottom action sheet with a share poster for the live room. When the view is created, it
 * fills a LiveShareData from the current room info and the digest summary and passes it to the
 * poster view. It also wires the close, friend-share, SNS-share and save buttons to listener
 * objects that are each given this sheet. createPosterBitmap captures the poster's drawing cache
 * into posterBitmap and reuses any unrecycled earlier capture. onDestroy recycles that bitmap, so
 * it must not be used after the sheet is gone.
 */
package com.selmetix.midavex.live.room.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import app.platform.module.live.R
import app.live.footer.LiveRoomViewModel
import j.k.h.e.t.poster.LiveShareData
import live.more.sheet.CloseShareSheetListener
import live.more.sheet.SaveShareImageListener
import live.more.sheet.ShareImageListener
import live.more.sheet.ShareImageSheetClickListener
import live.room.ai.DigestViewModel
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.midavex.live.room.share.LivePosterView

/**
 * 分享图片
 */
class LiveShareImageSheet : ActionSheet(){

    /**
     * Both view models are scoped to the activity, and their values are read only once, in
     * onViewCreated, so later changes do not refresh the poster.
     */
    val roomViewModel: LiveRoomViewModel by activityViewModels()
    val summaryViewModel: DigestViewModel by activityViewModels()

    /**
     * Stays null until createPosterBitmap stores a capture, and is recycled in onDestroy.
     */
    @JvmField
    var posterBitmap: Bitmap? = null

    /**
     * Returns the transaction unchanged, so no custom enter or exit animations are applied.
     */
    override fun setCustomAnimations(ft: FragmentTransaction) = ft

    override fun buildContent(
        root: RelativeLayout?,
        inflater: LayoutInflater
    ): View = inflater.inflate(R.layout.lib_live_share_image, root, false)

    override fun onDestroy() {
        super.onDestroy()
        posterBitmap?.recycle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<LivePosterView>(R.id.poster)?.also {
            val shareData = LiveShareData()
            // Only values already present at this moment are copied; any null level leaves the
            // matching LiveShareData fields at their defaults.
            roomViewModel.roomInfo.value?.also { roomInfo ->
                shareData.qrContent = roomInfo.shareUrl
                roomInfo.liveMeta?.also { meta ->
                    meta.liveInfo?.anchors?.firstOrNull()?.also {
                        shareData.anchorAvatar = it.iconId
                        shareData.anchorName = it.displayName
                    }
                    meta.liveInfo?.also { info ->
                        shareData.title = info.title
                        shareData.coverUrl = info.iconId
                        shareData.startTime = info.startTime
                    }
                }
            }
            // The AI digest is set only when a summary with a non-null digest has already been
            // loaded.
            summaryViewModel.summary.value?.digest?.also {
                shareData.aiDigest = it
            }
            it.setData(shareData)
        }
        this.view?.findViewById<ImageView>(R.id.live_poster_close)?.setOnClickListener(
            CloseShareSheetListener(this)
        )

        this.view?.findViewById<LinearLayout>(R.id.share_friends)?.setOnClickListener(
            ShareImageListener(this)
        )
        this.view?.findViewById<LinearLayout>(R.id.share_sns)?.setOnClickListener(
            ShareImageSheetClickListener(this)
        )
        this.view?.findViewById<LinearLayout>(R.id.share_save)?.setOnClickListener(
            SaveShareImageListener(this)
        )

        // Root window insets exist only once the view is attached, so otherwise the padding waits
        // for attachment. The listener removes itself so the padding is applied once.
        if (view.isAttachedToWindow) {
            applyNavigationBarPadding(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    applyNavigationBarPadding(v)
                }
                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * 设置底部区域的padding
     */
    fun applyNavigationBarPadding(view: View) {
        val nav = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars()) ?: return
        // The inset is bottom minus top of the navigation-bar insets, for example 48 minus 0 gives
        // 48 px of bottom padding; a result of zero or less leaves the padding unchanged.
        val bottomInset = nav.bottom - nav.top
        if (bottomInset > 0) {
            this.view?.findViewById<LinearLayout>(R.id.share_image_content)?.setPadding(
                0, 0, 0, bottomInset
            )
        }
    }

    /**
     * 创建海报位图
     */
    fun createPosterBitmap() {
        // A live earlier capture is kept as is; only a null or recycled posterBitmap leads to a
        // new capture.
        if (posterBitmap?.isRecycled == false) {
            return
        }
        val posterView: FrameLayout = view?.findViewById<LivePosterView>(R.id.poster) ?: return
        // Dropping the old cache forces drawingCache to be rebuilt from what the poster currently
        // shows.
        posterView.destroyDrawingCache()
        posterView.isDrawingCacheEnabled = true
        val bitmap = posterView.drawingCache
        // If the cache cannot be built, nothing is stored and posterBitmap keeps its previous
        // value.
        if (bitmap != null) {
            posterBitmap = Bitmap.createBitmap(bitmap)
        }
    }
}
