/*
 * Glide target that sizes landscape pages from a loaded bitmap. It derives a page height from the
 * bitmap's aspect ratio and the longer screen side, stores it on the fragment's list adapter and
 * rebinds all rows.
 */
package app.live.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment

class DocumentImageTarget(
    private val fragment: LiveDocumentLandscapeFragment,
    private val context: Context,
): CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val width: Int = resource.width
        val height: Int = resource.height
        val adapter = fragment.listAdapter
        val screenSize = UITools.getScreenSize(context)
        val screenWidth = screenSize.width
        val screenHeight = screenSize.height
        // Scale the page height to the longer screen side, keeping the bitmap's aspect ratio
        adapter.pageHeight = (if (screenWidth < screenHeight) screenHeight else screenWidth) * height / width
        // Every row is rebound because one height applies to all pages.
        adapter.notifyDataSetChanged()
    }

    /**
     * The bitmap is not kept after onResourceReady, so there is nothing to clear.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
