package app.keyboard.panel.core.helper

import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.keyboard.panel.core.event.listener.KeyboardStateListener

/**
 * Tells its listeners when the soft keyboard over a fragment's view comes up or goes down, read
 * from the view's window insets on each layout pass; only a change is told.
 */
class KeyboardHelper(private val fragment: Fragment) {

    val listeners = ArrayList<KeyboardStateListener>()

    private var visible = false

    /** Starts listening on the fragment's view, which must exist. */
    fun attach() {
        val view = fragment.requireView()
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val insets = ViewCompat.getRootWindowInsets(view) ?: return
                val shown = insets.isVisible(WindowInsetsCompat.Type.ime())
                if (shown != visible) {
                    visible = shown
                    val height = if (shown) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0
                    listeners.toList().forEach { it.onKeyboardChange(shown, height) }
                }
            }
        })
    }
}
