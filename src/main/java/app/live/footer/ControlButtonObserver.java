/*
 * Watches live room info and, for rooms in live state 1 or 2, keeps the footer's first navigation
 * slot and the realtime-caption subtitle item up to date. A real speaker gets a "control" item
 * inflated from the generic footer item layout, which replaces an "alice" child at index 0. An
 * existing "control" child there is left alone, so repeated emissions do not stack items.
 * Separately from the speaker check, when the room's live function flags realtime captions, an
 * item tagged "AISubTitles" is retagged and the navigation bar refreshes its subtitle items.
 */
package app.live.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveFooterNaviBar;
import com.selmetix.midavex.live.room.api.data.LiveFooterNavigationItem;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;

import kotlin.jvm.internal.Intrinsics;

public final class ControlButtonObserver implements Observer {
    public final LiveFooterNaviBar navBar;

    public ControlButtonObserver(LiveFooterNaviBar navBar) {
        this.navBar = navBar;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveFooterNaviBar fragment = this.navBar;
        LiveRoomInfo liveRoomInfo = (LiveRoomInfo) obj;
        if (liveRoomInfo != null) {
            RoomMeta liveMeta = liveRoomInfo.getLiveMeta();
            if (liveMeta != null) {
                RoomMeta.LiveInfo liveInfo = liveMeta.getLiveInfo();
                int state;
                // Missing live info counts as state 0, which fails the 1-or-2 test and skips both
                // the control and the caption handling.
                if (liveInfo == null) {
                    state = 0;
                } else {
                    state = liveInfo.getCurrentState();
                }
                if (state == 1 || state == 2) {
                    // Breaking out of this block skips only the control item; the caption handling
                    // after it still runs.
                    addControl:
                    {
                        // The control item is limited to speakers whose fake-speaker flag is
                        // clear.
                        if (liveRoomInfo.isSpeakerRole && (!liveRoomInfo.isFakeSpeakRole)) {
                            LiveFooterNavigationItem liveFooterNavigationItem = new LiveFooterNavigationItem();
                            liveFooterNavigationItem.nameResId = StringResources.rtc_live_bottom_control;
                            liveFooterNavigationItem.iconResId = DrawableRes2.lib_live_selector_detail_navi_control;
                            liveFooterNavigationItem.naviType = "control";
                            View root = fragment.getView();
                            LinearLayout linearLayout = (LinearLayout) (root == null ? null
                                    : root.findViewById(IdRes2.live_bottom_navi_container));
                            if (linearLayout != null) {
                                // Slot 0 is shared with AliceButtonObserver, so the two observers
                                // take turns in the same position rather than both holding it.
                                if (linearLayout.getChildCount() > 0) {
                                    View childAt = linearLayout.getChildAt(0);
                                    if (Intrinsics.areEqual(childAt.getTag(), "alice")) {
                                        linearLayout.removeView(childAt);
                                    } else if (Intrinsics.areEqual(childAt.getTag(), "control")) {
                                        break addControl;
                                    }
                                }
                                View inflate = LayoutInflater.from(linearLayout.getContext())
                                        .inflate(LayoutRes2.lib_live_item_live_foot_navi, linearLayout, false);
                                TextView textView = (TextView) inflate.findViewById(IdRes2.navi_item_label);
                                if (textView != null) {
                                    // colorResId is not set in this method, so the label uses
                                    // whatever value the item object already carries.
                                    textView.setTextColor(ContextCompat.getColorStateList(textView.getContext(), liveFooterNavigationItem.colorResId));
                                    textView.setText(liveFooterNavigationItem.nameResId);
                                }
                                ImageView imageView = (ImageView) inflate.findViewById(IdRes2.navi_item_icon);
                                if (imageView != null) {
                                    imageView.setImageResource(liveFooterNavigationItem.iconResId);
                                }
                                // NaviTagClickListener reads this tag on click, and later lookups
                                // for "control" match on it.
                                inflate.setTag(liveFooterNavigationItem.naviType);
                                inflate.setOnClickListener(new NaviTagClickListener(fragment));
                                linearLayout.addView(inflate, 0);
                            }
                        }
                    }
                    RoomMeta.LiveFunction liveFunction = liveMeta.getLiveFunction();
                    // A null live function maps to null, which does not equal TRUE, so caption
                    // handling runs only when the flag is explicitly set.
                    if (Intrinsics.areEqual(liveFunction == null ? null : Boolean.valueOf(liveFunction.isRealtimeCaption), Boolean.TRUE)) {
                        View root = fragment.getView();
                        LinearLayout linearLayout2 = (LinearLayout) (root == null ? null
                                : root.findViewById(IdRes2.live_bottom_navi_container));
                        View subtitleView = null;
                        if (linearLayout2 != null) {
                            subtitleView = linearLayout2.findViewWithTag("AISubTitles");
                        }
                        if (subtitleView != null) {
                            // After the retag, a later findViewWithTag("AISubTitles") no longer
                            // finds this view. updateSubtitleNaviItems is still called even when
                            // no such view exists.
                            subtitleView.setTag("aiRealtimeSubtitle");
                        }
                        fragment.updateSubtitleNaviItems();
                    }
                }
            }
        }
    }
}
