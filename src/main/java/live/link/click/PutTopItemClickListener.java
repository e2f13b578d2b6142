/*
 * Handles a choice in the put-top dialog by opening the matching add screen for the stored room
 * and recording an analytics action for that choice.
 */
package live.link.click;

import android.content.Context;
import android.view.View;

import app.dispatch.NavigatorProvider;
import app.log2.CollectionUtils2;

import com.selmetix.lib.pui.dialog.PutTopDialog;

import kotlin.Pair;

import app.cache.ActionReporter;

public final class PutTopItemClickListener implements PutTopDialog.OnItemClickListener {
    public PutTopItemClickListener(Context host, int roomId) {
        this.host = host;
        this.roomId = roomId;
    }

    @Override
    public final void onItemClick(View it, int position) {
        Context host = this.host;
        int roomId = this.roomId;
        String eventId;
        // Position 0 opens the finance link add screen and position 1 the normal link add screen;
        // any other position matches no case, so there is no navigation and no report.
        switch (position) {
            case 0:
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSmartFinanceLinkAdd(host, roomId);
                eventId = "922603190220";
                ActionReporter.saveAction(eventId, CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-添加置顶-证券")));
                break;
            case 1:
                NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSmartNormalLinkAdd(host, roomId);
                eventId = "922603190221";
                ActionReporter.saveAction(eventId, CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-添加置顶-链接")));
        }

    }

    /**
     * Context used to start the add screens; the callers shown pass the sheet's activity or the
     * link view's context.
     */
    public final Context host;
    /**
     * Room id handed to both add screens; the callers shown take it from the room's rtcRoomId.
     */
    public final int roomId;
}
