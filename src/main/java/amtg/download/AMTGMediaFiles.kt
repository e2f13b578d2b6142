package amtg.download

import android.content.Context
import app.log.LogFacade
import java.io.File

object AMTGMediaFiles {

    /**
     * Returns the cache path under W3C/AMTGMedia/<liveId>. The directory is created if missing,
     * but the file is not.
     */
    fun getMediaFile(ctx: Context, liveId: Int, source: String, name: String): File {
        // take the extension from the url's last path segment (the host's dots are no
        // extension), leaving out any query part
        val paramIndex = source.indexOf('?')
        val path = source.substringBefore('?')
        val index = path.indexOf('.', path.lastIndexOf('/') + 1)
        // Example: "https://cdn.test/a/video.mp4?t=1" gives "mp4". A dot in the query part is never
        // taken as the start of the extension.
        val end = if (paramIndex > index) paramIndex else source.length
        var ext: String? = null
        // A missing dot or a leading dot at index 0 gives no extension, so the bare name is used.
        if (index in 1 until end) {
            ext = source.substring(index + 1, end)
        }
        val filename = if (ext.isNullOrEmpty()) {
            name
        } else {
            "$name.$ext"
        }

        val dir = File(ctx.externalCacheDir,"W3C${File.separator}AMTGMedia${File.separator}${liveId}")
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }

        val file = File(dir, filename)
        LogFacade.debugWithTag("AMTG/AMTGDownloadHelper","getAMTGMediaFile: ${file.absolutePath}")
        return file
    }

}
