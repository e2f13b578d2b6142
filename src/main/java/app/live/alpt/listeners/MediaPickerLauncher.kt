/*
 * Opens the system content picker limited to supported audio and video types, and the pick is
 * returned to the activity under request code 4000.
 */
package app.live.alpt.listeners

import android.content.Intent
import android.webkit.MimeTypeMap
import app.log.LogFacade
import com.selmetix.midavex.live.alpt.ALPTMainActivity

class MediaPickerLauncher(private val activity: ALPTMainActivity) : Runnable {

    override fun run() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // The broad type lets the picker open at all; the real restriction comes from
            // EXTRA_MIME_TYPES below.
            type = "*/*"
        }
        // A set, so types mapped from extensions that already appear in the fixed list are not
        // repeated.
        val set = mutableSetOf<String>()
        set.addAll(AlptMimeTypes.supportedMimeTypes)
        AlptMimeTypes.supportedExtensions.forEach {
            // Extensions the platform map does not know are skipped.
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) ?: return@forEach
            LogFacade.debugWithTag("LIVE/ALPTMIMETypeHelper", "$it: -> $type")
            if (!set.contains(type)) {
                set.add(type)
            }
        }
        val mimeTypes = set.toTypedArray()
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        // Request code for the picked media file
        activity.startActivityForResult(intent, 4000)
    }
}
