/*
 * Lets a user pick a PDF for a live session and uploads it for conversion. showPicker opens
 * UploadMenuDialog, whose onChosen launches the system content picker. FilePickResultHandler hands
 * the chosen Uri back to handlePickedUri, which turns it into a local path, checks it and starts a
 * multipart upload whose result UploadCallback reports. callback must be set before the result
 * arrives, or no upload starts.
 */
package live.document.pick

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.text.TextUtils
import app.activityresult.ActivityResultManager
import app.callback.Reporter
import app.fileupload.FilePickRequest
import app.log.LogFacade
import app.media.MediaHelper
import app.site.config.SiteConfig
import j.k.e.c.upload.UploadMenuDialog
import app.common.CommonUtils
import com.tencent.bugly.crashreport.CrashReport
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import live.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FilePicker(val activity: Activity, val liveId: Int, val mode: Int) {

    /**
     * Set by the host; it answers whether a path is already converted, tracks the uploading flag
     * and receives upload outcomes.
     */
    var callback: FilePickerCallback? = null

    fun showPicker() {
        val dialog = UploadMenuDialog(
            activity,
            object : UploadMenuDialog.ImportCallback {
                override fun onChosen() {
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf("application/pdf")
                    )
                    intent.type = "*/*"
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    ActivityResultManager.getInstance()
                        .startForResult(activity, intent, FilePickResultHandler(this@FilePicker))
                }

            }, liveId, mode
        )
        dialog.show()
    }

    fun handlePickedUri(uri: Uri) {
        LogFacade.error("PickFileUtils: $uri")
        var fileLocalPath: String? = null
        // Content Uris are copied into local storage. The file name is taken from the first of
        // these that gives one: the provider's display name, the last segment of the Uri path, or
        // the last segment of the path that CommonUtils resolves.
        if (uri.toString().startsWith("content:")) {
            // 获取文件名
            var fileName: String? = queryDisplayName(uri)
            LogFacade.warn("FileUtils getFileName getName from cursor: $fileName")
            if (fileName == null) {
                // For example, a path ending in /docs/report.pdf yields report.pdf, and a path
                // with no slash is used whole.
                val fullName = uri.path!!
                val index = fullName.lastIndexOf('/')
                fileName = if (index != -1) fullName.substring(index + 1) else fullName
            }
            LogFacade.warn("FileUtils getFileName getName from split path: $fileName")

            // 某些 uri 是正常的系统图库 uri，可以 parse 出文件名
            if (fileName.isNullOrEmpty()) {
                // 继续获取文件名
                val realPath = CommonUtils.getPathFromUri(activity, uri)
                val name = realPath ?: ""
                fileName = name.split("/").last()
            }
            // A failed copy leaves the path null, which shows the failure toast below.
            fileLocalPath = try { copyUriToLocalFile(uri, fileName!!) } catch (e: Exception) { null }
        } else {
            fileLocalPath = CommonUtils.getPathFromUri(activity, uri)
        }
        LogFacade.info("fileLocalPath:$fileLocalPath")
        if (TextUtils.isEmpty(fileLocalPath)) {
            PUIToast.showShortToast(activity.getString(R.string.rtc_getfile_fa))
            return
        } else if (callback?.isFileConverted(fileLocalPath!!) == true) {
            return
        }
        if (!TextUtils.isEmpty(fileLocalPath) && callback != null) {
            // The check is case-insensitive, so report.PDF passes.
            if (!fileLocalPath!!.lowercase()
                    .endsWith(".pdf")
            ) {
                PUIToast.showShortToast(activity.getString(R.string.rtc_not_supported))
                return
            }
            if (FilePickRequest.isOversized(File(fileLocalPath))) {
                PUIToast.showShortToast(activity.getString(R.string.rtc_size_over))
                return
            }
            // The uploading flag goes up only after every check passes; UploadCallback lowers it
            // on success or error.
            callback?.setUploading(true)
            // This local shadows the callback property, so from here on callback means the upload
            // reporter.
            val callback: Reporter<LiveConvertedFile> = UploadCallback(this)
            val baseUrl = "${SiteConfig.getEnvBaseUrl()}/RTCConvert"
            var url: String = "$baseUrl/file/convert"
            // With liveId 42 the URL ends in /RTCConvert/file/convert?liveId=42; an id of zero or
            // below sends no query.
            if (liveId > 0) {
                url = "$url?liveId=$liveId"
            }
            MediaHelper.uploadMultipart(callback, url, File(fileLocalPath))
        } else {
            LogFacade.error(
                "info = " + liveId + " filePath = " + fileLocalPath + " isViewAttached() = " + (callback != null)
            )
        }
    }

    //文件名的查找
    private fun queryDisplayName(uri: Uri): String? {
        var displayName: String? = null
        if (uri.scheme == "content") {
            val cursor = activity.getContentResolver().query(uri, null, null, null, null)
            try {
                // Only the first row is read. A null cursor, an empty result or a failed lookup
                // leaves the name null, and the cursor is closed in every case.
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogFacade.error("FileUtils getFileName Exception: " + e.message)
            } finally {
                if (cursor != null) {
                    cursor.close()
                }
            }
        }
        return displayName
    }

    @Throws(IOException::class)
    private fun copyUriToLocalFile(uri: Uri, fileName: String): String {
        val f = File(activity.filesDir.absolutePath)
        if (!f.isDirectory) {
            val ret = f.mkdirs()
            if (!ret) {
                LogFacade.errorWithTag("GetProviderFile", "mkdirs failed")
                throw NullPointerException()
            }
        }
        // Only the last name component is kept. The canonical parent check rejects names that
        // still leave the directory; for example, ".." resolves one level above it.
        val dstFile = File(f, File(fileName).name)
        if (dstFile.canonicalFile.parentFile != f.canonicalFile) {
            LogFacade.errorWithTag("GetProviderFile", "invalid file name: $fileName")
            throw NullPointerException()
        }
        try {
            // A file with the same name is replaced, so picking the same document twice overwrites
            // the earlier copy.
            if (dstFile.exists()) {
                dstFile.delete()
            }
            dstFile.createNewFile()
            FileOutputStream(dstFile).use { fos ->
                activity.getContentResolver()
                    .openInputStream(uri)!!.use { fis: InputStream ->
                    val buf = ByteArray(4096)
                    var len = 0
                    // Copies in 4096-byte chunks until read returns a non-positive count; use
                    // closes both streams even when a copy fails.
                    while (true) {
                        len = fis.read(buf)
                        if (len > 0) {
                            fos.write(buf, 0, len)
                        } else {
                            fos.flush()
                            break
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            if (CommonUtils.buglyContext != null) {
                CrashReport.postCatchedException(e)
            }
            LogFacade.errorWithTag("GetProviderFile", "read file exception: " + e.message)
            throw NullPointerException()
        }
        return dstFile.absolutePath
    }

    interface FilePickerCallback {
        fun onUploadSuccess(s: LiveConvertedFile?)
        fun onError(errorMessage: String)
        fun isFileConverted(s: String): Boolean
        fun setUploading(uploading: Boolean)
    }
}
