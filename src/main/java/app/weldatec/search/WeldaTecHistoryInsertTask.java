/*
 * Puts a group item at the head of the fragment's history adapter list and refreshes the adapter.
 * A null item leaves the list and the adapter untouched.
 */
package app.weldatec.search;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;

import java.util.Objects;

public final class WeldaTecHistoryInsertTask implements Runnable {
    public final SearchHistoryCallback owner;
    public final WeldaTecHistoryAdapter.SearchGroupItem item;

    public WeldaTecHistoryInsertTask(SearchHistoryCallback owner, WeldaTecHistoryAdapter.SearchGroupItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        WeldaTecHistoryAdapter weldaTecHistoryAdapter = owner.fragment.historyAdapter;
        // Throws NullPointerException when the fragment has no history adapter yet, before the
        // list is read.
        Objects.requireNonNull(weldaTecHistoryAdapter);
        if (item != null) {
            // keep only one group item at the top of the list
            if (weldaTecHistoryAdapter.items.size() > 0 && (weldaTecHistoryAdapter.items.get(0) instanceof WeldaTecHistoryAdapter.SearchGroupItem)) {
                weldaTecHistoryAdapter.items.remove(0);
            }
            weldaTecHistoryAdapter.items.add(0, item);
            weldaTecHistoryAdapter.notifyDataSetChanged();
        }
    }
}
