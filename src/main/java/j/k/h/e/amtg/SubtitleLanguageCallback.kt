/*
 * Closes the language sheet, then sends action 0 to "zh" subtitles and action 1 to "en" subtitles
 * through MediaOperationFragment.downloadSubtitle. Other actions do nothing more.
 */
package j.k.h.e.amtg

import com.selmetix.lib.pui.sheet.SimpleActionSheet

class SubtitleLanguageCallback(
    private val sheet: SimpleActionSheet,
    private val fragment: MediaOperationFragment
) : SimpleActionSheet.SimpleActionSheetCallback {
    override fun onAction(action: Int) {
        sheet.dismissImmediately()
        when(action) {
            0 -> {
                MediaOperationFragment.downloadSubtitle(fragment, "zh")
            }
            1 -> {
                MediaOperationFragment.downloadSubtitle(fragment, "en")
            }
        }
    }
}
