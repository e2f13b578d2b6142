/*
 * Inflates the processing layout for the box media top area without attaching it to the container;
 * everything else comes from W3CBoxMediaBaseFragment.
 */
package app.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.client.feature.live.R
import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment

class BoxMediaTopProcessingFragment : W3CBoxMediaBaseFragment() {
    // 正在加工中
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_box_media_top_processing, container, false)
}
