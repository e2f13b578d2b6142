/*
 * Applies each observed live status to the summary fragment. The status, null included, is first
 * given to the summary view. The bottom button area is then hidden and its button reset when the
 * live is broadcasting to an audience-role viewer, or when it has ended. Both reset paths do the
 * same three steps: hide the area, blank the text and drop the listener.
 */
package live.room.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class LiveStatusViewObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public LiveStatusViewObserver(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        final LiveStatus liveStatus = (LiveStatus) obj;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
        if (liveSummaryInfoView != null) {
            // setLiveStatus runs before the null check, so the view also receives null statuses.
            liveSummaryInfoView.setLiveStatus(liveStatus);
        }
        if (liveStatus != null) {
            if (liveStatus.isBroadcasting()) {
                // Room info is read from the room view model at update time, not cached by the
                // observer.
                LiveRoomInfo value = liveSummaryFragment.getRoomViewModel().roomInfo.getValue();
                // Comparing against TRUE treats missing room info as not audience, so null room
                // info keeps the button.
                if (Intrinsics.areEqual(value == null ? null : Boolean.valueOf(value.isAudienceRole()), Boolean.TRUE)) {
                    // The button text and click listener are cleared as well, so the hidden button keeps no earlier action.
                    View view = liveSummaryFragment.getView();
                    ((LinearLayout) (view == null ? null : view.findViewById(IdRes2.bottomBtnArea))).setVisibility(View.GONE);
                    View view2 = liveSummaryFragment.getView();
                    ((TextView) (view2 == null ? null : view2.findViewById(IdRes2.bottomBtn))).setText("");
                    View view3 = liveSummaryFragment.getView();
                    ((TextView) (view3 == null ? null : view3.findViewById(IdRes2.bottomBtn))).setOnClickListener(null);
                }
            }
            // This is a separate if, not an else, so an ended live resets the button for any role.
            if (liveStatus.isEnded()) {
                View view4 = liveSummaryFragment.getView();
                ((LinearLayout) (view4 == null ? null : view4.findViewById(IdRes2.bottomBtnArea))).setVisibility(View.GONE);
                View view5 = liveSummaryFragment.getView();
                ((TextView) (view5 == null ? null : view5.findViewById(IdRes2.bottomBtn))).setText("");
                View view6 = liveSummaryFragment.getView();
                ((TextView) (view6 == null ? null : view6.findViewById(IdRes2.bottomBtn))).setOnClickListener(null);
            }
        }
    }
}
