/*
 * Fills a white poster layout from a LiveShareData: the institution logo, its name, an optional
 * latest-roadshow block and a QR code. Both constructors inflate the layout directly into this
 * ConstraintLayout, so setData can find the children with plain findViewById calls on itself.
 */
package com.selmetix.midavex.live.anchor.share

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.calendar.DateUtils
import com.app.module.live.R
import j.k.h.e.t.poster.LiveShareData
import app.common.CommonUtils
import app.media.MediaHelper

/**
 * <pre>
 *  desc: 机构海报
 * </pre>
 */
internal class InstitutionPosterView : ConstraintLayout {

    constructor(ctx: Context) : this(ctx, null)
    /**
     * Inflating with this view as root attaches the poster's children to it.
     */
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        LayoutInflater.from(context).inflate(
            R.layout.lib_live_view_institution_poster,
            this
        )
        setBackgroundColor(Color.WHITE)
    }

    fun setData(data: LiveShareData) {

        // With no title the logo keeps whatever the layout gives it. The same circle drawable is
        // passed for both drawable arguments.
        data.title?.let {
            MediaHelper.loadImageWithPlaceholder(
                findViewById(R.id.institution_logo),
                it,
                R.drawable.default_member_circle,
                R.drawable.default_member_circle
            )
        }

        findViewById<TextView?>(R.id.institution_name)?.text = data.url

        // The roadshow group is shown only when a live item exists. Its start time is formatted as
        // year-month-day hours:minutes, and a missing item hides the whole group.
        data.liveItem?.let {
            findViewById<Group?>(R.id.institution_roadshow)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.institution_latest_roadshow_time)?.text =
                DateUtils.formatUtcPattern(it.startTime, "yyyy-MM-dd HH:mm")
            findViewById<TextView?>(R.id.institution_latest_roadshow_name)?.text = it.liveTitle
        } ?: run {
            findViewById<Group?>(R.id.institution_roadshow)?.visibility = View.GONE
        }

        // A null or empty desc leaves the QR image unchanged. Otherwise desc is encoded into a 512
        // by 512 QR bitmap.
        if (!data.desc.isNullOrEmpty()) {
            findViewById<ImageView?>(R.id.live_share_qr)?.setImageBitmap(
                CommonUtils.createQrCode(data.desc, 512, 512)
            )
        }
    }

}
