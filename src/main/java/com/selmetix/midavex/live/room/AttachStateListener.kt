/*
 * Attach listener that removes itself on its first window attach and then has the fragment read
 * the navigation-bar insets again.
 */
package com.selmetix.midavex.live.room

import android.view.View

class AttachStateListener(
    private val view: View,
    private val fragment: BaseLiveContentFragment) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        fragment.refreshInsets(v)
    }
    override fun onViewDetachedFromWindow(v: View) {}
}
