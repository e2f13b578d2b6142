/*
 * Opens the column detail screen for the fragment's column through the shared PeerNavigator,
 * passing the column id in a Bundle.
 */
package live.column.detail.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2;

import app.dispatch.NavigatorProvider;
import app.dispatch.PeerNavigator;

public final class ColumnOpenClickListener implements View.OnClickListener {
    public final LiveColumnDetailFragmentV2 fragment;

    public ColumnOpenClickListener(LiveColumnDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LiveColumnDetailFragmentV2 fragment = this.fragment;
        PeerNavigator navigator = NavigatorProvider.InstanceHolder.instance.getPeerNavigator();
        // getActivity is null once the fragment is detached, and that value is still passed to
        // openColumnDetail.
        FragmentActivity activity = fragment.getActivity();
        Bundle bundle = new Bundle();
        // The column id is read at click time, not when the listener is built.
        bundle.putInt("id", fragment.getColumnId());
        navigator.openColumnDetail(activity, bundle);
    }
}
