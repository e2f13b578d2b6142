// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

/**
 * Stand-in for Tencent LiteAV's VOD/HLS player (a native media engine that can't load under Robolectric; the served
 * LiteAVSDK_TRTC has no VOD player). It decodes nothing: every URL counts as a media of
 * {@link #DURATION_MS}. It keeps the position, the rate and the paused state, and on the main thread reports to its
 * listener what a real player reports: prepared and begin on start, a progress event every second of play (the
 * position moving at the set rate), and the end.
 */
public class TXVodPlayer {
    /** The length that the stand-in gives every media, ten minutes. */
    public static final int DURATION_MS = 600_000;
    private static final int TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private ITXVodPlayListener listener;
    public TXCloudVideoView view;
    public TXVodPlayConfig config;
    public String url;
    public int renderMode;
    public int bitrateIndex = -1;
    public boolean hardwareDecode;
    private float rate = 1f;
    private long positionMs;
    private boolean playing;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    /** Starts the media from the beginning: -1 for an empty URL, else 0. An HLS master playlist on this machine's hosts gives its variants. */
    public int startPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        bitrates = variants(url);
        positionMs = 0;
        playing = true;
        handler.removeCallbacks(tick);
        handler.post(() -> {
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            handler.postDelayed(tick, TICK_MS);
        });
        return 0;
    }

    private void tick() {
        if (!playing) {
            return;
        }
        positionMs = Math.min(DURATION_MS, positionMs + (long) (TICK_MS * rate));
        event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
        if (positionMs >= DURATION_MS) {
            playing = false;
            event(TXLiveConstants.PLAY_EVT_PLAY_END);
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void event(int code) {
        if (listener == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) positionMs);
        bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, DURATION_MS);
        listener.onPlayEvent(this, code, bundle);
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacks(tick);
        return 0;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (url != null && !playing && positionMs < DURATION_MS) {
            playing = true;
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Moves to the given second, kept within the media. */
    public void seek(int seconds) {
        positionMs = Math.max(0, Math.min(DURATION_MS, seconds * 1000L));
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public float getCurrentPlaybackTime() {
        return positionMs / 1000f;
    }

    public float getDuration() {
        return url == null ? 0 : DURATION_MS / 1000f;
    }

    /** Everything up to the end counts as buffered. */
    public float getBufferDuration() {
        return getDuration();
    }

    /** The variants of a multi-bitrate (HLS master) media, in playlist order; empty for a single-bitrate one. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>(bitrates);
    }

    private ArrayList<TXBitrateItem> bitrates = new ArrayList<>();

    /** Reads the #EXT-X-STREAM-INF lines (BANDWIDTH, RESOLUTION) of a playlist that a local host serves. */
    private static ArrayList<TXBitrateItem> variants(String url) {
        ArrayList<TXBitrateItem> items = new ArrayList<>();
        if (!url.startsWith("http://127.0.0.1") || !url.contains(".m3u8")) {
            return items;
        }
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            for (String line : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
                java.util.regex.Matcher bandwidth = java.util.regex.Pattern.compile("BANDWIDTH=(\\d+)").matcher(line);
                java.util.regex.Matcher size = java.util.regex.Pattern.compile("RESOLUTION=(\\d+)x(\\d+)").matcher(line);
                if (line.startsWith("#EXT-X-STREAM-INF") && bandwidth.find() && size.find()) {
                    TXBitrateItem item = new TXBitrateItem();
                    item.index = items.size();
                    item.bitrate = Integer.parseInt(bandwidth.group(1));
                    item.width = Integer.parseInt(size.group(1));
                    item.height = Integer.parseInt(size.group(2));
                    items.add(item);
                }
            }
        } catch (java.io.IOException e) {
            // an unreachable playlist plays as a single-bitrate media
        }
        return items;
    }

    public int getBitrateIndex() {
        return bitrateIndex;
    }

    public void setBitrateIndex(int index) {
        bitrateIndex = index;
    }
}
