/*
 * Opens the live room for the column item stored in the clicked view's tag, passing along the
 * owning adapter's page-source category, but only when the item's currentState is 1, 2 or 3.
 */
package live.column.entry;

import android.view.View;

import app.dispatch.NavigatorProvider;
import app.log2.CollectionUtils2;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

public final class LiveEntryClickListener implements View.OnClickListener {

    public final ColumnListAdapter owner;

    public LiveEntryClickListener(ColumnListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        ColumnListBean.ListBean bean;
        // A missing or non-ListBean tag gives null, and the check below then turns the click into
        // a no-op.
        if (tag instanceof ColumnListBean.ListBean) {
            bean = (ColumnListBean.ListBean) tag;
        } else {
            bean = null;
        }
        // 仅预告、直播中、热门状态可进入直播间
        if (bean != null && CollectionUtils2.contains(new Integer[]{1, 2, 3}, bean.currentState)) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(view.getContext(), bean.liveId, owner.getPageSource().getCategory());
        }
    }
}
