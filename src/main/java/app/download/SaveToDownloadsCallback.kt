/*
 * Copies the sheet's file into the shared Downloads collection through MediaStore as a background
 * task. It derives the display name and MIME type from the path, inserts a Downloads row, and
 * streams the file into the returned Uri. A toast is shown only if the copy finishes without an
 * exception. onSuccess then hides the host's loading view and dismisses the sheet.
 */
package app.download

import android.content.ContentValues
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.log.LogFacade
import app.paging.LoadingView
import app.res.StringResourceIds
import app.threadpool.BackgroundTask
import app.util.AppUtils2
import com.selmetix.lib.pui.toast.PUIToast
import java.io.FileInputStream

internal class SaveToDownloadsCallback(val sheet: FileOpenSheet) : BackgroundTask() {

    override fun runInBackground() {
        sheet.file?.let { file ->
            val contentValues = ContentValues().apply {
                // The text after the last "/" becomes the name, e.g. "/data/x/report.pdf" gives
                // "report.pdf".
                val fileName = file.absolutePath.let { absolutePath ->
                    absolutePath.substring(absolutePath.lastIndexOf("/") + 1)
                }
                LogFacade.warnWithTag("W3CBoxFileOpenSheet", "getFileName: $fileName")
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                // The extension maps to a MIME type, e.g. "pdf" to "application/pdf". An unknown
                // extension yields null.
                put(
                    MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
                    )
                )
            }
            // A sheet that is no longer attached to an activity ends the task without writing
            // anything.
            val activity = sheet.activity ?: return
            val contentResolver = activity.contentResolver ?: return
            // If the insert returns null, nothing is copied and no toast is shown.
            contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)?.let { saveUri ->
                try {
                    val outputStream = contentResolver.openOutputStream(saveUri)
                    outputStream.use {
                    val fileInputStream = FileInputStream(file)
                    fileInputStream.use {
                        val buffer = ByteArray(1024)
                        var byteCount: Int
                        // Copies in 1 KiB chunks until read returns -1.
                        while (fileInputStream.read(buffer).also {
                                byteCount = it
                            } != -1) {
                            outputStream?.write(buffer, 0, byteCount)
                        }
                        outputStream?.flush()
                        outputStream?.close()
                        fileInputStream.close()
                    }
                    }
                    PUIToast.showShortToast(StringResourceIds.lib_common_file_save_success)
                } catch (e: Exception) {
                    // Any copy error is only logged, and the success toast is skipped.
                    AppUtils2.logException(e, "write file fail: ", "W3CBoxFileOpenSheet")
                }
            }
        }
    }

    override fun onSuccess(result: Boolean?) {
        (sheet.activity as? LoadingView)?.dismissLoading2()
        sheet.dismiss()
    }
}
