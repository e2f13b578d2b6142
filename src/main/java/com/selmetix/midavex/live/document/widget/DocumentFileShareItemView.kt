/*
 * Shows one shared document page as an image whose height follows the page's proportions. The
 * constructor inflates the row layout and adds 4dp of bottom padding. setData loads the page image
 * through Glide as a bitmap, with a white placeholder until it arrives. It then sets the image
 * view's constraint ratio from the bitmap size before displaying it.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.live.main.R
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.selmetix.midavex.live.room.api.data.LiveFilePage

class DocumentFileShareItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    init {
        inflate(context, R.layout.item_document_share, this)
        setPadding(0, 0, 0, SizeUtils.dp2px(4f))
    }

    fun setData(img: LiveFilePage) {
        // centerInside only scales a bitmap down to fit the requested size, never up, so small
        // pages keep their pixel size when decoded.
        Glide.with(context).asBitmap().load(img.imgUrl())
            .centerInside()
            .placeholder(ColorDrawable(Color.parseColor("#FFFFFF")))
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Match the image view's aspect ratio to the loaded bitmap
                    (findViewById<ImageView>(R.id.imageView).layoutParams as? ConstraintLayout.LayoutParams)?.run {
                        // The "h" side letter lets the height be derived from the width; e.g. a
                        // 1280x720 bitmap gives "h, 1280:720", so a 640px-wide view becomes 360px
                        // tall.
                        dimensionRatio = "h, ${bitmap.width}:${bitmap.height}"
                    }
                    // The ratio is changed before the bitmap is set, so the layout requested by
                    // setImageBitmap already uses the new proportions; a failure here is only
                    // printed, leaving the placeholder.
                    try {
                        findViewById<ImageView>(R.id.imageView).setImageBitmap(bitmap)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
    }
}
