/*
 * Click listener that opens the live-room search page from the column list activity through the
 * peer navigator, passing an empty string as the second argument.
 */
package column.detail.ui;

import android.view.View;

import app.dispatch.NavigatorProvider;
import com.selmetix.midavex.live.column.ColumnListActivity;

public final class ColumnSearchClickListener implements View.OnClickListener {

    public final ColumnListActivity activity;

    public ColumnSearchClickListener(ColumnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSearchLiveRoom(activity, "");
    }
}
