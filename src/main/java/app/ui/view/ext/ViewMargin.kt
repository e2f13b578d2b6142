package app.ui.view.ext

import android.view.View
import android.view.ViewGroup

/**
 * Sets the view's margins (none by default); a view without margin layout params gets full-width ones.
 */
fun View.margin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}
