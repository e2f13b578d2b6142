/*
 * Reacts to a boolean turning true by putting an "alice" avatar button at the front of the footer
 * navigation container. It skips this when the current room info shows a real speaker in live
 * state 1 or 2, which is the case where ControlButtonObserver puts its control item in that slot.
 * The first slot is shared, so an existing "control" child is removed before the insert, and an
 * existing "alice" child stops a second one being added. Whether or not the button is added, the
 * footer view model is then asked to fetch Alice info.
 */
package app.live.footer;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveFooterNaviBar;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.media.MediaHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AliceButtonObserver implements Observer {
    public final LiveFooterNaviBar navBar;

    public AliceButtonObserver(LiveFooterNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveFooterNaviBar fragment = this.navBar;
        Boolean bool = (Boolean) obj;
        // Intrinsics.areEqual tolerates null, so both null and false skip all the work, including
        // the fetch.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            LiveRoomInfo value = fragment.getNaviViewModel().roomInfo.getValue();
            // Leaving this labeled block with break skips the button insertion but still reaches
            // fetchAliceInfo below.
            addAlice:
            {
                if (value != null) {
                    RoomMeta liveMeta = value.getLiveMeta();
                    RoomMeta.LiveInfo liveInfo;
                    Integer num;
                    if (liveMeta != null && (liveInfo = liveMeta.getLiveInfo()) != null) {
                        num = liveInfo.getCurrentState();
                    } else {
                        num = null;
                    }
                    // Mirrors ControlButtonObserver: a real speaker keeps the control item in state 1 or 2.
                    if (num != null && (num.intValue() == 1 || num.intValue() == 2)) {
                        RoomMeta liveMeta2 = value.getLiveMeta();
                        RoomMeta.LiveInfo liveInfo2;
                        Integer num2;
                        if (liveMeta2 != null && (liveInfo2 = liveMeta2.getLiveInfo()) != null) {
                            num2 = liveInfo2.getCurrentState();
                        } else {
                            num2 = null;
                        }
                        // A speaker role with the fake-speaker flag clear means the control item
                        // owns the slot, so no Alice button is added.
                        if (num2 != null && (num2.intValue() == 1 || num2.intValue() == 2) && value.isSpeakerRole && (!value.isFakeSpeakRole)) {
                            break addAlice;
                        }
                    }
                }
                View root = fragment.getView();
                LinearLayout linearLayout = (LinearLayout) (root != null
                        ? root.findViewById(IdRes2.live_bottom_navi_container) : null);
                if (linearLayout != null) {
                    // Only child 0 is checked. For example, children [control, x] become [alice,
                    // x], while [alice, x] stays as it is.
                    if (linearLayout.getChildCount() > 0) {
                        View childAt = linearLayout.getChildAt(0);
                        if (Intrinsics.areEqual(childAt.getTag(), "control")) {
                            linearLayout.removeView(childAt);
                        } else if (Intrinsics.areEqual(childAt.getTag(), "alice")) {
                            break addAlice;
                        }
                    }
                    View inflate = LayoutInflater.from(linearLayout.getContext())
                            .inflate(LayoutRes2.lib_live_item_footer_navi_alice, linearLayout, false);
                    inflate.setTag("alice");
                    ImageView imageView = (ImageView) inflate.findViewById(IdRes2.alice_icon);
                    Bitmap value2 = fragment.getFooterViewModel().avatarBitmap.getValue();
                    // Uses the avatar bitmap the footer view model already holds, if any;
                    // otherwise loads the default Alice drawable as a circular image, passing 4.0f
                    // to the helper.
                    if (value2 != null) {
                        imageView.setImageBitmap(value2);
                    } else {
                        MediaHelper.loadCircleImage(imageView, 4.0f, DrawableRes2.lib_live_alice_icon);
                    }
                    if (imageView != null) {
                        imageView.setOnClickListener(new AliceClickListener(fragment));
                    }
                    linearLayout.addView(inflate, 0);
                }
            }
            fragment.getFooterViewModel().fetchAliceInfo();
        }
    }
}
