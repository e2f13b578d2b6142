/*
 * Click handler for a link row: it takes the LinkData held in the clicked view's tag and passes it
 * to the adapter's listener as a detail request.
 */
package live.link.click;

import android.view.View;

import com.selmetix.lib.active.weldatec.data.LinkData;

public final class LinkSelectClickListener implements View.OnClickListener {
    public LinkSelectClickListener(LinkAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View it) {
        LinkAdapter adapter = this.presenter;
        Object tag = it.getTag();
        LinkData linkData = tag instanceof LinkData ? (LinkData) tag : null;
        if (linkData != null) {
            LinkData link = linkData;
            // The listener is read at click time, so a listener set on the adapter later is still
            // used; with no listener the click does nothing.
            LinkAdapter.LinkActionListener listener = adapter.getListener();
            if (listener != null) {
                listener.onLinkDetail(link);
            }
        }

    }

    public final LinkAdapter presenter;
}
