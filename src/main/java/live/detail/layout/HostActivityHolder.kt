package live.detail.layout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selmetix.midavex.live.detail.hd.LiveLeftContentDrawer

/**
 * Holder for the host activity reference: the large-screen room's left sheet controller, which
 * shows the navigation's contents in the left drawer (LiveLeftContentDrawer).
 */
class HostActivityHolder {

    /**
     * Null until a caller assigns it, so every reader has to handle null.
     */
    var activity: AppCompatActivity? = null

    /**
     * Shows the content type in the left drawer and returns true, or returns false for a type the
     * drawer has no page for. The open drawer swaps to another type; the same type again closes it.
     */
    fun showContent(type: String, extras: Bundle?): Boolean {
        val host = activity ?: return false
        if (type !in DRAWER_TYPES) {
            return false
        }
        val drawer = host.supportFragmentManager.fragments.filterIsInstance<LiveLeftContentDrawer>().firstOrNull()
        if (drawer != null) {
            if (drawer.getContentType() != type) {
                drawer.arguments?.putString("content_type", type)
                drawer.arguments?.putBundle("content_extras", extras)
                drawer.showContent(type, extras)
            } else {
                drawer.dismiss()
            }
            return true
        }
        val sheet = LiveLeftContentDrawer()
        sheet.arguments = Bundle().apply {
            putString("content_type", type)
            if (extras != null) {
                putBundle("content_extras", extras)
            }
        }
        sheet.show(host.supportFragmentManager)
        return true
    }

    companion object {
        /** The types LiveLeftContentDrawer has a page for. */
        private val DRAWER_TYPES = setOf(
            "document", "chapters", "comment", "q&a", "open", "single_document", "alice", "column",
            "control", "swift_data", "AISubTitles", "ai_summary"
        )
    }
}
