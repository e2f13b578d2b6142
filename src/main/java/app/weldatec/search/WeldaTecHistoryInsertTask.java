package app.weldatec.search;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;

import java.util.Objects;

public final class WeldaTecHistoryInsertTask implements Runnable {
    public final SearchHistoryCallback owner;
    public final WeldaTecHistoryAdapter.SearchGroupItem item;

    public WeldaTecHistoryInsertTask(SearchHistoryCallback searchHistoryCallback, WeldaTecHistoryAdapter.SearchGroupItem searchGroupItem) {
        this.owner = searchHistoryCallback;
        this.item = searchGroupItem;
    }

    @Override
    public final void run() {
        SearchHistoryCallback searchHistoryCallback = this.owner;
        WeldaTecHistoryAdapter.SearchGroupItem searchGroupItem = this.item;
        WeldaTecHistoryAdapter weldaTecHistoryAdapter = searchHistoryCallback.fragment.historyAdapter;
        Objects.requireNonNull(weldaTecHistoryAdapter);
        if (searchGroupItem != null) {
            // keep only one group item at the top of the list
            if (weldaTecHistoryAdapter.items.size() > 0 && (weldaTecHistoryAdapter.items.get(0) instanceof WeldaTecHistoryAdapter.SearchGroupItem)) {
                weldaTecHistoryAdapter.items.remove(0);
            }
            weldaTecHistoryAdapter.items.add(0, searchGroupItem);
            weldaTecHistoryAdapter.notifyDataSetChanged();
        }
    }
}
