/*
 * Inflates the loading layout for the box media top area; all other behavior comes from
 * W3CBoxMediaBaseFragment.
 */
package app.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.client.feature.live.R
import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment

class BoxMediaTopLoadingFragment : W3CBoxMediaBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_box_media_top_loading, container, false)
}
