/*
 * Shows a cancelable loading dialog with download percentages, then opens the downloaded file in
 * BoxFileOpenSheet. It listens as a DownloadCallback on the activity-scoped view model's
 * digestSource from onCreate to onDestroy. Finishing or failing dismisses it, and failing also
 * shows a toast.
 */
package com.selmetix.midavex.live.amtg.download

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.core.live.module.R
import app.live.box.BoxFileOpenSheet
import app.live.box.BoxMediaViewModel
import amtg.download.DownloadCallback
import com.selmetix.lib.pui.dialog.PLoadingDialog
import com.selmetix.lib.pui.toast.PUIToast
import android.app.Dialog
import android.os.Bundle
import java.io.File

class AMTGDownloadingDialog : DialogFragment(), DownloadCallback {

    private lateinit var loadingDialog: PLoadingDialog

    private val viewModel by activityViewModels<BoxMediaViewModel>()

    override fun onStart(taskId: String) {

    }

    override fun onProgress(taskId: String, progress: Int) {
        // A progress of 42 shows as "42%".
        loadingDialog.setMessage("$progress%")
    }

    override fun onFinished(taskId: String, result: String) {
        dismiss()
        val manager = activity?.supportFragmentManager
        if(manager != null) {
            // The sheet is skipped if the activity is already gone.
            BoxFileOpenSheet().showFile(manager, File(result))
        }
    }

    override fun onError(taskId: String, code: Int, msg: String) {
        dismiss()
        PUIToast.showShortToast(R.string.lib_live_amtg_file_download_fail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the callback is registered below and before onCreateDialog returns it,
        // since reading the lateinit field first would throw.
        loadingDialog = PLoadingDialog(activity)
        loadingDialog.setCancelable(true)
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setMessage("")
        // If digestSource is null, no callback is registered and the dialog never updates or
        // closes by itself.
        viewModel.digestSource?.addDownloadCallback(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return loadingDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.digestSource?.removeDownloadCallback(this)
    }
}
