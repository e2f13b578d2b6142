/*
 * Handles a tap on a live list item in two steps: it reports a click event whose id depends on the
 * item view's type, then opens the live detail page for the bean's live id. Reporting happens only
 * for a mapped type, while the navigation runs on every click. The source page name passed to the
 * navigator comes from the item view's page source category, or stays empty.
 */
package app.live.adapter;

import android.content.Context;
import android.view.View;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.live.list.LiveDataBeansItemView;

import app.cache.ActionKeySource;
import app.cache.ActionReporter;
import app.dispatch.NavigatorProvider;
import app.dispatch.PeerNavigator;
import app.log2.CollectionUtils2;

import kotlin.Pair;

public final class LiveItemClickListener implements View.OnClickListener {
    public final LiveDataBeansItemView itemView;
    public final LiveDataBean bean;

    @Override
    public final void onClick(View view) {
        String pageName = "";
        // Type -1 skips reporting outright; other unmapped types skip it through the empty id
        // check below.
        if (itemView.getType() != -1) {
            // Event id reported for each list type
            String eventId;
            switch (itemView.getType()) {
                case 1:
                    eventId = "922603190150";
                    break;
                case 10:
                    eventId = "922603190275";
                    break;
                // Types 12 and 4 report the same event id.
                case 12:
                    eventId = "922603190151";
                    break;
                case 3:
                    eventId = "922603190148";
                    break;
                case 4:
                    eventId = "922603190151";
                    break;
                case 5:
                    eventId = "922603190153";
                    break;
                case 6:
                    eventId = "922603190156";
                    break;
                case 1000:
                    eventId = "922603190424";
                    break;
                case 1001:
                    eventId = "922603190426";
                    break;
                default:
                    eventId = "";
                    break;
            }
            // An unmapped type such as 2 gets the empty default id, so nothing is reported but the
            // detail page still opens.
            if (eventId.length() > 0) {
                String liveIdText = String.valueOf(bean.liveId);
                // The live id is sent as its decimal string under the key LiveID.
                ActionReporter.reportAction(eventId, CollectionUtils2.mapOf(new Pair<>("LiveID", liveIdText)));
            }
        }
        PeerNavigator navigator = NavigatorProvider.InstanceHolder.instance.getPeerNavigator();
        Context context = itemView.getContext();
        int liveId = bean.liveId;
        ActionKeySource pageSource = itemView.getPageSource();
        // A null page source or a null category leaves pageName as the empty string set at the
        // top.
        if (pageSource != null) {
            String sourceKey = pageSource.getCategory();
            if (sourceKey != null) {
                pageName = sourceKey;
            }
        }
        navigator.openLiveDetailWithSource(context, liveId, pageName);
    }

    public LiveItemClickListener(LiveDataBeansItemView itemView, LiveDataBean bean) {
        this.itemView = itemView;
        this.bean = bean;
    }
}
