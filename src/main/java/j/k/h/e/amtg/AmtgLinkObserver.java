package j.k.h.e.amtg;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import live.amtg.download.model.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the link title, and the original URL when the item's extras carry one.
 */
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
            View view = mediaLinkFragment.getView();
            TextView textView2 = (TextView) (view == null ? null : view.findViewById(IdRes2.amtg_link_title));
            if (textView2 != null) {
                textView2.setText(downloadItem.title);
            }
            // The default of "" means a missing key yields an empty string and the address row is
            // hidden.
            String string = downloadItem.extras.getString("url_original_url", "");
            Intrinsics.checkNotNullExpressionValue(string, "ori");
            if (string.length() > 0) {
                View view2 = mediaLinkFragment.getView();
                TextView textView3 = (TextView) (view2 == null ? null : view2.findViewById(IdRes2.amtg_link_address));
                if (textView3 != null) {
                    textView3.setVisibility(View.VISIBLE);
                    // The address row is made visible again here because an earlier item may have
                    // hidden it.
                    textView3.setText(textView3.getContext().getString(StringResources.lib_amtg_url_address_prefix, string));
                }
            } else {
                View view3 = mediaLinkFragment.getView();
                TextView textView4 = (TextView) (view3 == null ? null : view3.findViewById(IdRes2.amtg_link_address));
                if (textView4 != null) {
                    textView4.setVisibility(View.GONE);
                }
            }
        }
    }
}
