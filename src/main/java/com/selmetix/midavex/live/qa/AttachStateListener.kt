/*
 * Defers the fragment's bottom-inset update until the view first attaches to a window, then
 * unregisters itself so it fires once.
 */
package com.selmetix.midavex.live.qa

import android.view.View

class AttachStateListener(
    private val view: View,
    private val fragment: LiveQaFragmentV2
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        fragment.run { updateBottomInset(v) }
    }

    override fun onViewDetachedFromWindow(v: View) {
    }

}
