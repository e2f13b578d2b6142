/*
 * Inflates the error layout for the top area of the box media screen and then fills its tip text
 * from viewModel's loadState.
 */
package app.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.client.feature.live.R
import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment

class BoxMediaTopErrorFragment : W3CBoxMediaBaseFragment() {
    // 加载错误
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_box_media_top_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 加载状态为 1 时显示错误提示
        if (viewModel.loadState.value != 1) {
            // loadState is read once here and not observed, so the error text shows only if the
            // value is 1 when the view is created; null or any other value leaves the tip blank.
            getView()?.findViewById<TextView>(R.id.tv_tip)?.text = ""
        } else {
            getView()?.findViewById<TextView>(R.id.tv_tip)?.setText(R.string.lib_live_box_media_tip_error)
        }
    }
}
