/*
 * Turns a tap on a row's delete control into a confirmation dialog that names the row's file, with
 * the deletion itself left to DeleteFileConfirmListener.
 */
package app.live.document

import android.view.View
import com.selmetix.lib.pui.clever.ItemClickListener
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.midavex.live.document.UploadDocumentListFragment
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import live.R

class FileDeleteClickListener (
    private val fragment: UploadDocumentListFragment
) : ItemClickListener {

    override fun onItemChildClick(view: View?, position: Int) {
        // Only the delete child view reacts; taps on the row's other children do nothing here.
        if (view?.id == R.id.tv_delete) {
            // Every item at this position is expected to be a LiveConvertedFile, or the cast
            // throws.
            val itemData = fragment.adapter.getItem(position) as LiveConvertedFile
            val fileName = itemData.fileName
            DialogFactory.showMessageDialog(
                fragment.activity,
                null, "${fragment.getString(R.string.lib_pui_delete)}:$fileName?",
                fragment.getString(R.string.lib_pui_delete),
                DeleteFileConfirmListener(itemData, fragment),
                fragment.getString(R.string.rtc_cancel), null
            )
        }
    }

    override fun onItemClick(view: View?, position: Int) {

    }
}
