package com.selmetix.lib.pui.softinput

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

/** Hides the soft keyboard of the fragment's window. */
fun Fragment.hideSoftInput() {
    activity?.hideSoftInput()
}

/** Hides the soft keyboard of the activity's window. */
fun Activity.hideSoftInput() {
    hideSoftInput(window.decorView)
}

/** Hides the soft keyboard that the view's window shows. */
fun hideSoftInput(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Focuses the view and shows the soft keyboard for it. */
fun showSoftInput(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Whether the soft keyboard shows over the fragment's window. */
fun Fragment.hasSoftInput(): Boolean {
    val decor = activity?.window?.decorView ?: return false
    val insets = ViewCompat.getRootWindowInsets(decor) ?: return false
    return insets.isVisible(WindowInsetsCompat.Type.ime())
}

/**
 * While the soft keyboard shows, moves [transition] up just far enough that [float] stays [margin]
 * pixels above the keyboard (only while [editText] has the focus, when one is given), and back down
 * when it goes; [onChanged] hears each change of the keyboard's height after the first layout.
 */
@JvmOverloads
fun Fragment.setWindowSoftInput(
    float: View?,
    transition: View?,
    editText: EditText?,
    margin: Int = 0,
    onChanged: (() -> Unit)? = null
) {
    val decor = activity?.window?.decorView ?: return
    var lastHeight = -1
    decor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view == null) {
                decor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }
            val insets = ViewCompat.getRootWindowInsets(decor)
            val height = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
            if (height == lastHeight) {
                return
            }
            val changed = lastHeight != -1
            lastHeight = height
            val target = transition ?: float
            if (target != null && float != null) {
                if (height > 0 && (editText == null || editText.hasFocus())) {
                    val frame = Rect()
                    float.getGlobalVisibleRect(frame)
                    val overlap = frame.bottom - target.translationY.toInt() + margin - (decor.height - height)
                    target.translationY = -overlap.coerceAtLeast(0).toFloat()
                } else {
                    target.translationY = 0f
                }
            }
            if (changed) {
                onChanged?.invoke()
            }
        }
    })
}
