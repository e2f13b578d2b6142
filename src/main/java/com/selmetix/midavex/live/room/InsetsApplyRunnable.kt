/*
 * Posted task that passes the fragment's stored navBarHeight to onBottomInsetChanged.
 */
package com.selmetix.midavex.live.room

class InsetsApplyRunnable(private val fragment: BaseLiveContentFragment): Runnable {
    override fun run() {
        fragment.onBottomInsetChanged(fragment.navBarHeight)
    }
}
