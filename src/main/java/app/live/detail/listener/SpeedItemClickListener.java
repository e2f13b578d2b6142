/*
 * Click handler for a speed row in the speed drawer. It reads the SpeedOption from the row's tag
 * and, when it differs from the current option, posts it, reports a speed event and passes a fixed
 * numeric string to setNickname.
 */
package app.live.detail.listener;

import android.view.View;

import app.live.room.view.SpeedOption;
import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.ui.LiveSpeedDrawer;

import kotlin.Pair;
import kotlin.collections.MapsKt;


public final class SpeedItemClickListener implements View.OnClickListener {
    public final LiveSpeedDrawer owner;

    public SpeedItemClickListener(LiveSpeedDrawer liveSpeedDrawer) {
        this.owner = liveSpeedDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveSpeedDrawer drawer = this.owner;
        Object tag = view.getTag();
        SpeedOption option;
        if (tag instanceof SpeedOption) {
            option = (SpeedOption) tag;
        } else {
            option = null;
        }
        if (option != null) {
            SpeedOption selected = drawer.getPlayerViewModel().speedOption.getValue();
            // Options are compared by id here, while SpeedSelectionObserver highlights rows by
            // speed.
            if (selected == null || selected.id != option.id) {
                // postValue sets the value asynchronously on the main thread, so a read right
                // after this may still return the old option.
                drawer.getPlayerViewModel().speedOption.postValue(option);
                LiveRoomView liveRoomView = drawer.getController();
                if (liveRoomView != null) {
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair<>("Position", "\u6a2a\u5c4f");
                    // The Type value is the speed's string form with an x appended.
                    String rateText = option.speed + "x";
                    pairs[1] = new Pair<>("Type", rateText);
                    liveRoomView.reportEvent("922603190162", MapsKt.mapOf(pairs));
                }
                // The controller is fetched and null-checked again for the second call.
                LiveRoomView trackingView = drawer.getController();
                if (trackingView != null) {
                    trackingView.setNickname("922603190393");
                }
            }
        }
    }
}
