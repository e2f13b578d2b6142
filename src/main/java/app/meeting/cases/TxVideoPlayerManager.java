/*
 * Wraps TXLivePlayer for FLV live playback of a single URL. preparePlayer releases any earlier
 * player, builds and starts a new one, and records it in playerMap together with the caller's
 * PlayerListener. The shared playListener looks up the entry for the current livePlayer and turns
 * SDK events into listener callbacks, toasts and restarts. releasePlayer stops every player in the
 * map and resets the retry count.
 */
package app.meeting.cases;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.selmetix.lib.pui.toast.PUIToast;

import app.meeting.listener2.StringRes2;
import app.log.LogFacade;
import app.common.CommonUtils;
import java.util.Map;

public class TxVideoPlayerManager {
    public String playUrl;
    /**
     * Counts restarts after error events. It is cleared by events 2002 and 2004 and by
     * releasePlayer.
     */
    public int retryCount = 0;
    public TXLivePlayer.ITXAudioVolumeEvaluationListener volumeListener = new VolumeListener(this);
    public TXLivePlayer livePlayer;
    /**
     * Starts at 50 and rises by 15 on each preparePlayer, capped at 100: 65, 80, 95, then 100.
     */
    public int volume = 50;
    /**
     * Keyed by the player's hashCode; the listener uses livePlayer's hash to find the
     * PlayerListener it should notify.
     */
    public ArrayMap<Integer, Pair<TXLivePlayer, PlayerListener>> playerMap = new ArrayMap<>();
    public ITXLivePlayListener playListener = new ITXLivePlayListener() {

        // Time of the last weak-network callback, used to throttle those callbacks to one per four
        // seconds.
        private long lastNetStatusTime = 0L;

        @Override
        public void onPlayEvent(int event, Bundle param) {
            // Every event except 2005 is logged as a warning.
            if (event != 2005) {
                String sb = "ITXLivePlayListener event = " + event +
                        ' ' +
                        param.toString();
                LogFacade.warnWithTag("TxVideoPlayerManager", sb);
            }
            switch (event) {
                // Event 2001 is passed to the listener paired with the current player as
                // onConnected.
                case 2001:
                    if (livePlayer != null) {
                        Pair<TXLivePlayer, PlayerListener> pair = playerMap.get(livePlayer.hashCode());
                        if (pair != null && pair.second != null)
                            pair.second.onConnected();
                    }
                    break;
                case 2104:
                case 2105:
                case 2107:
                    PUIToast.showShortToast(StringRes2.rtc_network_weak);
                    break;
                case 2002:
                case 2004:
                    // Events 2002 and 2004 restore the full retry budget.
                    retryCount = 0;
                    break;
                case -2301:
                case -2302:
                case -2303:
                case -2304:
                case -2305:
                case -2306:
                case -2307:
                    // Each of these events restarts the same URL, up to 3 times in a row. The next
                    // one, the fourth, calls onPlayError instead, and every such event is also
                    // logged as an error.
                    if (livePlayer != null && !TextUtils.isEmpty(playUrl)) {
                        if (retryCount < 3) {
                            retryCount++;
                            livePlayer.startLivePlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                        } else {
                            Pair<TXLivePlayer, PlayerListener> pair = playerMap.get(livePlayer.hashCode());
                            if (pair != null && pair.second != null)
                                pair.second.onPlayError(event);
                        }
                    }
                    String sReason = "TXLive PlayEvent error{ event:" + event + "}";
                    CommonUtils.logError("TxVideoPlayerManager", sReason);
                    break;
            }
        }

        @Override
        public void onNetStatus(Bundle bundle) {
            // Acts only on status reports with an empty SERVER_IP, and only when more than 4000 ms
            // have passed since the last weak-network callback.
            if (TextUtils.isEmpty(bundle.getString("SERVER_IP"))) {
                final long current = System.currentTimeMillis();
                if (current - lastNetStatusTime > 4 * 1000) {
                    LogFacade.debugWithTag("TxVideoPlayerManager", "weekNet: " + bundle.toString());
                    if (livePlayer != null) {
                        Pair<TXLivePlayer, PlayerListener> pair = playerMap.get(livePlayer.hashCode());
                        if (pair != null && pair.second != null)
                            pair.second.onWeakNetwork();
                    }
                    lastNetStatusTime = System.currentTimeMillis();
                }
            }
        }
    };

    public void preparePlayer(String url, TXCloudVideoView txCloudVideoView, PlayerListener listener) {
        // Releasing first leaves the map holding only the new player once this method returns.
        releasePlayer();
        playUrl = url;
        livePlayer = new TXLivePlayer(Utils.getApp());
        TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        // The SDK's own connection retries (10) are separate from the retryCount restarts in the
        // listener.
        txLivePlayConfig.setConnectRetryCount(10);
        livePlayer.setConfig(txLivePlayConfig);
        livePlayer.setPlayListener(playListener);
        livePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        livePlayer.setPlayerView(txCloudVideoView);
        livePlayer.startLivePlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        livePlayer.setAudioVolumeEvaluationListener(volumeListener);
        livePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        // The view is set invisible right after play starts, and nothing in this class makes it
        // visible again.
        txCloudVideoView.setVisibility(View.INVISIBLE);
        Pair<TXLivePlayer, PlayerListener> pair = new Pair<>(livePlayer, listener);
        playerMap.put(livePlayer.hashCode(), pair);
        // livePlayer was just assigned, so the volume step always runs and the player gets the
        // raised, capped volume.
        if (livePlayer != null) {
            volume += 15;
            if (volume > 100) {
                volume = 100;
            }
            livePlayer.setVolume(volume);
        }
        LogFacade.infoWithTag("TxVideoPlayerManager", "preparePlayer, url:" + url + " mTXLivePlayer = " + livePlayer);
    }

    public void releasePlayer() {
        LogFacade.infoWithTag("TxVideoPlayerManager", "releasePlayer  mTXLivePlayer id = " + livePlayer);
        // Each player is stopped with stopPlay(true) and detached from its view and both
        // listeners, so no callbacks arrive after release.
        for (Map.Entry<Integer, Pair<TXLivePlayer, PlayerListener>> integerPairEntry : playerMap.entrySet()) {
            TXLivePlayer txLivePlayer = integerPairEntry.getValue().first;
            if (txLivePlayer != null) {
                txLivePlayer.stopPlay(true);
                txLivePlayer.setPlayerView(null);
                txLivePlayer.setPlayListener(null);
                txLivePlayer.setAudioVolumeEvaluationListener(null);
            }
        }
        playerMap.clear();
        livePlayer = null;
        retryCount = 0;
    }

    /**
     * Does nothing without a player; otherwise audio goes to the loudspeaker or the earpiece
     * receiver.
     */
    public void setHandFree(boolean handFree) {
        if (livePlayer == null) {
            return;
        }
        LogFacade.e("TxVideoPlayerManager", "setAudioRoute isHandFree：" + handFree);
        if (handFree) {
            LogFacade.e("TxVideoPlayerManager", "setAudioRoute AUDIO_ROUTE_SPEAKER");
            livePlayer.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_SPEAKER);
        } else {
            LogFacade.e("TxVideoPlayerManager", "setAudioRoute AUDIO_ROUTE_RECEIVER");
            livePlayer.setAudioRoute(TXLiveConstants.AUDIO_ROUTE_RECEIVER);
        }
    }

    /**
     * Receives connection, weak-network and final play-error callbacks for the player it was
     * registered with.
     */
    public interface PlayerListener {
        void onConnected();

        void onWeakNetwork();

        void onPlayError(int errorCode);
    }
}
