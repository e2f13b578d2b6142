/*
 * Builds StaticLayouts through the deprecated constructor, which has no API 23 requirement. It
 * uses normal alignment, a spacing multiplier and extra of 0f, and no font padding.
 */
package j.k.h.e.subtitle

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * Creates layouts through the [StaticLayout] constructor.
 */
class DefaultLayoutFactory : TextLayoutFactory {

    override fun createLayout(
        text: CharSequence,
        start: Int,
        end: Int,
        paint: TextPaint,
        width: Int
    ): StaticLayout {
        @Suppress("DEPRECATION")
        return StaticLayout(
            text,
            start,
            end,
            paint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            0f,
            0f,
            false
        )
    }

}
