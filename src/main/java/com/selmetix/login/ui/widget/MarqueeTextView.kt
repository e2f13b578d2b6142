/*
 * Single-line text view that either scrolls its text as a marquee or cuts it with an end ellipsis.
 * Every constructor calls init, and only the Context-and-Boolean constructor can choose the
 * ellipsis mode.
 */
package com.selmetix.login.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 自定义可滚动的文字控件
 */
class MarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        init(true)
    }

    /**
     * @param isMarquee 是否滚动
     */
    constructor(
        context: Context, isMarquee: Boolean
    ) : super(context) {
        init(isMarquee)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(true)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(true)
    }

    fun init(isMarquee: Boolean) {
        if (isMarquee) {
            ellipsize = TextUtils.TruncateAt.MARQUEE
            // A limit of -1 repeats the marquee forever.
            marqueeRepeatLimit = -1
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        }
        maxLines = 1
        setSingleLine()
        isFocusableInTouchMode = true
        isFocusable = true
    }

    /**
     * Marquee scrolling runs only while the view reports focus, so returning true keeps it moving
     * without real focus.
     */
    override fun isFocused(): Boolean {
        //使Textview始终视为已获取焦点
        return true
    }
}
