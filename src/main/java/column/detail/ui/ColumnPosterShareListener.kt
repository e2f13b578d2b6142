/*
 * Opens the column poster share sheet on the activity's fragment manager for the matching platform
 * value; every other result is ignored.
 */
package column.detail.ui

import com.selmetix.lib.active.share.SimpleShareSheet
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor
import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet

/**
 * Share callback
 */
class ColumnPosterShareListener(private val activity: ColumnDetailActivityRefactor) : SimpleShareSheet.ShareCallback {
    override fun onResult(platform: Int) {
        // channel 4 opens the poster share sheet
        if (platform == 4) {
            // A new sheet instance is created for each matching result.
            ColumnPosterShareSheet().show(activity.supportFragmentManager)
        }
    }
}
