/*
 * An action sheet that offers to save, share or open one file. The click listeners receive the
 * sheet itself and read its file field. onSheetResume closes the sheet at once if file is still
 * null, so the sheet needs a file before it resumes.
 */
package app.download

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.res.R
import com.selmetix.lib.pui.sheet.ActionSheet
import java.io.File

class FileOpenSheet : ActionSheet() {

    @JvmField
    var file: File? = null

    fun showWithFile(fm: FragmentManager?,
                     file: File) {
        super.show(fm)
        // Assigned after show(fm) returns. onSheetResume checks this field when the sheet resumes.
        this.file = file
    }
    override fun buildContent(container: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.lib_common_sheet_file_open, container, false)
    }

    override fun onSheetResume() {
        if (file == null) {
            dismissImmediately()
        } else {
            super.onSheetResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Save is hidden below Android 10 (Q) because saving uses MediaStore.Downloads, which
        // exists only from API 29.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            view.findViewById<TextView>(R.id.file_save)?.visibility = View.GONE
            view.findViewById<View>(R.id.file_save_divider)?.visibility = View.GONE
        }
        view.findViewById<TextView>(R.id.file_save)?.setOnClickListener(SaveFileClickListener(this))
        view.findViewById<TextView>(R.id.file_send)?.setOnClickListener(ShareFileClickListener(this))
        view.findViewById<TextView>(R.id.file_open)?.setOnClickListener(OpenFileClickListener(this))
        view.findViewById<TextView>(R.id.cancel)?.setOnClickListener(CancelClickListener(this))
    }

    companion object {

        const val DEFAULT_MODE = 0
    }
}
