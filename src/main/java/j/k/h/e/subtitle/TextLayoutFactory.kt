/*
 * Builds a StaticLayout for a range of text, using a given paint and width.
 */
package j.k.h.e.subtitle

import android.text.StaticLayout
import android.text.TextPaint

interface TextLayoutFactory {

    fun createLayout(
        text: CharSequence,
        start: Int,
        end: Int,
        paint: TextPaint,
        width: Int
    ): StaticLayout

}
