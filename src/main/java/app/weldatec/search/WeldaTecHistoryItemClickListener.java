/*
 * Opens the history link at one fixed adapter position on click, passing that item's URL and name
 * to the adapter. The item there must be a SearchItem, or the cast throws ClassCastException.
 */
package app.weldatec.search;

import android.view.View;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;

public final class WeldaTecHistoryItemClickListener implements View.OnClickListener {
    public final WeldaTecHistoryAdapter adapter;
    public final int position;

    public WeldaTecHistoryItemClickListener(WeldaTecHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        adapter.openLink(((WeldaTecHistoryAdapter.SearchItem) adapter.items.get(position)).url, ((WeldaTecHistoryAdapter.SearchItem) adapter.items.get(position)).name);
    }
}
