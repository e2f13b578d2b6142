/*
 * Base class for the no-permission pages. It gives subclasses a helper that paints text with a
 * horizontal four-colour gradient and a helper that closes the dialog hosting the fragment.
 */
package j.k.h.e.o0.f1.permission

import android.graphics.Color
import androidx.fragment.app.DialogFragment
import com.selmetix.lib.pui.LinearGradientFontSpan
import com.selmetix.midavex.live.room.BaseLiveContentFragment

abstract class GradientTitleFragment : BaseLiveContentFragment() {

    fun applyGradientText(input:CharSequence): CharSequence {
        return LinearGradientFontSpan.buildLinearGradientSpannable(input,
            BUTTON_TEXT_COLORS,
            COLOR_GRADIENT_POSITIONS,
            LinearGradientFontSpan.GRADIENT_ORIENTATION_HORIZONTAL
        )
    }

    /**
     * Does nothing when there is no parent fragment or the parent is not a DialogFragment.
     */
    fun dismissParentDialog() {
        (parentFragment as? DialogFragment)?.dismiss()
    }

    companion object {
        /**
         * Colours pair index by index with COLOR_GRADIENT_POSITIONS, so both arrays must keep the
         * same length, currently four.
         */
        @JvmField
        val BUTTON_TEXT_COLORS = intArrayOf(
            Color.parseColor("#FF3862ED"), Color.parseColor("#FF274CDA"), Color.parseColor(
                "#FF49DBD0"), Color.parseColor("#FFB388E8"))

        /**
         * 按钮文字渐变色的位置
         */
        @JvmField
        val COLOR_GRADIENT_POSITIONS = floatArrayOf(0F, 0.27F, 0.74F, 1F)
    }
}
