/*
 * Action sheet offering save, send, open and cancel actions for a single file. showFile shows the
 * sheet and records the file. Each click handler receives the sheet itself and reads file from it.
 * onSheetResume closes the sheet at once when no file is set.
 */
package app.live.box

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.live.R
import com.selmetix.lib.pui.sheet.ActionSheet
import java.io.File

class BoxFileOpenSheet : ActionSheet() {

    /**
     * JvmField exposes this as a plain public field to Java callers such as the click handlers.
     */
    @JvmField
    var file: File? = null

    fun showFile(manager: FragmentManager, file: File) {
        super.show(manager)
        this.file = file
    }

    override fun buildContent(parent: RelativeLayout, inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.lib_live_sheet_box_file_open, parent, false)
        return view
    }

    override fun onSheetResume() {
        // Without a file there is nothing for the actions to work on, so the sheet closes
        // immediately instead of resuming.
        if (file == null) {
            dismissImmediately()
        } else {
            super.onSheetResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The save row and its divider are hidden on devices below API 29 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.view?.findViewById<TextView>(R.id.file_save)?.visibility = View.GONE
            this.view?.findViewById<View>(R.id.file_save_divider)?.visibility = View.GONE
        }
        // The listener is still attached below Q, but a view with GONE visibility receives no
        // taps.
        this.view?.findViewById<TextView>(R.id.file_save)?.setOnClickListener(SaveToGalleryClick(this))
        this.view?.findViewById<TextView>(R.id.file_send)?.setOnClickListener(FileShareClick(this))
        this.view?.findViewById<TextView>(R.id.file_open)?.setOnClickListener(FileOpenClick(this))
        this.view?.findViewById<TextView>(R.id.cancel)?.setOnClickListener(BoxSheetDismissClick(this))
    }

    companion object {
        const val INITIAL_STATE = 0x00
    }
}
