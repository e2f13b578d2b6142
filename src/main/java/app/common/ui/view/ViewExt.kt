package app.common.ui.view

import android.view.View

/** Clears the view's padding on all four sides. */
fun View.resetPadding() {
    setPadding(0, 0, 0, 0)
}
