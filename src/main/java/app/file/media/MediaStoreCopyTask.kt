/*
 * Copies an existing local file into the shared Downloads collection through MediaStore, running
 * as a BackgroundTask off the main thread. It inserts a Downloads row named after the file, with a
 * MIME type guessed from its extension, then streams the bytes into the returned URI in 1 KB
 * chunks. An empty path, a missing file, a null resolver or a null insert result ends the task
 * without writing anything.
 */
package app.file.media

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.threadpool.BackgroundTask
import app.util.AppUtils2
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.FileInputStream

class MediaStoreCopyTask(val path: String, val context: Context) : BackgroundTask() {
    override fun runInBackground() {
        if (TextUtils.isEmpty(path)) {
            return
        }
        val orig = File(path)
        if (!orig.exists()) {
            return
        }
        val contentValues = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, orig.name)
            // getMimeTypeFromExtension returns null for an unknown or empty extension, so the MIME
            // column is then put as null.
            put(
                MediaStore.Downloads.MIME_TYPE,
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(path))
            )
        }
        val resolver = context.contentResolver
        if (resolver != null) {
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            if (uri != null) {
                try {
                    resolver.openOutputStream(uri).use { outputStream ->
                    FileInputStream(orig).use {
                        val buffer = ByteArray(1024)
                        var len: Int
                        // Writing only len bytes keeps the short final chunk from copying stale
                        // buffer contents into the download.
                        while (it.read(buffer).also { len = it } != -1) {
                            outputStream?.write(buffer, 0, len)
                        }
                        outputStream?.flush()
                        outputStream?.close()
                        it.close()
                    }
                    }
                } catch (e: Exception) {
                    // Failures are logged here and not rethrown to the task runner. The partly
                    // written Downloads entry is removed.
                    AppUtils2.logException(e, "write file fail: ", "ALPTTools")
                    resolver.delete(uri, null, null)
                }
            }
        }
    }
}
