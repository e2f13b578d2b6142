package com.selmetix.midavex.live.qa

class PendingTipRunnable(
    fragment: Any, private val target: LiveQaFragmentV2
) : Runnable {

    /**
     * Runs the fragment's pending tip action, if any, when this runnable is posted.
     */
    override fun run() {
        val m = target.pendingTipAction
        m?.run()
    }

}
