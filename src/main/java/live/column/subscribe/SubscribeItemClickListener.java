/*
 * Opens the column detail page for a subscribed row on click, putting the column id in a Bundle
 * under "id" and using the activity as the context. The activity comes from the adapter's
 * itemListener, which must be a SubscribeActivityHolder or the cast throws ClassCastException.
 */
package live.column.subscribe;

import android.os.Bundle;
import android.view.View;

import app.dispatch.NavigatorProvider;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;
import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

public final class SubscribeItemClickListener implements View.OnClickListener {

    public final SubscribeAdapter adapter;

    public final ColumnListBean.ListBean item;

    public final SubscribeAdapter.SubscribeViewHolder viewHolder;

    public SubscribeItemClickListener(SubscribeAdapter adapter, SubscribeAdapter.SubscribeViewHolder viewHolder, ColumnListBean.ListBean item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SubscribeListActivity activity = ((SubscribeActivityHolder) adapter.itemListener).activity;
        Bundle bundle = new Bundle();
        // Only the id is passed; ColumnDetailClickListener also puts addTime, but this path does
        // not.
        bundle.putInt("id", item.pclColumnId);
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(activity, bundle);
    }
}
