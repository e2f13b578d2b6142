/*
 * Turns a tap on the room-id control into a RoomIdClickEvent on the default message channel,
 * carrying the RTC room id from the room view model's current room info. Both view models are read
 * at click time, so the event carries the latest loaded values.
 */
package app.live.detail.listener;

import android.view.View;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;

import app.live.room.ui.RoomIdClickEvent;
import kotlin.jvm.internal.Intrinsics;

import rtc.api.data.RoomInfo;

public final class RoomIdClickListener implements View.OnClickListener {
    public final LivePlayerFragment fragment;

    public RoomIdClickListener(LivePlayerFragment livePlayerFragment) {
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        LivePlayerFragment livePlayerFragment = this.fragment;
        // The click does nothing unless the video shows (the flag that shows this button) and room
        // info is loaded. A null flag counts as hidden.
        if (Intrinsics.areEqual(livePlayerFragment.getPlayerViewModel().visible.getValue(), Boolean.TRUE)) {
            RoomInfo value = (LiveRoomInfo) livePlayerFragment.getRoomViewModel().roomInfo.getValue();
            if (value != null) {
                // A fresh event is built and posted for each qualifying click. Nothing is posted
                // while room info is still null.
                int rtcRoomId = value.rtcRoomId;
                MessageChannel channel = MessageChannel.getDefault();
                RoomIdClickEvent roomIdClickEvent = new RoomIdClickEvent();
                roomIdClickEvent.rtcRoomId = rtcRoomId;
                channel.post(roomIdClickEvent);
            }
        }
    }
}
