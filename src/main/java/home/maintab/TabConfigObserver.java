/*
 * Observes the home tab list and, on each change, builds a fresh adapter, fills it with the new
 * tabs and attaches it to the fragment's tab RecyclerView. Nothing happens while the fragment has
 * no activity.
 */
package home.maintab;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.platform.feature.home.R;

import com.selmetix.midavex.home.main.widget.HomeMainTabConfigFragment;
import com.selmetix.midavex.home.main.widget.TabItemsChangedCallback;
import com.selmetix.midavex.home.main.widget.HomeTabConfigAdapter;

import java.util.List;

public final class TabConfigObserver implements Observer {

    public final HomeMainTabConfigFragment fragment;

    public TabConfigObserver(HomeMainTabConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List tabs = (List) obj;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            HomeTabConfigAdapter adapter = new HomeTabConfigAdapter(activity,
                    new TabItemsChangedCallback(fragment));
            fragment.setAdapter(adapter);
            adapter.getItems().clear();
            // Clearing and then adding replaces the adapter's contents wholesale with the observed
            // list.
            adapter.getItems().addAll(tabs);
            adapter.notifyDataSetChanged();
            View root = fragment.getView();
            // When the fragment's view is gone, the adapter is still stored on the fragment but
            // attached to nothing.
            RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(R.id.rv_tabs));
            if (recyclerView != null) {
                recyclerView.setAdapter(fragment.getAdapter());
            }
        }
    }
}
