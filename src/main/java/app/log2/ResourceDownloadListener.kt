/*
 * Receives download callbacks for one H5 resource zip described by a VersionData, logging each
 * stage and installing the zip on completion. onComplete checks the file's MD5 against
 * versionData.md5. It then confirms that the target folder web/<versionCode> and every zip entry
 * resolve inside the web directory. After unzipping, it saves a CachedWebResourceInfo with the
 * resulting file count into the preferences that LocalH5Helper reads and posts
 * WebResourceUpdatedEvent on the default MessageChannel. Any failed check returns before
 * preferences are touched, so the previously recorded version stays in place.
 */
package app.log2

import android.content.Context
import android.util.Base64
import app.calendar.Md5Hasher
import app.common.CommonUtils
import app.download.DownloadTaskListener
import app.log.LogFacade
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ZipUtils
import com.selmetix.lib.common.api.data.VersionData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.web.helper.api.CachedWebResourceInfo
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.zip.ZipFile

/**
 * Created by VersionCheckCallback.updateResource, one per download. Its versionData supplies both
 * the expected hash and the install folder name.
 */
class ResourceDownloadListener(
    private val versionData: VersionData,
    private val context: Context,
) : DownloadTaskListener {
    override fun onStart(taskId: String) {
        LogFacade.debugWithTag("LocalH5Helper", "download start： " + versionData.versionCode)
    }

    override fun onResume(taskId: String, size: Long) {
        LogFacade.debugWithTag("LocalH5Helper", "download connected: " + versionData.versionCode + " totalSize: " + size)
    }

    override fun onPause(taskId: String) {
        LogFacade.errorWithTag("LocalH5Helper", "download interrupt:" + versionData.versionCode)
    }

    override fun onProgress(taskId: String, progress: Int, percent: Long) {
        LogFacade.debugWithTag("LocalH5Helper", "download progress： " + versionData.versionCode + " " + percent)
    }

    override fun onFailure(taskId: String) {
        LogFacade.errorWithTag("LocalH5Helper", "download error:" + versionData.versionCode)
    }

    override fun onComplete(taskId: String, path: String) {
        LogFacade.debugWithTag("LocalH5Helper", "download finish: " + versionData.versionCode + " path: " + path)

        // validate the content of zip file
        val fileMd5 = getFileMD5(path)
        LogFacade.debugWithTag("LocalH5Helper", "md5: $fileMd5")

        // The hex digest is compared ignoring case, so an upper-case md5 from the server still
        // matches. A null digest from a read failure always fails verification.
        val verifyResult = !fileMd5.isNullOrEmpty() && fileMd5.equals(versionData.md5, ignoreCase = true)
        LogFacade.debugWithTag("LocalH5Helper", "verify zip file success: $verifyResult")

        if (!verifyResult) {
            return
        }

        // begin unzip
        val zipFile = File(path)
        val webDir = File(context.filesDir.absolutePath + File.separator + "3C_private" + File.separator + "web")
        val dir = context.filesDir.absolutePath + File.separator + "3C_private" + File.separator + "web" + File.separator + versionData.versionCode
        val outFile = File(dir)
        // versionCode becomes a path segment; a value such as "../x" canonicalizes outside the web
        // folder and is rejected here.
        if (!isInsideDir(webDir, outFile)) {
            LogFacade.errorWithTag("LocalH5Helper", "invalid version: " + versionData.versionCode)
            return
        }
        if (!outFile.exists() || !outFile.isDirectory) {
            outFile.mkdirs()
        }

        // Every entry name is resolved against the output folder before extraction, so a single
        // entry like "../../a.js" stops the install before any file is unzipped.
        if (!zipEntriesInsideDir(zipFile, outFile)) {
            LogFacade.errorWithTag("LocalH5Helper", "invalid zip entry: " + versionData.versionCode)
            return
        }

        try {
            val unzippedFileNames = ZipUtils.unzipFile(zipFile, outFile)
            LogFacade.debugWithTag("LocalH5Helper", "unzip zip file success: " + unzippedFileNames.size)
            val resourceInfo = CachedWebResourceInfo().also {
                it.version = versionData.versionCode
                it.md5 = versionData.md5
                // The count is taken from the folder after unzipping; getCurrentVersion recounts
                // it later to detect a damaged cache.
                it.fileCount = LocalH5Helper.countFiles(outFile)
            }

            val prefs = LocalH5Helper.prefs(context)
            // The JSON is transformed and Base64-encoded, the reverse of readCachedInfo's
            // decodePayload step. apply writes asynchronously, and the event is posted right
            // after.
            prefs.edit()
                .putString(CommonUtils.prefKey("current_version"),
                    Base64.encodeToString(CommonUtils.transformPayload(JSON.toJSONString(resourceInfo)).toByteArray(), Base64.DEFAULT)
                )
                .apply()

            MessageChannel.getDefault().post(WebResourceUpdatedEvent())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isInsideDir(base: File, child: File): Boolean {
        return try {
            // Appending the separator requires a strict subfolder, so base itself or a sibling
            // like "web2" fails. Any canonicalization error also counts as outside.
            child.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    private fun zipEntriesInsideDir(zipFile: File, outDir: File): Boolean {
        return try {
            val basePath = outDir.canonicalPath
            ZipFile(zipFile).use { zip ->
                zip.entries().asSequence().all {
                    val entryPath = File(outDir, it.name).canonicalPath
                    // An entry that resolves to the base folder itself is allowed. all stops at
                    // the first escaping entry, and a zip that cannot be opened returns false.
                    entryPath == basePath || entryPath.startsWith(basePath + File.separator)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Streams the file in 1 KB chunks through MessageDigest and writes each digest byte as two hex
     * characters, high nibble first, e.g. 16 bytes give 32 characters. Returns null if the file
     * cannot be read.
     */
    private fun getFileMD5(path: String): String? {
        val buffer = ByteArray(1024)
        return try {
            val stream = FileInputStream(path)
            val digest = MessageDigest.getInstance("MD5")
            while (true) {
                val read = stream.read(buffer)
                if (read <= 0) {
                    break
                }
                digest.update(buffer, 0, read)
            }
            stream.close()
            val bytes = digest.digest()
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                builder.append(Md5Hasher.HEX_DIGITS[(b.toInt() and 0xf0) ushr 4])
                builder.append(Md5Hasher.HEX_DIGITS[b.toInt() and 0xf])
            }
            builder.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
