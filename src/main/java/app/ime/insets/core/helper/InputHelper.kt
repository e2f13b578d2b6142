package app.ime.insets.core.helper

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.ime.insets.core.event.callback.InsetsCallback

/**
 * Tells its listeners whether the soft keyboard shows over a fragment's view, and how high it is:
 * now, on [refresh], and at the end of each keyboard animation after that.
 */
class InputHelper(private val fragment: Fragment) {

    val listeners: MutableList<InsetsCallback> = ArrayList()

    fun refresh() {
        val view = fragment.view ?: return
        ViewCompat.setWindowInsetsAnimationCallback(view,
            object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
                override fun onProgress(insets: WindowInsetsCompat,
                                        running: MutableList<WindowInsetsAnimationCompat>) = insets

                override fun onEnd(animation: WindowInsetsAnimationCompat) = report(view)
            })
        report(view)
    }

    private fun report(view: View) {
        val insets = ViewCompat.getRootWindowInsets(view) ?: return
        val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        listeners.toList().forEach { it.onInsetsChanged(insets.isVisible(WindowInsetsCompat.Type.ime()), height) }
    }
}
