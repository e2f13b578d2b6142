/*
 * Posted by refreshInsets, it passes the fragment's navBarHeight at run time to
 * onBottomInsetChanged.
 */
package com.selmetix.midavex.live.room

class InsetsPostRunnable(private val fragment: BaseLiveContentFragment): Runnable {
    override fun run() {
        fragment.let { f ->
            f.onBottomInsetChanged(f.navBarHeight)
        }
    }
}
