package com.selmetix.lib.pui.softinput

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the activity's focused view (or its window's decor view). */
fun Activity.hideSoftInput() {
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Hides the soft keyboard of the fragment's activity; does nothing when it has none. */
fun Fragment.hideSoftInput() {
    activity?.hideSoftInput()
}

/** Hides the soft keyboard from the view's window. */
fun hideSoftInput(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Focuses the view and shows the soft keyboard for it. */
fun showSoftInput(view: View) {
    view.requestFocus()
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
