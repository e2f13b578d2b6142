package com.selmetix.lib.pui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

/**
 * The toolbar of TitleBar: a Toolbar whose title is a centred, single-line TextView that can scroll
 * as a marquee.
 */
class CustomToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {
    private val titleView = TextView(context)

    init {
        titleView.gravity = Gravity.CENTER
        titleView.isSingleLine = true
        titleView.ellipsize = TextUtils.TruncateAt.END
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun getTitleText(): CharSequence? = titleView.text

    fun getTitleTextView(): TextView = titleView

    fun setTitleText(title: CharSequence?) {
        titleView.text = title
    }

    override fun setTitleTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    /** size in sp. */
    fun setTitleTextSize(size: Int) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    fun setMarquee(marquee: Boolean) {
        if (marquee) {
            titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
            titleView.marqueeRepeatLimit = -1
        } else {
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /** A marquee title scrolls only while it is selected. */
    fun setTitleFocus(focus: Boolean) {
        titleView.isSelected = focus
    }
}
