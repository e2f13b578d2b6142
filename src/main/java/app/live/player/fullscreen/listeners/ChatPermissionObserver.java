/*
 * Turns each room-info update into one of three chat states on the fullscreen fragment: a hint
 * that chat is open, a "chat closed" notice, or the muted state. Whether comments are permitted
 * (from the room's function settings) and whether the current member is chat-muted (from the
 * member settings) are combined in a fixed order. A null room info or missing room meta changes
 * nothing.
 */
package app.live.player.fullscreen.listeners;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import kotlin.jvm.internal.Intrinsics;

/**
 * 聊天权限监听
 *
 * Note: app.live.player.fullscreen.listeners#ChatPermissionObserver
 *
 */
public final class ChatPermissionObserver implements Observer<LiveRoomInfo> {

    public final LivePlayerFullScreenFragment fragment;
    public ChatPermissionObserver(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(LiveRoomInfo it) {
        LivePlayerFullScreenFragment fragment = this.fragment;
        if (it != null) {
            RoomMeta liveMeta = it.getLiveMeta();
            if (liveMeta != null) {
                RoomMeta.LiveMember liveMember = liveMeta.getLiveMember();
                Boolean chatMute = liveMember == null ? null : Boolean.valueOf(liveMember.isChatMute());
                // The open hint is shown only when mute is known to be false and commenting is
                // known to be true. For example, mute false with permit true shows the hint and
                // returns; mute null with permit true falls through.
                if (Intrinsics.areEqual(chatMute, Boolean.FALSE)) {
                    RoomMeta.LiveFunction liveFunction = liveMeta.getLiveFunction();
                    if (Intrinsics.areEqual(liveFunction != null ? Boolean.valueOf(liveFunction.isPermitComment) : null, Boolean.TRUE)) {
                        fragment.showDanmuTipText();
                        return;
                    }
                }
                RoomMeta.LiveFunction liveFunction = liveMeta.getLiveFunction();
                Boolean permitComment = liveFunction == null ? null : Boolean.valueOf(liveFunction.isPermitComment);
                // Closed commenting outranks muting. With permit false and mute true, the closed
                // notice is shown, not the muted state.
                if (Intrinsics.areEqual(permitComment, Boolean.FALSE)) {
                    fragment.showChatClosedText();
                } else {
                    RoomMeta.LiveMember currentMember = liveMeta.getLiveMember();
                    Boolean muted = currentMember == null ? null : Boolean.valueOf(currentMember.isChatMute());
                    if (Intrinsics.areEqual(muted, Boolean.TRUE)) {
                        fragment.onMuteChanged(true);
                    } else {
                        fragment.showChatClosedText();
                    }
                }
            }
        }
    }
}
