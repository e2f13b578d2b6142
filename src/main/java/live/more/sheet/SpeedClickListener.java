/*
 * Closes the more sheet and opens SpeedSheet on the host activity, then reports a click event with
 * a fixed code and a Position entry through the room view.
 */
package live.more.sheet;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import kotlin.Pair;

import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.collections.MapsKt;

// Handles speed clicks in LiveMoreVerticalSheet
    public final class SpeedClickListener implements View.OnClickListener {
        public final LiveMoreVerticalSheet sheet;

        public SpeedClickListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            sheet.dismissImmediately();
            FragmentActivity activity = sheet.getActivity();
            // With no activity the speed sheet is not shown, yet the event is still reported
            // whenever the room view exists.
            if (activity != null) {
                SpeedSheet.showSpeedSheet(activity.getSupportFragmentManager());
            }
            LiveRoomView roomView = (LiveRoomView) sheet.getHandle();
            if (roomView != null) {
                // This Position value is the same one SpeedSheet sends when an option is picked.
                roomView.reportEvent("922603190162", MapsKt.mapOf(new Pair<>("Position", "\u7ad6\u5c4f-\u66f4\u591a")));
            }
        }
    }
