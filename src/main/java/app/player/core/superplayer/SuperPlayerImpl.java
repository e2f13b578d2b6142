/*
 * Drives a live player and a VOD player that draw into one shared view and both report to this
 * object, so their events pass through the same onEvent mapping. Callers test a URL with
 * isPrimaryLiveUrl or isSecondaryLiveUrl and then call the matching play method. The URL, start
 * time and rate set there are what later position and error reports use. Each state change is
 * stored in playerState before anyone hears of it, and the view's single listener is told before
 * the registered state or room listeners.
 */
package app.player.core.superplayer;

import android.content.Context;
import android.os.Bundle;

import com.selmetix.lib.player.superplayer.SuperPlayerDef;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import app.kit.media.player.engine.PlayerSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The player behind W3CPlayerView: an RTMP URL (primary live) or an http FLV URL (secondary live) goes to the LiteAV
 * live player, anything else (VOD, HLS) to the VOD player. It turns their events into its state, which it hands to the
 * state listeners and the view's listener, and their progress, which it hands to the room listeners.
 */
public class SuperPlayerImpl implements SuperPlayer, ITXLivePlayListener, ITXVodPlayListener {
    public final Context context;
    public final TXCloudVideoView videoView;
    public final TXLivePlayer livePlayer;
    public final TXVodPlayer vodPlayer;
    /**
     * Decides whether seek and currentPosition treat playback as VOD; the play methods leave it
     * unchanged, and updatePlayerType is what switches it and tells the listener.
     */
    public SuperPlayerDef.PlayerType playerType = SuperPlayerDef.PlayerType.VOD;
    public SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;
    /**
     * Starts as END, the same state that release leaves behind.
     */
    public SuperPlayerDef.PlayerState playerState = SuperPlayerDef.PlayerState.END;
    public String currentUrl;
    public PlayerSource currentSource;
    public SuperPlayerListener listener;
    public final List<StateListener> stateListeners = new ArrayList<>();
    public final List<RoomListener> listeners = new ArrayList<>();
    /**
     * Wall-clock milliseconds at the last live start; while it is zero, currentPosition reports 0
     * for live playback.
     */
    public long liveStartTime;
    public long vodStartTime;
    /**
     * Playback speed kept across VOD plays: playVod applies it before each start, so a rate set
     * while idle still takes effect.
     */
    public float rate = 1f;

    public SuperPlayerImpl(Context context, TXCloudVideoView videoView) {
        this.context = context;
        this.videoView = videoView;
        // Both players are bound to the same view and register this object as their listener, so
        // whichever one plays, its frames and events end up in one place.
        livePlayer = new TXLivePlayer(context);
        livePlayer.setPlayerView(videoView);
        livePlayer.setPlayListener(this);
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setPlayerView(videoView);
        vodPlayer.setVodListener(this);
    }

    public boolean isPrimaryLiveUrl(String url) {
        return url != null && url.startsWith("rtmp://");
    }

    public boolean isSecondaryLiveUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv");
    }

    public void playPrimaryLive(String url, int offset) {
        startLive(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    public void playSecondaryLive(int offset, String url) {
        startLive(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    /**
     * Records the URL and start time before starting, so even a failed start leaves
     * currentPosition counting from this attempt; a non-zero return from the live player goes to
     * the listener as code 20002 with the URL.
     */
    private void startLive(String url, int type) {
        currentUrl = url;
        liveStartTime = System.currentTimeMillis();
        if (livePlayer.startLivePlay(url, type) != 0) {
            notifyError(20002, "play failed: " + url);
        }
    }

    /**
     * Applies the stored rate first, then starts; a non-zero start result is reported the same way
     * as a failed live start.
     */
    public void playVod(String url) {
        currentUrl = url;
        vodPlayer.setRate(rate);
        if (vodPlayer.startPlay(url) != 0) {
            notifyError(20002, "play failed: " + url);
        }
    }

    /** Stops both players; the state and the listeners stay. */
    public void resetPlayer(boolean clearLastFrame) {
        // Neither player is asked whether it is playing; both stop calls run every time, each with
        // the same clearLastFrame flag.
        livePlayer.stopPlay(clearLastFrame);
        vodPlayer.stopPlay(clearLastFrame);
    }

    /** Stops both players and ends the state. */
    public void release(boolean clearLastFrame) {
        resetPlayer(clearLastFrame);
        // Setting END here gives the view's listener onPlayStop and every state listener END.
        setPlayerState(SuperPlayerDef.PlayerState.END);
    }

    /**
     * With no view listener set, the error is dropped; state listeners only ever see the ERROR
     * state, never the code or message.
     */
    public void notifyError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    public void updatePlayerType(SuperPlayerDef.PlayerType type) {
        // The listener hears only real changes: setting the current type again does nothing.
        if (type != playerType) {
            playerType = type;
            if (listener != null) {
                listener.onPlayerTypeChanged(type);
            }
        }
    }

    /** Hands the position and length (milliseconds) to the view's listener and the room listeners. */
    public void updateProgress(long current, long duration) {
        if (listener != null) {
            listener.onPlayProgress(current, duration);
        }
        // Iterating a copy lets a room listener add or remove itself inside onPlayProgress without
        // breaking the loop.
        for (RoomListener roomListener : new ArrayList<>(listeners)) {
            roomListener.onPlayProgress(current, duration);
        }
    }

    public void setPlayerState(SuperPlayerDef.PlayerState state) {
        // Stored first, so a listener that reads playerState during its callback sees the new
        // value.
        playerState = state;
        if (listener != null) {
            switch (state) {
                case PLAYING:
                    listener.onPlayBegin(currentUrl);
                    break;
                case PAUSE:
                    listener.onPlayPause();
                    break;
                case END:
                    listener.onPlayStop();
                    break;
                case LOADING:
                    listener.onPlayLoading();
                    break;
                // PREPARED, LOADING_END and ERROR have no view-listener callback; only the state
                // listeners hear them.
                default:
                    break;
            }
        }
        // A copy again, for the same reason as in updateProgress.
        for (StateListener stateListener : new ArrayList<>(stateListeners)) {
            stateListener.dispatchPlayerState(state);
        }
    }

    public void setRate(float rate) {
        this.rate = rate;
        vodPlayer.setRate(rate);
    }

    /** Seeks a VOD to the given second; a live stream can't seek. */
    public void seek(int seconds) {
        // When playerType is live, the call does nothing and the listener gets no onSeek.
        if (playerType == SuperPlayerDef.PlayerType.VOD) {
            vodPlayer.seek(seconds);
            if (listener != null) {
                listener.onSeek(seconds);
            }
        }
    }

    /** The play position in milliseconds: where the VOD is, or how long the live stream has played. */
    public long currentPosition() {
        if (playerType == SuperPlayerDef.PlayerType.VOD) {
            // The player's playback time is scaled by 1000: 12.5 becomes 12500.
            return (long) (vodPlayer.getCurrentPlaybackTime() * 1000);
        }
        // Live position is elapsed wall-clock time: a stream started 90000 ms ago reports 90000.
        return liveStartTime > 0 ? System.currentTimeMillis() - liveStartTime : 0;
    }

    public long getPosition() {
        return currentPosition();
    }

    public void addListener(RoomListener roomListener) {
        // A second registration of the same listener is ignored, so it never gets two progress
        // calls per update.
        if (!listeners.contains(roomListener)) {
            listeners.add(roomListener);
        }
    }

    public void removeListener(RoomListener roomListener) {
        // Removing a listener that was never added does nothing.
        listeners.remove(roomListener);
    }

    public void addRoomListener(RoomListener roomListener) {
        addListener(roomListener);
    }

    public void removeRoomListener(RoomListener roomListener) {
        removeListener(roomListener);
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        // Live player events take the same path as VOD ones, so one mapping serves both.
        onEvent(event, param);
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        onEvent(event, param);
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    /**
     * Turns player event codes into states; only the progress event carries data, position and
     * length in milliseconds in its bundle.
     */
    private void onEvent(int event, Bundle param) {
        switch (event) {
            case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                setPlayerState(SuperPlayerDef.PlayerState.PREPARED);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                setPlayerState(SuperPlayerDef.PlayerState.PLAYING);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                setPlayerState(SuperPlayerDef.PlayerState.LOADING);
                break;
            case TXLiveConstants.PLAY_EVT_VOD_LOADING_END:
                setPlayerState(SuperPlayerDef.PlayerState.LOADING_END);
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                // The bundle values are read as ints and widened to the long parameters.
                updateProgress(param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS),
                        param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS));
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_END:
                setPlayerState(SuperPlayerDef.PlayerState.END);
                break;
            default:
                // Any other negative code counts as an error: the state becomes ERROR first, then
                // the listener gets the code and the bundle's description, or null with no bundle;
                // unknown non-negative codes are ignored.
                if (event < 0) {
                    setPlayerState(SuperPlayerDef.PlayerState.ERROR);
                    notifyError(event, param == null ? null : param.getString(TXLiveConstants.EVT_DESCRIPTION));
                }
                break;
        }
    }
}
