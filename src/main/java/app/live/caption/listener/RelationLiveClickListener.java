/*
 * Opens the live detail screen of the column's related live when the view is clicked, using the
 * top view's category as the source name.
 */
package app.live.caption.listener;

import android.view.View;

import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;
import com.selmetix.midavex.live.column.widget.ColumnDetailTopView;

import app.dispatch.NavigatorProvider;

public final class RelationLiveClickListener implements View.OnClickListener {
    public final ColumnDetailBean column;
    public final ColumnDetailTopView topView;

    public RelationLiveClickListener(ColumnDetailBean column, ColumnDetailTopView topView) {
        this.column = column;
        this.topView = topView;
    }

    @Override
    public final void onClick(View v) {
        // Only positive ids open a screen; an id of zero or below makes the click do nothing.
        if (column.relationLiveId > 0) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    .openLiveDetailWithSource(topView.getContext(), column.relationLiveId, topView.getCategory());
        }
    }
}
