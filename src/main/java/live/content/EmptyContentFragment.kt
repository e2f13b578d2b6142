/*
 * Fallback panel with no behaviour of its own: it only inflates a fixed empty layout, not attached
 * to the container, so the fragment system adds it.
 */
package live.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.live.nav.LayoutRes2
import com.selmetix.midavex.live.room.BaseLiveContentFragment

/**
 * Empty fallback content panel.
 */
class EmptyContentFragment : BaseLiveContentFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(LayoutRes2.lib_live_fragment_live_content_empty, container, false)
}
