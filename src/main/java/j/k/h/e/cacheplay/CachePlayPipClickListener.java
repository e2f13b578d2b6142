/*
 * Takes the inline cached player out of the fragment when clicked. Audio-only media is handed to
 * the floating audio window and the background service, and then the activity finishes. Video
 * media on API 26 or later goes to a picture-in-picture activity through a static player registry,
 * and then the fragment is removed. In both branches keepPlayerAlive is set before the fragment
 * goes away.
 */
package j.k.h.e.cacheplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.data.AudioFloatData;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.cache.pip.LiveCachePlayPIPActivity;

import app.prirobex.FloatWindowManager;
import live.cache.player.PlayerRegistry;

public final class CachePlayPipClickListener implements View.OnClickListener {
    public final LiveCachePlayFragment fragment;

    public CachePlayPipClickListener(LiveCachePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        W3CPlayerView playerView = fragment.playerView;
        if (playerView != null) {
            LiveMedia value = fragment.getPlayViewModel().getMediaData().getValue();
            if (value != null) {
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    int liveMediaType = value.liveMediaType;
                    // The poster defaults to an empty string, so a null poster is never put into
                    // the intent.
                    String poster = "";
                    if (liveMediaType == 2) {
                        // audio-only media continues in the floating audio player
                        AudioFloatData data = new AudioFloatData();
                        data.src = "";
                        data.title = value.liveTitle;
                        // The chained assignment stores the live id in the data and reuses it as
                        // the playback id for the service.
                        int sourceId = data.sourceId = value.liveId;
                        data.from = 4;
                        FloatWindowManager manager = FloatWindowManager.SingletonHolder.INSTANCE;
                        manager.data = data;
                        // The singleton window manager gets the same object as both data and
                        // pendingData.
                        manager.pendingData = data;
                        MediaPlayerService.startPlayback(activity, sourceId, 5, null);
                        fragment.keepPlayerAlive = true;
                        activity.finish();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        int liveId = value.liveId;
                        // The registry entry is keyed by the same live id that is sent as the
                        // liveId extra.
                        PlayerRegistry.players.put(liveId, playerView);
                        fragment.keepPlayerAlive = true;
                        Context applicationContext = activity.getApplicationContext();
                        int pipLiveId = value.liveId;
                        String liveTitle = value.liveTitle;
                        String livePoster = value.livePoster;
                        if (livePoster != null) {
                            poster = livePoster;
                        }
                        Intent intent = new Intent(applicationContext, LiveCachePlayPIPActivity.class);
                        intent.putExtra("liveId", pipLiveId);
                        intent.putExtra("cache_live_title", liveTitle);
                        intent.putExtra("cache_live_poster", poster);
                        // An application context is not an Activity, so in practice the flag is
                        // added; Android requires a new task when an activity is started from a
                        // non-activity context.
                        if (!(applicationContext instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        applicationContext.startActivity(intent);
                        // The fragment is removed only after the player has been registered,
                        // keepPlayerAlive has been set and the activity has been started.
                        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
                    }
                }
            }
        }
    }
}
