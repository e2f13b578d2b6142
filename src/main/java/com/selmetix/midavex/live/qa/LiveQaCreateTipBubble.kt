/*
 * Shows a small floating bubble built from the Q&A bubble layout, sized to a width from a
 * dimension resource and a height of 44dp, with a transparent background and outside touches
 * enabled. Tapping the bubble is handled by a QaTipDismissListener that is given this popup.
 */
package com.selmetix.midavex.live.qa

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils

import app.base.live.nav.R
import live.qa.QaTipDismissListener

class LiveQaCreateTipBubble(val ctx: Context) : PopupWindow(ctx) {
    init {
        val view = LayoutInflater.from(ctx)
            .inflate(R.layout.lib_live_pop_qa_bubble, null)
        val width = ctx.resources
            .getDimensionPixelOffset(R.dimen.lib_live_detail_qa_bubble_width)
        val height = SizeUtils.dp2px(44f)
        // The inflated view has no parent, so it gets explicit layout params that match the
        // popup's own width and height set below.
        view.layoutParams = ViewGroup.LayoutParams(width, height)
        contentView = view

        this.width = width
        this.height = height
        val transparent = ContextCompat
            .getDrawable(ctx, R.drawable.transparent)
        setBackgroundDrawable(transparent)
        isOutsideTouchable = true

        view.setOnClickListener(QaTipDismissListener(this))
    }
}
