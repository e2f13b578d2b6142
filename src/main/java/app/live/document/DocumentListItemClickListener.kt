/*
 * Handles taps in the document list. A row tap, or a tap on its doc_content child, logs the same
 * tracking event and opens the file through showFileContent. A tap on tv_delete logs another event
 * and asks for confirmation first. Each handler reads the item at the tapped position from the
 * fragment's adapter, which must hold LiveConvertedFile items or the cast throws.
 */
package app.live.document

import android.view.View
import app.live.R
import com.selmetix.lib.pui.clever.ItemClickListener
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.midavex.live.document.LiveDocumentListFragment
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import j.k.h.e.o0.liveroom.LiveRoomHelper

class DocumentListItemClickListener(
    private val fragment: LiveDocumentListFragment,
): ItemClickListener {

    override fun onItemClick(view: View?, position: Int) {
        LiveRoomHelper.trackSimpleEvent(fragment.handleProvider, "922603190124")
        val fileId =
            (fragment.adapter.getItem(position) as LiveConvertedFile).fileId
        fragment.showFileContent(fileId)
    }

    override fun onItemChildClick(view: View?, position: Int) {
        // Child views with any other id, and a null view, are ignored.
        when (view?.id) {
            R.id.tv_delete -> {
                LiveRoomHelper.trackSimpleEvent(fragment.handleProvider, "922603190125")
                val file = fragment.adapter.getItem(position) as LiveConvertedFile
                val activity = fragment.activity
                // With no attached activity the dialog is skipped and nothing is deleted.
                if (activity != null) {
                    // The title is empty and the message is the delete label, a colon, the file
                    // name and a question mark. Confirming goes to DeleteDocumentDialogListener;
                    // cancel passes no listener.
                    DialogFactory.showMessageDialog(
                        activity, "", activity.getString(R.string.lib_pui_delete) + ":" + file.fileName + "?",
                        activity.getString(R.string.lib_pui_delete),
                        DeleteDocumentDialogListener(fragment, file),
                        activity.getString(R.string.rtc_cancel), null
                    )
                }
            }
            // Same path as onItemClick, so tapping the content area acts like tapping the whole
            // row.
            R.id.doc_content -> {
                LiveRoomHelper.trackSimpleEvent(fragment.handleProvider, "922603190124")
                val fileId =
                    (fragment.adapter.getItem(position) as LiveConvertedFile).fileId
                fragment.showFileContent(fileId)
            }
        }
    }

}
