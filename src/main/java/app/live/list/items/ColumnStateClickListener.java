/*
 * Handles taps on a column entry's state. The ListBean's currentState decides whether the tap
 * opens that entry's live room, with the factory's page-source category attached; otherwise the
 * tap does nothing.
 */
package app.live.list.items;

import android.view.View;

import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import app.dispatch.NavigatorProvider;
import app.log2.CollectionUtils2;

/**
 * 点击状态：状态为1/2/3时直接跳转到直播间
 *
 */
public final class ColumnStateClickListener implements View.OnClickListener {
    public final ColumnListBean.ListBean listBean;
    public final View view;
    public final ColumnItemFactory fragment;

    public ColumnStateClickListener(ColumnListBean.ListBean listBean, View view, ColumnItemFactory fragment) {
        this.listBean = listBean;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        // The context comes from the view captured at construction, not from the clicked v. Any
        // currentState not in the array falls through with no navigation and no feedback.
        if (CollectionUtils2.contains(new Integer[]{1, 2, 3}, listBean.currentState)) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(view.getContext(), listBean.liveId, fragment.getPageSource().getCategory());
        }
    }
}
