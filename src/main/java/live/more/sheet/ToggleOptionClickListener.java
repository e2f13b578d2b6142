/*
 * Flips background playback from the more sheet, reports the state being switched to before
 * toggling, then closes the sheet.
 */
package live.more.sheet;

import android.view.View;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import kotlin.Pair;

import j.k.h.e.o0.liveroom.LiveRoomView;

import java.util.Objects;
import kotlin.collections.MapsKt;

// Handles toggle option clicks in LiveMoreVerticalSheet
    public final class ToggleOptionClickListener implements View.OnClickListener {
        public final LiveMoreVerticalSheet sheet;

        public ToggleOptionClickListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            LiveRoomView roomView = (LiveRoomView) sheet.getHandle();
            if (roomView != null) {
                Pair[] pairs = new Pair[1];
                // Read before toggleBackgroundPlay, so it names the new state: a current TRUE
                // reports Off, and FALSE or null reports On. Moving the toggle above this line
                // would invert the report.
                String typeVal = Objects.equals(sheet.getLivePlayerViewModel().playInBackground.getValue(), Boolean.TRUE) ? "Off" : "On";
                pairs[0] = new Pair<>("Type", typeVal);
                roomView.reportEvent("922603190608", MapsKt.mapOf(pairs));
            }
            sheet.getLivePlayerViewModel().toggleBackgroundPlay();
            sheet.dismiss();
        }
    }
