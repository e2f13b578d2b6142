/*
 * Resolves the cache file for a downloaded item under the external cache directory. The file is
 * named by the item title or, when the title is empty, by the MD5 hex of outsideFileId. If the
 * file exists but the preferences written after a copy hold a different outsideFileId for that
 * name, the file is deleted so the caller sees it as missing.
 */
package app.live.box

import android.content.Context
import android.text.TextUtils
import live.amtg.download.model.DownloadItem
import com.blankj.utilcode.util.EncryptUtils
import java.io.File

object BoxMediaFileUtils {
    fun getBoxMediaFile(ctx: Context, info: DownloadItem): File {
        val outsideFileId = info.extras.getString("outsideFileId", "")

        val cachedFileName = if (TextUtils.isEmpty(info.title)) {
            EncryptUtils.encryptMD5ToString(outsideFileId)
        } else {
            info.title
        }

        val mediaFileDirPath = StringBuilder("W3C")
            .append(File.separator)
            .append("BoxMedia").toString()
        val mediaFileDir = File(ctx.externalCacheDir, mediaFileDirPath)
        if (!mediaFileDir.exists()) {
            mediaFileDir.mkdirs()
        }
        // The file exists on return only when a matching cached copy was kept.
        var cached = File(mediaFileDir, cachedFileName)
        if (cached.exists()) {
            val prefs = ctx.getSharedPreferences("W3CMediaPrivate", Context.MODE_PRIVATE)
            val cachedOutsideFileId = prefs.getString(cachedFileName, "")

            // 判断缓存文件是否是过期数据, 如果是过期数据删除重新下载
            if (outsideFileId != cachedOutsideFileId) {
                cached.delete()
                // A new File object is created for the same path, so the returned file now refers
                // to a file that no longer exists.
                cached = File(mediaFileDir, cachedFileName)
            }
        }
        return cached
    }
}
