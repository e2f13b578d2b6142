/*
 * Fills a share-poster layout from one LiveShareData: the cover image, the start time with its UTC
 * offset, the title, the anchor avatar and name, an optional QR code and an optional AI digest
 * block. Each constructor inflates the same layout into this view, so setData can then find the
 * children by id. Every lookup is null-safe, so a child missing from the layout is skipped rather
 * than failing. Both branches of the digest check set visibility and the bottom bar's margin, so
 * calling setData again correctly switches between the two layouts.
 */
package com.selmetix.midavex.live.room.share

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.blankj.utilcode.util.SizeUtils

import app.calendar.DateUtils
import app.shared.module.live.R
import j.k.h.e.t.poster.LiveShareData
import app.common.CommonUtils
import app.media.MediaHelper

class LivePosterView : FrameLayout{

    /**
     * Every constructor inflates the same poster layout with this view as root, so its children
     * are reachable by findViewById in setData.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.lib_live_share_poster, this)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.lib_live_share_poster, this)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.lib_live_share_poster, this)
    }

    fun setData(data: LiveShareData) {
        findViewById<ImageView>(R.id.live_icon)?.let {
            // The same default drawable is passed for both placeholder slots of the loader.
            MediaHelper.loadImageWithPlaceholder(it, data.coverUrl, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
        }
        // The result has the shape "yyyy-MM-dd HH:mm (offset)": the formatted start time, a space,
        // then the offset text in parentheses.
        var reservationTime =
            DateUtils.formatUtcPattern(
                data.startTime,
                "yyyy-MM-dd HH:mm"
            ) + " (${DateUtils.getUtcOffsetText()})"
        findViewById<TextView>(R.id.live_start_time)?.text =reservationTime
        findViewById<TextView>(R.id.live_title)?.text = data.title
        findViewById<ImageView>(R.id.live_anchor_icon)?.let {
            MediaHelper.loadCornerImage(it, data.anchorAvatar, 2f, R.drawable.default_member_b, R.drawable.default_member_b)
        }
        findViewById<TextView>(R.id.live_anchor_name)?.text = data.anchorName

        // The QR image is set only when qrContent is neither null nor empty; otherwise the image
        // view keeps whatever it already shows.
        if (!data.qrContent.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.live_share_qr)?.let {
                // The bitmap is requested at 512 by 512 and built on the calling thread before it
                // is assigned.
                val bitmap = CommonUtils.createQrCode(data.qrContent, 512, 512)
                it.setImageBitmap(bitmap)
            }
        }

        // 设置 AI 概述文本的行距
        findViewById<TextView>(R.id.ai_digest)?.let { textView ->
            // 设置行高为 20dp
            val lineHeightPx = SizeUtils.dp2px(20f)
            // The 20dp line height is applied on every call, whether or not a digest is shown.
            TextViewCompat.setLineHeight(textView, lineHeightPx)
        }

        // 处理 AI digest 数据
        if (TextUtils.isEmpty(data.aiDigest)) {
            // 如果没有 AI 概述数据，隐藏布局并调整间距
            findViewById<android.widget.RelativeLayout>(R.id.ai_digest_layout)?.visibility = View.GONE
            
            // 当 AI digest 不存在时，需要增加间距
            // 找到分享底部栏的 ConstraintLayout
            val shareBottomBar = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.live_detail_share_bottom_bar)
            // The safe cast yields null when the bar's params do not carry margins, and then the
            // margin is left unchanged.
            val params = shareBottomBar?.layoutParams as? ViewGroup.MarginLayoutParams
            
            params?.let {
                it.topMargin = SizeUtils.dp2px(18f)
                // The params are assigned back so the view requests a new layout; changing the
                // margin field alone would not trigger one.
                shareBottomBar?.layoutParams = it
            }
        } else {
            // 显示 AI 概述并设置内容
            findViewById<android.widget.RelativeLayout>(R.id.ai_digest_layout)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.ai_digest)?.text = data.aiDigest
            
            // 恢复默认间距
            val shareBottomBar = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.live_detail_share_bottom_bar)
            val params = shareBottomBar?.layoutParams as? ViewGroup.MarginLayoutParams
            
            params?.let {
                // Resetting to 0 removes the 18dp gap a previous digest-less call may have added.
                it.topMargin = 0
                shareBottomBar?.layoutParams = it
            }
        }
    }

}
