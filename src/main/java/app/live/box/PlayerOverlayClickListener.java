/*
 * A click on the player overlay calls setControls on the live room handle with false and with
 * whether the player is currently playing.
 */
package app.live.box;

import android.view.View;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment;
import com.selmetix.midavex.live.box.W3CBoxMediaPlayControlFragment;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class PlayerOverlayClickListener implements View.OnClickListener {

    public final W3CBoxMediaPlayControlFragment fragment;

    public PlayerOverlayClickListener(W3CBoxMediaPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CBoxMediaBaseFragment fragment = this.fragment;
        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            LiveRoomView handle2 = fragment.getHandle();
            // A missing player counts as not playing, so the handle still gets the call with two
            // false values.
            W3CPlayerView player = handle2 == null ? null : handle2.getPlayerView();
            handle.setControls(false, player == null ? false : player.isPlaying());
        }
    }
}
