/*
 * Handles a pick in the subtitle language sheet. It closes the sheet at once, then action 0
 * requests "zh" subtitles and action 1 "en" subtitles. Any other action only closes the sheet.
 */
package j.k.h.e.amtg

import com.selmetix.lib.pui.sheet.SimpleActionSheet
import com.selmetix.midavex.live.amtg.AMTGOperationFragment

class AmtgSubtitleLanguageCallback(
    private val sheet: SimpleActionSheet,
    private val fragment: AMTGOperationFragment
) : SimpleActionSheet.SimpleActionSheetCallback {
    override fun onAction(action: Int) {
        sheet.dismissImmediately()
        when(action) {
            0 -> {
                fragment.doDownloadSubtitle("zh")
            }
            1 -> {
                fragment.doDownloadSubtitle("en")
            }
        }
    }
}
