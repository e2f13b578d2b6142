/*
 * Handles a tap on a column entry whose view tag holds a LiveColumnListBean. A tap on the entry
 * that is already playing only shows a toast. Otherwise it records a tracking event and switches
 * to that live through the summary callback's onOptionSelected. A role-0 member in a broadcast
 * room first gets a confirm dialog, and the switch is then left to ColumnDeleteClickListener.
 */
package live.room.summary;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.selmetix.lib.pui.dialog.DialogFactory;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.live.nav.StringResources;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public ColumnClickListener(LiveSummaryInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView infoView = this.infoView;
        Object tag = view.getTag();
        boolean isColumnBean = tag instanceof LiveColumnListBean;
        Activity activity = null;
        LiveColumnListBean bean;
        // A tag of any other type, or no tag, leaves bean null, so the tap is ignored.
        if (isColumnBean) {
            bean = (LiveColumnListBean) tag;
        } else {
            bean = null;
        }
        if (bean != null) {
            // The toast is the only effect here: no event is tracked and no switch happens.
            if (bean.isPlaying) {
                PUIToast.showShortToast(StringResources.lib_live_current_playing);
            } else {
                LiveSummaryView listener = infoView.summaryCallback;
                if (listener != null) {
                    listener.trackEvent("922603190188",
                            MapsKt.mapOf(new Pair<>("Page",
                            "\u8def\u6f14-\u4e13\u680f\u76ee\u5f55-\u70b9\u51fb\u8fdb\u5165\u8def\u6f14")));
                }
                RoomMeta roomMeta = infoView.getRoomMeta();
                RoomMeta.LiveMember liveMember;
                Integer memberRole;
                // A missing room meta or live member gives a null role. That skips the confirm
                // step and leads straight to the switch.
                if (roomMeta != null && (liveMember = roomMeta.getLiveMember()) != null) {
                    memberRole = liveMember.getMemberRoleV2();
                } else {
                    memberRole = null;
                }
                // In a broadcast room a member with role 0 confirms before switching
                if (memberRole != null && memberRole.intValue() == 0) {
                    LiveStatus liveStatus = infoView.getLiveStatus();
                    // A null live status counts as not a broadcast room, so the switch goes ahead
                    // without a dialog.
                    if (Intrinsics.areEqual(liveStatus == null ? null : Boolean.valueOf(liveStatus.isBroadcastRoom()), Boolean.TRUE)) {
                        Context context = infoView.getContext();
                        // activity is always null here. A context that is not an Activity
                        // therefore hits the return below, and the tap does nothing, not even the
                        // switch.
                        Activity hostActivity = context instanceof Activity ? (Activity) context : activity;
                        if (hostActivity == null) {
                            return;
                        }
                        // On confirm, ColumnDeleteClickListener does the switch. Cancel has no
                        // listener and does nothing.
                        DialogFactory.showMessageDialog(hostActivity, hostActivity.getString(StringResources.rtc_tips),
                                hostActivity.getString(StringResources.rtc_column_tip),
                                hostActivity.getString(StringResources.confirm), new ColumnDeleteClickListener(infoView, bean),
                                hostActivity.getString(StringResources.rtc_cancel), null);
                        // Returning keeps the direct switch below from also running while the
                        // dialog waits for an answer.
                        return;
                    }
                }
                LiveSummaryView switchListener = infoView.summaryCallback;
                if (switchListener != null) {
                    // The live id from the tapped bean is passed along with the static
                    // pageTrackInfo of LiveSummaryInfoView.
                    switchListener.onOptionSelected(bean.liveId, LiveSummaryInfoView.pageTrackInfo);
                }
            }
        }
    }
}
