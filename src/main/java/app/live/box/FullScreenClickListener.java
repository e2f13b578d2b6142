/*
 * Opens full-screen playback. The live room handle's current player view is stored in the shared
 * PlayerViewCache under the fragment's media key. AMTGVideoFullScreenActivity is then started for
 * a result, with that key as the "id" extra. Nothing happens without an activity, a handle or a
 * player.
 */
package app.live.box;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity;
import com.selmetix.midavex.live.box.W3CBoxMediaPlayControlFragment;

import amtg.player.PlayerViewCache;
import j.k.h.e.o0.liveroom.LiveRoomView;

public final class FullScreenClickListener implements View.OnClickListener {

    public final W3CBoxMediaPlayControlFragment fragment;

    public FullScreenClickListener(W3CBoxMediaPlayControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            LiveRoomView handle = fragment.getHandle();
            if (handle == null) {
                return;
            }

            W3CPlayerView player = handle.getPlayerView();
            if (player != null) {
                String id = fragment.getMediaKey();

                // hand the player over to the full-screen activity by id
                PlayerViewCache.INSTANCE.getViews().put(id, player);
                Intent intent = new Intent(activity, AMTGVideoFullScreenActivity.class);
                intent.putExtra("id", id);
                activity.startActivityForResult(intent, 8704);
                // Zero enter and exit animations make the switch to full screen immediate, with no
                // default transition.
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
