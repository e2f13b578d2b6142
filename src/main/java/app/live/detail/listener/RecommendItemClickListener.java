/*
 * Click handler for a recommended-live grid cell. It reads the cell's LiveDataBean and position
 * from the view's tags and forwards them to the adapter's item click listener.
 */
package app.live.detail.listener;

import android.view.View;

import app.live.R;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.detail.ui.LiveInfoDetailRecommendGridAdapter;

public final class RecommendItemClickListener implements View.OnClickListener {
    public final LiveInfoDetailRecommendGridAdapter owner;

    public RecommendItemClickListener(LiveInfoDetailRecommendGridAdapter liveInfoDetailRecommendGridAdapter) {
        this.owner = liveInfoDetailRecommendGridAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveInfoDetailRecommendGridAdapter adapter = this.owner;
        Object tag = view.getTag();
        Integer position = null;
        LiveDataBean bean;
        // Without a LiveDataBean tag, the click is ignored.
        if (tag instanceof LiveDataBean) {
            bean = (LiveDataBean) tag;
        } else {
            bean = null;
        }
        if (bean != null) {
            // The position is stored under a separate keyed tag from the bean.
            Object positionTag = view.getTag(R.id.lib_live_recommend_item_position);
            if (positionTag instanceof Integer) {
                position = (Integer) positionTag;
            }
            // A missing or non-Integer position tag falls back to 0; for example, a tag of 4 gives
            // 4, but no tag gives 0.
            int index = position == null ? 0 : position.intValue();
            LiveInfoDetailRecommendGridAdapter.OnItemClickListener listener = adapter.itemClickListener;
            // The adapter's listener is read at click time; if none is set, nothing is forwarded.
            if (listener != null) {
                listener.onItemClick(bean, view, index);
            }
        }
    }
}
