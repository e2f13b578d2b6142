/*
 * Closes the language sheet, then sends action 0 to a "zh" digest and action 1 to an "en" digest
 * through MediaOperationFragment.downloadDigest. Other actions do nothing more.
 */
package j.k.h.e.amtg

import com.selmetix.lib.pui.sheet.SimpleActionSheet

class DigestLanguageCallback(
    private val sheet: SimpleActionSheet,
    private val fragment: MediaOperationFragment
) : SimpleActionSheet.SimpleActionSheetCallback {
    override fun onAction(action: Int) {
        sheet.dismissImmediately()
        when(action) {
            0 -> {
                MediaOperationFragment.downloadDigest(fragment, "zh")
            }
            1 -> {
                MediaOperationFragment.downloadDigest(fragment, "en")
            }
        }
    }
}
