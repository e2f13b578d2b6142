/*
 * Tracks which content panel is open in an activity and switches panels with fragment
 * transactions, tagging each panel fragment with its path. open() hides the current panel, then
 * shows a cached fragment with the new tag or builds and adds a new sheet fragment; this class
 * only hides fragments and never removes them. openInfo records what is open, the queries combine
 * it with the fragment's hidden flag, and listeners hear of each change after it is recorded.
 */
package live.content

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.midavex.live.detail.hybrid.LiveContentHybridFragment
import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment
import com.selmetix.midavex.live.detail.hybrid.data.LiveContentOpenInfo
import app.live.nav.IdRes2

/**
 * Content panel show/hide/close.
 *
 * Manages content fragments by showing/hiding cached fragments in the
 * content container, or adding new ones when none is cached.
 */
class LiveContentSheetManager(
    val host: AppCompatActivity,
) {

    /**
     * The path of this info doubles as the fragment tag; null means no panel is open.
     */
    var openInfo: LiveContentOpenInfo? = null
    /**
     * While this is null, open() returns without doing anything.
     */
    var fragmentManager: FragmentManager? = null
    var containerId: Int = -1
    /**
     * Id of the view whose height sizes new panels; the -1 default finds no view, which gives a
     * height of 0.
     */
    var anchorViewId: Int = -1

    // ─── Content change notification ────────────────────────────────────

    interface OnContentChangeListener {
        fun onContentChanged(info: LiveContentOpenInfo?)
    }

    val listeners: MutableList<OnContentChangeListener> = ArrayList()

    // ─── Query ───────────────────────────────────────────────────────────

    fun isContentVisible(): Boolean {
        val path = openInfo?.path ?: return false
        val f = fragmentManager?.findFragmentByTag(path)
        return f != null && !f.isHidden
    }

    fun findVisibleSheet(): LiveContentSheetFragment? {
        val path = openInfo?.path ?: return null
        val f = fragmentManager?.findFragmentByTag(path) ?: return null
        // Also returns null when the visible fragment is not a sheet fragment.
        return if (!f.isHidden) f as? LiveContentSheetFragment else null
    }

    // ─── Layout ──────────────────────────────────────────────────────────

    fun measureContentHeight(includeFooter: Boolean): Int {
        var height = host.findViewById<View>(anchorViewId)?.height ?: 0
        // Example: an anchor of 600 px and a footer of 120 px give 720 with the footer and 600
        // without; open() always passes false.
        if (includeFooter) {
            val footer = host.findViewById<View>(IdRes2.footer_navigation)
            height += footer?.height ?: 0
        }
        return height
    }

    // ─── Show / hide / open / close ──────────────────────────────────────

    fun close() {
        // Only the record and the listeners change here; the panel fragment stays in place and
        // this method does not hide it.
        openInfo = null
        // Iterating over a copy lets a listener add or remove listeners during the callback.
        for (listener in listeners.toList()) {
            listener.onContentChanged(null)
        }
        host.hideSoftInput()
    }

    fun open(info: LiveContentOpenInfo) {
        val fm = fragmentManager ?: return
        // Opening the current path again does nothing rather than toggling the panel.
        if (openInfo?.path == info.path) return

        val transaction = fm.beginTransaction()

        // Hide currently visible content panel
        openInfo?.let { oldInfo ->
            val oldFrag = fm.findFragmentByTag(oldInfo.path)
            if (oldFrag != null && !oldFrag.isHidden) {
                transaction.hide(oldFrag)
            }
        }

        // If target fragment is already cached, just show it
        val cachedFrag = fm.findFragmentByTag(info.path)

        if (cachedFrag != null) {
            // This check runs before the commit, so it still sees the old panel as shown:
            // switching between panels skips the slide-in, while opening from the closed state
            // sets it.
            if (!isContentVisible()) {
                (cachedFrag as? LiveContentSheetFragment)?.let {
                    it.pendingSlideIn = true
                }
            }
            transaction.show(cachedFrag)
        }

        // If no cached fragment exists, create a new one
        if (cachedFrag == null) {
            val targetFrag: LiveContentSheetFragment = when (info.source) {
                1 -> {
                    LiveContentHybridFragment().also { f ->
                        f.setCallback(this)
                        val args = Bundle()
                        args.putString("content_path", info.path)
                        args.putString("content_title", info.title)
                        args.putInt("content_height", measureContentHeight(false))
                        // The extras are added last, so their keys can overwrite the path, title
                        // and height set above.
                        args.putAll(info.extras)
                        val queryBundle = Bundle()
                        for ((key, value) in info.query) {
                            queryBundle.putString(key, value)
                        }
                        args.putBundle("live_content_hybrid_query", queryBundle)
                        f.arguments = args
                    }
                }
                0 -> {
                    ContentRouterFragment().also { f ->
                        f.setCallback(this)
                        val args = Bundle()
                        args.putString("content_path", info.path)
                        args.putString("content_title", info.title)
                        args.putInt("content_height", measureContentHeight(false))
                        args.putAll(info.extras)
                        f.arguments = args
                    }
                }
                else -> {
                    ContentRouterFragment().also { f ->
                        f.setCallback(this)
                        val args = Bundle()
                        // Unknown source: the router gets an empty path and so shows the empty
                        // panel, yet the fragment is still tagged and recorded under info.path.
                        args.putString("content_path", "")
                        args.putString("content_title", "")
                        args.putInt("content_height", measureContentHeight(false))
                        f.arguments = args
                    }
                }
            }

            if (!isContentVisible()) {
                targetFrag.pendingSlideIn = true
            }
            transaction.add(containerId, targetFrag, info.path)
        }

        openInfo = info
        // The commit runs later and may be lost if state was already saved, so listeners can hear
        // of the panel before it is attached.
        transaction.commitAllowingStateLoss()
        for (listener in listeners.toList()) {
            listener.onContentChanged(info)
        }
    }
}
