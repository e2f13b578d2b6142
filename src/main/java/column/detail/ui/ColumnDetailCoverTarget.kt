/*
 * Glide target that puts the loaded cover bitmap into the cover view. It also hands the same
 * bitmap to PaletteHelper, together with the activity's top_bg view and a ColumnPaletteCallback,
 * so the header color follows the picture. Cleared and failed loads swap in a drawable only when
 * one is supplied.
 */
package column.detail.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.live.nav.IdRes2
import com.selmetix.lib.pui.utils.PaletteHelper
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the column cover and derives the header background color from it
 */
class ColumnDetailCoverTarget(
    private val coverView: ImageView,
    private val activity: ColumnDetailActivityRefactor
) : CustomViewTarget<ImageView, Bitmap>(coverView) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        coverView.setImageBitmap(resource)
        try {
            val topBgView = activity.findViewById<View>(IdRes2.top_bg)
            // When the layout has no top_bg view, no palette work starts, but the cover is still
            // shown.
            if (topBgView != null) {
                PaletteHelper.getBitmapColor(
                    resource,
                    topBgView,
                    Color.GRAY,
                    ColumnPaletteCallback(activity)
                )
            }
        } catch (e: Exception) {
            // Any exception from the lookup or the palette step is only printed, so the cover set
            // above stays in place.
            e.printStackTrace()
        }
    }

    override fun onResourceCleared(drawable: Drawable?) {
        // With a null drawable the view keeps whatever it showed before.
        if (drawable != null) {
            coverView.setImageDrawable(drawable)
        }
    }

    override fun onLoadFailed(drawable: Drawable?) {
        if (drawable != null) {
            coverView.setImageDrawable(drawable)
        }
    }
}
