/*
 * Toggles the fullscreen danmaku chat overlay each time the switch is clicked, using the
 * fragment's isPlaybackPending flag as the current on/off state. Turning it off swaps the icon,
 * removes the chat child fragment from its container and hides the container. Turning it on
 * happens only while the room's current info permits comments; it swaps the icon, shows the
 * container and adds a new chat fragment.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.ui.LiveChatDanmuFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.R;

import kotlin.jvm.internal.Intrinsics;

public final class DanmakuToggleClickListener implements View.OnClickListener {

    public final LivePlayerFullScreenFragment fragment;
    public DanmakuToggleClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The flag is cleared first, so the next click takes the turn-on path even if a view
        // lookup below finds nothing.
        if (fragment.isPlaybackPending) {
            fragment.isPlaybackPending = false;
            View root = fragment.getView();
            ImageView danmakuSwitch = (ImageView) (root == null ? null : root.findViewById(R.id.live_player_danmaku_switch));
            if (danmakuSwitch != null) {
                danmakuSwitch.setImageResource(R.drawable.lib_live_bottom_bar_danmu_off);
            }

            // The chat fragment is found by its container id, so the same id is shared between
            // adding and removing. If no fragment is attached, the container is still hidden.
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            Fragment chatFragment = childFragmentManager.findFragmentById(R.id.layout_live_player_chat_root);
            if (chatFragment != null) {
                fragment.getChildFragmentManager().beginTransaction().remove(chatFragment).commit();
            }

            View chatRootParent = fragment.getView();
            FrameLayout chatRoot = (FrameLayout) (chatRootParent == null ? null : chatRootParent.findViewById(R.id.layout_live_player_chat_root));
            if (chatRoot != null) {
                // The empty container takes no space.
                chatRoot.setVisibility(View.GONE);
            }
        } else {
            // The permission is read from the room view model's current value at click time. A
            // missing LiveData, room info, meta or function settings leaves permitComment null,
            // which blocks turning on.
            LiveData roomInfo = fragment.getRoomViewModel().roomInfo;

            Boolean permitComment = null;
            LiveRoomInfo info = roomInfo == null ? null : (LiveRoomInfo) roomInfo.getValue();
            RoomMeta liveMeta = info == null ? null : info.getLiveMeta();
            if (liveMeta != null) {
                RoomMeta.LiveFunction liveFunction = liveMeta.getLiveFunction();
                if (liveFunction != null) {
                    permitComment = liveFunction.isPermitComment;
                }
            }

            // Only an explicit true enables the overlay. With null or false the click does
            // nothing, and the flag stays false.
            if (Intrinsics.areEqual(permitComment, Boolean.TRUE)) {
                fragment.isPlaybackPending = true;
                View root = fragment.getView();
                ImageView danmakuSwitch = (ImageView) (root == null ? null : root.findViewById(R.id.live_player_danmaku_switch));
                if (danmakuSwitch != null) {
                    danmakuSwitch.setImageResource(R.drawable.lib_live_bottom_bar_danmu_on);
                }

                View chatRootParent = fragment.getView();
                FrameLayout chatRoot = (FrameLayout) (chatRootParent == null ? null : chatRootParent.findViewById(R.id.layout_live_player_chat_root));
                if (chatRoot != null) {
                    // The container is shown before a new LiveChatDanmuFragment
                    // is added, and each turn-on adds a fresh one.
                    chatRoot.setVisibility(View.VISIBLE);
                }

                // The add is not guarded against an existing child. Correct toggling depends on
                // the off path having removed the previous chat fragment.
                fragment.getChildFragmentManager().beginTransaction().add(R.id.layout_live_player_chat_root, new LiveChatDanmuFragment()).commit();
            }
        }
    }
}
