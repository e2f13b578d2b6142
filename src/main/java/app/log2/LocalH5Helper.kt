/*
 * Tracks which downloaded H5 web-resource version can be used. The active version's record is kept
 * encoded in the "3C_private_h5" preferences, its files under filesDir/3C_private/web/<version>
 * and its zip under 3C_private/resource. readCachedInfo decodes the record, and getCurrentVersion
 * checks it against defaultVersion and the unpacked folder. When a check fails, removeVersion
 * clears the record and deletes the folder and the zip. countFiles produces the file total that
 * the download listener stores and getCurrentVersion later recounts, and defaultVersion is the
 * fallback returned by every failed check.
 */
package app.log2

import android.content.Context
import android.content.SharedPreferences
import app.common.CommonUtils
import app.log.LogFacade
import com.alibaba.fastjson.JSON
import com.selmetix.lib.web.helper.api.CachedWebResourceInfo
import java.io.File

object LocalH5Helper {
    var lastModified = -1L
    @JvmField
    var defaultVersion: String = ""

    /** When HomeIdleHandler last ran its version check (ms), shared by every home screen. */
    @JvmField
    var lastCheckTime = 0L

    /**
     * 读取缓存的web信息 当前H5版本
     */
    fun readCachedInfo(context: Context): CachedWebResourceInfo? {
        val prefs = prefs(context)
        // A missing key yields "", which orEmpty also covers, so a device with no record returns
        // null below.
        val version = prefs.getString(CommonUtils.prefKey("current_version"), "").orEmpty()

        if (version.isEmpty()) {
            return null
        } else {
            // The stored text goes through decodePayload before JSON parsing; the matching write
            // in ResourceDownloadListener.onComplete applies transformPayload and then Base64.
            val data = CommonUtils.decodePayload(version)
            val info = JSON.parseObject(data,
                CachedWebResourceInfo::class.java
            )
            // A record that parses but carries no version is treated the same as no record.
            if (info.version.isNullOrEmpty()) {
                return null
            }

            return info
        }
    }

    /**
     * 获取当前在用的版本
     */
    fun getCurrentVersion(context: Context): String {
        val localCache = readCachedInfo(context)

        if (localCache == null || localCache.version == null) {
            return defaultVersion
        }

        // When isVersionAtLeast(defaultVersion, cached version) holds, the cached copy is removed
        // from both preferences and disk and the default is returned instead.
        if (CommonUtils.isVersionAtLeast(defaultVersion, localCache.version!!)) {
            LogFacade.warnWithTag("LocalH5Helper", "getCurrentVersion default big")
            removeVersion(context, localCache.version!!)
            return defaultVersion
        }

        val dir = context.filesDir.absolutePath + File.separator + "3C_private" + File.separator + "web" + File.separator + localCache.version
        val webFile = File(dir)
        // The cache counts as broken if its folder is missing or its recursive file count differs
        // from the fileCount saved at unzip time, e.g. 120 saved but 119 found after a file was
        // lost.
        if (!webFile.exists() || !webFile.isDirectory || localCache.fileCount != countFiles(webFile)) {
            LogFacade.warnWithTag("LocalH5Helper", "getCurrentVersion cache broken")
            removeVersion(context, localCache.version!!)
            return defaultVersion
        }

        LogFacade.warnWithTag("LocalH5Helper", "getCurrentVersion cache available: " + localCache.version)
        return localCache.version!!
    }

    /**
     * Counts regular files recursively, and directories add only their contents. A missing path,
     * an empty tree or a directory whose listFiles returns null all contribute 0.
     */
    fun countFiles(webFile: File): Int {
        var count = 0
        if (webFile.exists()) {
            if (webFile.isDirectory) {
                val files = webFile.listFiles()
                if (files != null) {
                    for (file in files) {
                        count += countFiles(file)
                    }
                }
            } else {
                count++
            }
        }
        return count
    }

    fun prefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("3C_private_h5", Context.MODE_PRIVATE);
    }

    /**
     * Deletes a version's unpacked folder and zip. The preference record is removed only when it
     * names this same version, so purging another version leaves the active record in place.
     */
    fun removeVersion(context: Context, version: String) {
        val prefs = context.getSharedPreferences("3C_private_h5", Context.MODE_PRIVATE)
        val text = prefs.getString(CommonUtils.prefKey("current_version"), "")
        var cache: CachedWebResourceInfo? = null

        if (!text.isNullOrEmpty()) {
            val data = CommonUtils.decodePayload(text)
            val c = JSON.parseObject(data,
                CachedWebResourceInfo::class.java
            )
            if (!c.version.isNullOrEmpty()) {
                cache = c
            }
        }

        if (cache != null && cache.version == version) {
            // commit writes synchronously, so the record is gone before the files are deleted
            // below.
            prefs.edit().remove(CommonUtils.prefKey("current_version")).commit()
        }

        val dir = context.filesDir.absolutePath + File.separator + "3C_private" + File.separator + "web" + File.separator + version
        val webFile = File(dir)
        CommonUtils.deleteFilesRecursively(webFile)

        val zipPath = context.filesDir.absolutePath + File.separator + "3C_private" + File.separator + "resource" + File.separator + version + ".zip"
        val zipFile = File(zipPath)
        if (zipFile.exists()) {
            zipFile.delete()
        }
    }
}
