/*
 * Opens the live room behind a row's recommended-live entry. It reads the item from the view's tag
 * and passes the category from the holder's actionKeySource.
 */
package live.column.subscribe;

import android.view.View;

import app.dispatch.NavigatorProvider;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

public final class SubscribeLiveEntryClickListener implements View.OnClickListener {

    public final SubscribeAdapter.SubscribeViewHolder viewHolder;

    public SubscribeLiveEntryClickListener(SubscribeAdapter.SubscribeViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof ColumnListBean.ListBean) {
            ColumnListBean.ListBean bean = (ColumnListBean.ListBean) tag;
            int currentState = bean.currentState;
            // Requires state 1, 2 or 3 and a positive liveId; for example, state 2 with liveId 0
            // does nothing.
            if ((currentState == 1 || currentState == 2 || currentState == 3) && bean.liveId > 0) {
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(view.getContext(), bean.liveId, viewHolder.actionKeySource.getCategory());
            }
        }
    }
}
