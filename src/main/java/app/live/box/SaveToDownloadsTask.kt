/*
 * Copies the file held by a BoxFileOpenSheet into the shared Downloads collection through
 * MediaStore on a background thread, then shows a success toast. The display name is the last path
 * segment, and the MIME type is looked up from the file extension. If the file, activity, resolver
 * or inserted row is missing, the task returns without writing. Write errors are only logged.
 * onSuccess hides the host activity's loading view when that activity implements LoadingView, then
 * dismisses the sheet.
 */
package app.live.box

import android.content.ContentValues
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.live.R
import app.log.LogFacade
import app.paging.LoadingView
import app.threadpool.BackgroundTask
import com.selmetix.lib.pui.toast.PUIToast
import java.io.FileInputStream
import java.io.OutputStream

class SaveToDownloadsTask(private val sheet: BoxFileOpenSheet) : BackgroundTask() {
    override fun runInBackground() {
        val file = sheet.file ?: return

        val contentValues = ContentValues()
        val absPath = file.absolutePath
        // For example, "/cache/BoxMedia/a.pdf" gives "a.pdf".
        val filename = absPath.substring(absPath.lastIndexOf("/") + 1)
        LogFacade.infoWithTag("W3CBoxFileOpenSheet", "getFileName: $filename")
        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, filename)
        contentValues.put(
            MediaStore.Downloads.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
            )
        )
        val context = sheet.activity ?: return
        val contentResolver = context.contentResolver ?: return
        // The insert creates the Downloads entry first; the bytes are written to the returned Uri
        // afterwards.
        val fileUri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues) ?: return
        try {
            val fos: OutputStream? = contentResolver.openOutputStream(fileUri)
            fos.use { _ -> FileInputStream(file).use { input ->
                val buffer = ByteArray(1024)
                var count: Int
                while (input.read(buffer).also { count = it } != -1) {
                    fos?.write(buffer, 0, count)
                }
                fos?.flush()
                fos?.close()
            } }

            PUIToast.showShortToast(R.string.lib_live_box_media_file_save_success)

        } catch (e: Exception) {
            LogFacade.errorWithTag("W3CBoxFileOpenSheet", "write file fail: ${e.message}")
        }

    }

    override fun onSuccess(result: Boolean?) {
        (sheet.activity as? LoadingView)?.dismissLoading2()
        sheet.dismiss()
    }
}
