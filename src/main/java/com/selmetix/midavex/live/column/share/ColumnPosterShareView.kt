/*
 * Poster layout on a white background that fills its images, texts and QR code from a
 * SharePosterParams.
 */
package com.selmetix.midavex.live.column.share

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selmetix.midavex.live.R
import app.common.CommonUtils
import app.media.loadImage
import live.column.share.SharePosterParams

class ColumnPosterShareView : ConstraintLayout {

    constructor(ctx: Context) : this(ctx, null)

    /**
     * Inflates its layout directly into this view, so the child views can be found with
     * findViewById afterwards.
     */
    constructor(ctx: Context, set: AttributeSet?) : super(ctx, set) {
        LayoutInflater.from(context).inflate(R.layout.lib_live_view_column_poster_share, this)
        setBackgroundColor(Color.WHITE)
    }

    fun setData(data: SharePosterParams) {
        // The same drawable serves as both placeholder and error image while title is loaded as an
        // image.
        findViewById<ImageView>(R.id.column_poster_logo).loadImage(data.title, R.drawable.live_bg_default_v, R.drawable.live_bg_default_v)
        findViewById<ImageView>(R.id.column_anchor_logo).loadImage(data.imageUrl, R.drawable.default_member_b, R.drawable.default_member_b)
        findViewById<TextView>(R.id.column_anchor_name)?.text = data.shareUrl
        findViewById<TextView>(R.id.column_name)?.text = data.subtitle
        // A null or empty logoUrl leaves the QR view untouched; otherwise the string is encoded as
        // a 512 by 512 QR bitmap.
        data.logoUrl?.also {
            if(it.isNotEmpty()){
                findViewById<ImageView>(R.id.live_share_qr)?.setImageBitmap(CommonUtils.createQrCode(it, 512, 512))
            }
        }
    }
}
