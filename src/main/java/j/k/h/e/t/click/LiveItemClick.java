/*
 * Click handler that opens the live detail page for the SimpleLiveItem in the clicked view's tag.
 * It passes the adapter's page-source category along with the navigation.
 */
package j.k.h.e.t.click;

import android.view.View;

import com.selmetix.lib.active.live.api.SimpleLiveItem;

import app.dispatch.NavigatorProvider;

public final class LiveItemClick implements View.OnClickListener {
    public final AnchorListAdapter adapter;

    public LiveItemClick(AnchorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Object tag = it.getTag();
        if (!(tag instanceof SimpleLiveItem)) {
            tag = null;
        }
        SimpleLiveItem item = (SimpleLiveItem) tag;
        // Only positive ids navigate: an item with liveId 0 is ignored, as is a missing tag.
        if (item != null && item.liveId > 0) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(it.getContext(), item.liveId, this.adapter.getPageSource().getCategory());
        }
    }
}
