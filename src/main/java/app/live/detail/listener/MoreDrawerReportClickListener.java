/*
 * Click handler for the report entry. It dismisses the more drawer, records a report event, backs
 * out of the activity and then queues ReportDialogTask to show the report dialog.
 */
package app.live.detail.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;

import kotlin.Pair;
import kotlin.collections.MapsKt;


public final class MoreDrawerReportClickListener implements View.OnClickListener {
    public final LiveMoreDrawer owner;

    public MoreDrawerReportClickListener(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveMoreDrawer drawer = this.owner;
        drawer.dismissImmediately();
        // Without a player module, nothing after the dismiss happens: no event, no back press and
        // no dialog.
        LiveRoomView liveRoomView = drawer.playerModule;
        if (liveRoomView != null) {
            // The event carries a single "Page" entry with a fixed text value.
            liveRoomView.reportEvent("922603190189", MapsKt.mapOf(new Pair<>("Page", "\u8def\u6f14-\u66f4\u591a-\u4e3e\u62a5")));
            ComponentActivity activity = drawer.getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
            // The dialog task is queued after the back press, through the player module's
            // runOnUiThread.
            liveRoomView.runOnUiThread(new ReportDialogTask(drawer));
            liveRoomView.setNickname("922603190390");
        }
    }
}
