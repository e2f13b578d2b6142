/*
 * Keeps player views in a shared map keyed by string id. detachView removes a view from both the
 * map and its parent ViewGroup, and returns null for an unknown id.
 */
package amtg.player

import android.view.ViewGroup
import com.selmetix.lib.player.W3CPlayerView

object PlayerViewCache {

    val views = mutableMapOf<String, W3CPlayerView>()

    var holder: Any? = null

    fun detachView(id: String): W3CPlayerView? {
        val view = views.remove(id) ?: return null
        (view.parent as? ViewGroup)?.removeView(view)
        return view
    }

}
