package app.weldatec.search;

import android.view.View;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;

public final class WeldaTecHistoryItemClickListener implements View.OnClickListener {
    public final WeldaTecHistoryAdapter adapter;
    public final int position;

    public WeldaTecHistoryItemClickListener(WeldaTecHistoryAdapter weldaTecHistoryAdapter, int position) {
        this.adapter = weldaTecHistoryAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WeldaTecHistoryAdapter weldaTecHistoryAdapter = this.adapter;
        int position = this.position;
        weldaTecHistoryAdapter.openLink(((WeldaTecHistoryAdapter.SearchItem) weldaTecHistoryAdapter.items.get(position)).url, ((WeldaTecHistoryAdapter.SearchItem) weldaTecHistoryAdapter.items.get(position)).name);
    }
}
