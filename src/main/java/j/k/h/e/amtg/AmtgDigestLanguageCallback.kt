/*
 * Handles a pick in the digest language sheet. It closes the sheet at once, then action 0 requests
 * the "zh" digest and action 1 the "en" one. Any other action only closes the sheet.
 */
package j.k.h.e.amtg

import com.selmetix.lib.pui.sheet.SimpleActionSheet
import com.selmetix.midavex.live.amtg.AMTGOperationFragment

class AmtgDigestLanguageCallback(
    private val sheet: SimpleActionSheet,
    private val fragment: AMTGOperationFragment
) : SimpleActionSheet.SimpleActionSheetCallback {
    override fun onAction(action: Int) {
        sheet.dismissImmediately()
        when(action) {
            0 -> {
                fragment.doDownloadDigest("zh")
            }
            1 -> {
                fragment.doDownloadDigest("en")
            }
        }
    }
}
