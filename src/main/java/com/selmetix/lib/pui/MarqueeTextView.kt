/*
 * Single-line TextView that either scrolls its text as an endless marquee at 16 dip (title mode)
 * or cuts it with an end ellipsis at 14 dip.
 */
package com.selmetix.lib.pui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {

    /**
     * Java callers also get a one-argument form, which uses title mode.
     */
    @JvmOverloads
    constructor(context: Context, isTitle: Boolean = true) : super(context) {
        init(isTitle)
    }

    /**
     * Views inflated from XML always use title mode, since no attribute selects the mode.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(true)

    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(true)
    }

    /**
     * TextView only runs a MARQUEE while focused, so always answering true keeps the title
     * scrolling even when focus is elsewhere.
     */
    override fun isFocused(): Boolean {
        return true
    }

    private fun init(isTitle: Boolean) {
        if (isTitle) {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // A repeat limit of -1 makes the marquee repeat forever.
            marqueeRepeatLimit = -1
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        maxLines = 1
        isSingleLine = true
        isFocusableInTouchMode = true
        isFocusable = true
    }

}
