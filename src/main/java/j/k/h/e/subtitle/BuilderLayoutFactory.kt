/*
 * Builds a StaticLayout for text from start to end at the given width using StaticLayout.Builder
 * defaults, which needs API 23.
 */
package j.k.h.e.subtitle

import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
class BuilderLayoutFactory : TextLayoutFactory {

    override fun createLayout(text: CharSequence, start: Int, end: Int, paint: TextPaint, width: Int): StaticLayout {
        return StaticLayout.Builder.obtain(text, start, end, paint, width).build()
    }

}
