/*
 * Shows or hides the watermark view each time the room info changes. The watermark is visible only
 * when the room's live function marks anti-theft as true, and every other case hides it.
 */
package app.live.player.lifecycle;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.LiveWatermarkView;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

public final class WatermarkVisibilityObserver implements Observer {
    public final LiveVideoFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LiveVideoFragment liveVideoFragment = this.fragment;
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) obj;
        Intrinsics.checkNotNullParameter(liveVideoFragment, "this$0");
        // Room info, live meta and live function are each allowed to be null. Any null along the
        // chain leaves the flag null, and a null flag hides the watermark.
        RoomMeta liveMeta = liveRoomInfo == null ? null : liveRoomInfo.getLiveMeta();
        Boolean bool = null;
        RoomMeta.LiveFunction liveFunction = liveMeta != null ? liveMeta.getLiveFunction() : null;
        if (liveFunction != null) {
            bool = liveFunction.isAntiTheft;
        }
        // areEqual with Boolean.TRUE accepts null, so only an explicit true shows the watermark.
        // Both false and null go to the hide branch.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            View view = liveVideoFragment.getView();
            LiveWatermarkView watermarkView = (LiveWatermarkView) (view == null ? null : view.findViewById(IdRes2.watermark));
            if (watermarkView != null) {
                watermarkView.setVisibility(View.VISIBLE);
            }
        } else {
            View view2 = liveVideoFragment.getView();
            // The hide branch repeats the view lookup. A missing view or watermark id leaves the
            // current visibility unchanged.
            LiveWatermarkView watermarkView2 = (LiveWatermarkView) (view2 == null ? null : view2.findViewById(IdRes2.watermark));
            if (watermarkView2 != null) {
                watermarkView2.setVisibility(LiveWatermarkView.GONE);
            }
        }
    }

    public WatermarkVisibilityObserver(LiveVideoFragment liveVideoFragment) {
        this.fragment = liveVideoFragment;
    }
}
