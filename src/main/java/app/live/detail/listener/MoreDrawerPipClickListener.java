/*
 * Click handler that closes the more drawer and triggers a back press on its activity. When the
 * player is visible, it also posts a RoomIdClickEvent with the room's RTC id on the default
 * message channel.
 */
package app.live.detail.listener;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.live.room.ui.RoomIdClickEvent;
import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import kotlin.jvm.internal.Intrinsics;

import rtc.api.data.RoomInfo;

public final class MoreDrawerPipClickListener implements View.OnClickListener {
    public final LiveMoreDrawer owner;

    public MoreDrawerPipClickListener(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveMoreDrawer drawer = this.owner;
        // The drawer is dismissed before the back press, and both happen whether or not an event
        // is posted.
        drawer.dismissImmediately();
        ComponentActivity activity = drawer.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        // Only Boolean.TRUE passes this check; false, or no value yet, skips the event.
        if (Intrinsics.areEqual(drawer.getPlayerViewModel().visible.getValue(), Boolean.TRUE)) {
            // The LiveRoomInfo is held as a RoomInfo, and only its rtcRoomId is used; with no room
            // info, no event is posted.
            RoomInfo roomInfo = (LiveRoomInfo) drawer.getMoreViewModel().roomInfo.getValue();
            if (roomInfo != null) {
                MessageChannel channel = MessageChannel.getDefault();
                RoomIdClickEvent event = new RoomIdClickEvent();
                event.rtcRoomId = roomInfo.rtcRoomId;
                channel.post(event);
            }
        }
        // This runs whether or not the event was posted.
        LiveRoomView liveRoomView = drawer.playerModule;
        if (liveRoomView != null) {
            liveRoomView.setNickname("922603190391");
        }
    }
}
