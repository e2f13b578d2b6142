// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent LiteAV's live stream player (a native media engine that can't load under Robolectric). It
 * decodes nothing: it keeps the URL, the view, the volume and the paused state it is given, and on the main thread
 * reports to its listener the events that a started stream gives (connected, begin, first frame) and that a stop ends.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    /** Volume callback of the SDK; the stand-in evaluates no audio, so it never calls it. */
    public interface ITXAudioVolumeEvaluationListener {
        void onAudioVolumeEvaluationNotify(int volume);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    public TXCloudVideoView view;
    public TXLivePlayConfig config;
    public String url;
    public int playType;
    public int volume = 100;
    public int renderMode;
    public int renderRotation;
    public int audioRoute;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setAudioVolumeEvaluationListener(ITXAudioVolumeEvaluationListener listener) {
    }

    /** Starts the stream: -1 for an empty URL, else 0, then the connect, begin and first-frame events follow. */
    public int startLivePlay(String url, int playType) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        this.playType = playType;
        playing = true;
        handler.removeCallbacksAndMessages(null);
        handler.post(() -> {
            event(TXLiveConstants.PLAY_EVT_CONNECT_SUCC);
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        });
        return 0;
    }

    private void event(int code) {
        if (playing && listener != null) {
            listener.onPlayEvent(code, new Bundle());
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public boolean isPlaying() {
        return playing;
    }
}
