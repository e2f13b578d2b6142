/*
 * Report button handler in the more sheet. It sends an analytics event through the room view
 * handle when one exists, closes the sheet at once, and then, if an activity is still available
 * and the view model holds room info, opens a full-screen report fragment for that room.
 */
package live.more.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.lib.active.report.ReportFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Reflection;

import rtc.api.data.RoomInfo;

public final class MoreSheetReportClickListener implements View.OnClickListener {
    public MoreSheetReportClickListener(LiveMoreVerticalSheet moreSheet) {
        super();
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onClick(View view) {
        LiveMoreVerticalSheet moreSheet = this.moreSheet;
        LiveRoomView handleProvider;
        if ((handleProvider = moreSheet.getHandle()) != null) {
            LiveRoomView roomView = handleProvider;
            String eventId = "922603190189";
            roomView.reportEvent(eventId, MapsKt.mapOf(new Pair<String, String>("Page", "路演-更多-举报")));
        }

        // The sheet closes even when no report screen follows.
        moreSheet.dismissImmediately();
        FragmentActivity activity = moreSheet.getActivity();
        // With no activity there is no fragment manager to show the report in, so the click ends
        // here.
        if (activity != null) {
            RoomInfo value = (LiveRoomInfo) moreSheet.getLiveRoomViewModel().roomInfo.getValue();
            if (value != null) {
                RoomInfo roomInfo = value;
                int rtcRoomId = roomInfo.rtcRoomId;
                // The arguments describe what is reported: relation type 2 with the room's
                // rtcRoomId as the relation id, shown full screen.
                ReportFragment fragment = new ReportFragment();
                Bundle bundle;
                (bundle = new Bundle()).putInt("relation_type", 2);
                bundle.putInt("relation_id", rtcRoomId);
                bundle.putBoolean("is_full_screen", true);
                fragment.setArguments(bundle);
                // The Kotlin class name of ReportFragment serves as the fragment tag.
                fragment.show(activity.getSupportFragmentManager(), Reflection.getOrCreateKotlinClass(ReportFragment.class).toString());
            }
        }

    }

    public final LiveMoreVerticalSheet moreSheet;
}
