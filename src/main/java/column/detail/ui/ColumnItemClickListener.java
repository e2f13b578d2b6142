/*
 * Opens the detail page of the column at the stored position through the peer navigator, passing
 * its pclColumnId under "id" and its addTime under "addTime" in a Bundle.
 */
package column.detail.ui;

import android.os.Bundle;
import android.view.View;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import app.dispatch.NavigatorProvider;

public class ColumnItemClickListener implements View.OnClickListener {

    public final ColumnListAdapter adapter;
    public final ColumnListAdapter.ColumnViewHolder holder;
    public final int position;

    public ColumnItemClickListener(ColumnListAdapter adapter, ColumnListAdapter.ColumnViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ColumnListAdapter.OnItemClickListener listener = adapter.itemClickListener;
        View itemView = holder.itemView;
        int position = this.position;
        // The cast requires the adapter's itemClickListener to be a ColumnListClickHandler; a
        // different implementation throws ClassCastException, and a null listener fails on the
        // next line.
        ColumnListClickHandler handler = (ColumnListClickHandler) listener;
        // Reads the activity's column list, not the adapter's items, at the position captured at
        // bind time.
        ColumnListBean.ListBean bean = handler.activity.columns.get(position);
        // 打开专栏详情
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.pclColumnId);
        bundle.putString("addTime", bean.addTime);
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openColumnDetail(handler.activity, bundle);
    }
}
