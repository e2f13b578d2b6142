/*
 * Hands each emitted recommendation list to the fragment's renderList, gated on the fragment's
 * columnWidth.
 */
package live.detail.layout;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.hd.LiveDetailRecommendFragment;

import java.util.List;

/*************************
  * 监听推荐列表数据，刷新列表
  ***/
public final class RecommendListObserver implements Observer {
    public final LiveDetailRecommendFragment fragment;

    @Override
    public final void onChanged(Object o) {
        List list = (List) o;
        // WRAP_CONTENT is -2, so a columnWidth of -2 or below drops the list and a value of -1 or
        // above renders it. A dropped list is not kept.
        if (fragment.columnWidth > ViewGroup.LayoutParams.WRAP_CONTENT) {
            fragment.renderList(list);
        }
    }

    public RecommendListObserver(LiveDetailRecommendFragment fragment) {
        this.fragment = fragment;
    }
}
