package live.recommend

import android.view.View
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.midavex.live.recommend.LiveRecommendGridAdapter

/**
 * A recommended live's grid cell was tapped: the cell's live (the tag its bind sets) goes to the
 * adapter's item listener.
 */
class GridItemClickListener(
    private val holder: LiveRecommendGridAdapter.LiveItemHolder,
    private val adapter: LiveRecommendGridAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = holder.view.tag as? LiveDataBean ?: return
        adapter.onItemClickListener?.onItemClick(item)
    }
}
