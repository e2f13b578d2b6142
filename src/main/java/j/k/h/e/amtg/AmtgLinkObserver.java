/*
 * Fills the link panel of MediaLinkFragment from an observed DownloadItem. The title goes into
 * amtg_link_title, and the "url_original_url" extra decides the address row. A null item leaves
 * every view as it was. Each view is looked up anew, so a fragment without a view is skipped
 * quietly.
 */
package j.k.h.e.amtg;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import live.amtg.download.model.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

public final class AmtgLinkObserver implements Observer {
    public final MediaLinkFragment owner;

    public AmtgLinkObserver(MediaLinkFragment mediaLinkFragment) {
        this.owner = mediaLinkFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MediaLinkFragment mediaLinkFragment = this.owner;
        DownloadItem downloadItem = (DownloadItem) value;
        Intrinsics.checkNotNullParameter(mediaLinkFragment, "this$0");
        if (downloadItem != null) {
            View root = mediaLinkFragment.getView();
            TextView titleView = (TextView) (root == null ? null : root.findViewById(IdRes2.amtg_link_title));
            if (titleView != null) {
                titleView.setText(downloadItem.title);
            }
            // The default of "" sends a missing extra to the hidden branch, the same as an empty
            // one.
            String originalUrl = downloadItem.extras.getString("url_original_url", "");
            Intrinsics.checkNotNullExpressionValue(originalUrl, "ori");
            if (originalUrl.length() > 0) {
                View addressRoot = mediaLinkFragment.getView();
                TextView addressView = (TextView) (addressRoot == null ? null : addressRoot.findViewById(IdRes2.amtg_link_address));
                if (addressView != null) {
                    addressView.setVisibility(View.VISIBLE);
                    // The row is made visible before the text is set, because an earlier item
                    // without an address may have left it GONE. The URL fills the format argument
                    // of lib_amtg_url_address_prefix.
                    addressView.setText(addressView.getContext().getString(StringResources.lib_amtg_url_address_prefix, originalUrl));
                }
            } else {
                View addressRoot = mediaLinkFragment.getView();
                TextView addressView = (TextView) (addressRoot == null ? null : addressRoot.findViewById(IdRes2.amtg_link_address));
                if (addressView != null) {
                    addressView.setVisibility(View.GONE);
                }
            }
        }
    }
}
