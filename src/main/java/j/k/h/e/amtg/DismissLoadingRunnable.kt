/*
 * When run, hides the given fragment's loading indicator through dismissLoading2.
 */
package j.k.h.e.amtg

import com.selmetix.midavex.live.amtg.AMTGOperationFragment

class DismissLoadingRunnable(
    val target: Any,
    val fragment: AMTGOperationFragment) :
    Runnable {
    override fun run() {
        fragment.dismissLoading2()
    }

}
