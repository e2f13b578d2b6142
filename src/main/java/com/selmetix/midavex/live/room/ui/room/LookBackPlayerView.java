/*
 * Hosts a replay player for one room as a FrameLayout, and builds its whole control surface in the
 * constructor. The constructor picks a playback source (a local file, a recording download URL or
 * a live stream URL), starts the player, then wires up LiveData observers, message-channel
 * receivers and a broadcast receiver for notification buttons. Player state codes reach
 * onPlayerEvent, and position updates reach onProgress and onSeeking. Those methods drive a seek
 * bar on a fixed 0..2000 scale, the two time labels and the progress stored per room. Touch input
 * and two delayed Runnables show and hide the control bar. Lifecycle callbacks use the shared
 * pipActive and pausedByUser flags to decide whether to pause, hand playback to the background
 * service, open a small window or release the player.
 */
package com.selmetix.midavex.live.room.ui.room;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Size;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.common.utils.LiveUtils;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.data.AudioFloatData;
import com.selmetix.lib.active.floating.AudioFloatManager;
import com.selmetix.lib.cache.event.CachePlayEvent;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.player.BitrateInfo;
import com.selmetix.lib.player.ProgressListener;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.player.core.DefaultSuperPlayer;
import app.player.core.superplayer.SuperPlayer;
import com.selmetix.lib.player.subtitle.SubtitleController;
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.utils.UITools;
import com.selmetix.lib.utils.DateUtils;
import com.selmetix.lib.utils.DeviceUtils;
import com.selmetix.lib.utils.SpHelper;
import app.log.LogFacade;
import app.broadcast.ReceiverRegistryKt;
import com.selmetix.midavex.live.R;
import com.selmetix.midavex.live.audio.model.LiveViewModel;
import com.selmetix.midavex.live.box.event.W3CBoxMediaOpenEvent;
import com.selmetix.midavex.live.cache.LiveMedia;
import com.selmetix.midavex.live.document.widget.FullScreenDocumentView;
import com.selmetix.midavex.live.media.LiveMediaManager;
import com.selmetix.midavex.live.room.LookBackRoomManager;
import com.selmetix.midavex.live.room.PlayerViewModel;
import com.selmetix.midavex.live.room.RoomViewModel;
import com.selmetix.midavex.live.room.api.data.LiveModelEnum;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RecordInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.handle.CustomParams;
import com.selmetix.midavex.live.room.handle.LiveViewComponent;
import com.selmetix.midavex.live.room.handle.RoomManager;
import com.selmetix.midavex.live.room.handle.RoomViewDelegate;
import com.selmetix.midavex.live.room.ui.LiveChapterSeekBar;
import com.selmetix.midavex.live.room.ui.LiveWatermarkView;
import com.selmetix.midavex.live.room.ui.PipMessage;
import com.selmetix.midavex.live.room.ui.bottom.ai.DigestViewModel;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult;
import com.selmetix.midavex.live.room.ui.bottom.landscape.LandscapeControls;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.SubtitleViewModel;
import com.selmetix.midavex.live.ui.SoundWaveView;

import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.List;

import rtc.api.data.RoomInfo;
import rtc.net.ConnectionQuality;
import com.bumptech.glide.Glide;
import kotlin.collections.CollectionsKt;

/**
 * Plays four roles at once: click handler for its own buttons, room-manager callback target
 * through LiveViewComponent, listener registered on the SuperPlayer inside videoView, and progress
 * sink for videoView.
 */
public class LookBackPlayerView extends FrameLayout implements View.OnClickListener, LiveViewComponent, SuperPlayer.Listener, ProgressListener {

    private static final String TAG = "W3C/LookBackPlayerView";
    /**
     * Comes from DeviceUtils.getRoomManager in the constructor, which later casts it to
     * LookBackRoomManager, so the context must produce that type or construction throws
     * ClassCastException.
     */
    public final RoomManager playerHandle;
    /**
     * The constructor casts the context directly, so this view can only be created from an
     * AppCompatActivity; the same activity scopes every ViewModel and LiveData observer below.
     */
    public final AppCompatActivity activity;


    public View aiSubtitleButton;
    public SoundWaveView playingWave;

    /**
     * Only ever makes the error layout visible; the reload click is what hides it again. It
     * returns silently when room info or its meta is missing, and also for a MODEL_FAKE room whose
     * status is not ended, so a running fake-live stream never shows the error overlay.
     */
    public final void showErrorIfNeeded() {
        final LiveRoomInfo room = playerHandle.getRoomInfo();
        if (room == null) {
            return;
        }
        if (room.getLiveMeta() == null) {
            return;
        }
        if (room.getLiveMeta().getLiveInfo() != null && room.getLiveMeta().getLiveInfo().getLiveModel() == LiveModelEnum.MODEL_FAKE.getType() && !playerHandle.getLiveStatus().isEnded()) {
            return;
        }
        errorLayout.setVisibility(VISIBLE);
    }

    /**
     * Sizes both time labels from the end-time text so they do not jitter while the digits change.
     * A template of zeros with the same length is measured, and the wider of template and actual
     * text, plus 14dp, is used. For example "12:34" (length 5) gives the template "00:00", and
     * "1:02:03" (length 7) gives "0000:00". Widths only ever grow here, never shrink.
     */
    public final void adjustTimeWidth(CharSequence end) {
        TextPaint tp = endTimeView.getPaint();
        // estimate the width of the time text written with zeros
        int ideal_width = end.length() - 3;
        // For text shorter than three characters the count is negative, so the loop runs zero
        // times and only ":00" is measured.
        String ideal_text = "";
        for (int i = 0; i < ideal_width; ++i) {
            ideal_text += "0";
        }
        ideal_text += ":00";
        // measureText returns a float, and rounding up keeps the last glyph from being clipped.
        int ideal_time_width = (int) Math.ceil(tp.measureText(ideal_text));
        int actual_time_width = (int) Math.ceil(tp.measureText(end.toString()));
        int real_width = Math.max(ideal_time_width, actual_time_width);
        // with padding
        real_width += SizeUtils.dp2px(14);
        // set view width
        ViewGroup.LayoutParams lp = endTimeView.getLayoutParams();
        // The width grows only when the new estimate is larger, so a shorter time later keeps the
        // wider label.
        if (lp.width < real_width) {
            lp.width = real_width;
            endTimeView.setLayoutParams(lp);
        }
        lp = currentTimeView.getLayoutParams();
        if (lp.width < real_width) {
            lp.width = real_width;
            currentTimeView.setLayoutParams(lp);
        }
        // The seek bar is revealed once time text first exists, since every progress path calls
        // this method.
        if (seekBar.getVisibility() != VISIBLE) {
            seekBar.setVisibility(VISIBLE);
        }
    }

    public LinearLayout bottomHolder;
    public W3CPlayerView videoView;
    public LinearLayout bottomBar;
    public ImageView landPlayIcon;
    public ImageView portPlayIcon;

    public TextView currentTimeView;
    public TextView chapterView;
    public LiveChapterSeekBar seekBar;
    public TextView endTimeView;
    public ImageView fullscreenIcon;
    public ImageView wallImage;
    public ProgressBar loadingBar;
    public FullScreenDocumentView documentView;
    public ImageView landscapeLockIcon;
    public View chatRoot;
    public RelativeLayout landscapeBottomBar;
    public TextView resolutionText;
    public ResolutionPanel resolutionPanel;
    public TextView speedText;
    public SpeedPanel speedPanel;
    public LandscapeControls landscapeControls;
    public TextView subtitleView;
    public ImageView subtitleSwitch;
    public View errorLayout;
    public View reloadLayout;
    public LiveWatermarkView watermarkView;

    /**
     * Written only by onOrientationChanged; every layout and control-visibility decision below
     * reads it.
     */
    public boolean landscape;
    /**
     * -1 means no pending seek; the fullscreen click on a 3C audio room consumes a pending value
     * and resets it to -1.
     */
    public int pendingSeekPosition = -1;
    /**
     * True from onSeeking until onSeekFinish; onProgress ignores player updates during that window
     * so the bar follows the user's finger instead of the playback position.
     */
    public boolean seeking;
    /**
     * Set true when player event 334 arrives and false on event 335.
     */
    public boolean paused = false;
    /**
     * Set only by explicit pause and play taps (play icons or the notification pause action);
     * stopBackgroundPlay resumes playback only when this is false, so a user pause survives
     * returning from the background.
     */
    public boolean pausedByUser = false;
    /**
     * Copied from is3CAudio in the constructor; it shrinks the portrait height, hides the
     * fullscreen icon and suppresses the watermark.
     */
    public boolean audioOnly = false;
    /**
     * The constructor fills these from raw screen width and height, and getInitialLayoutParams
     * later recomputes them as min and max so their names hold after a rotation.
     */
    public int screenShortSide;
    public int screenLongSide;

    /**
     * Driven by the resolution LiveData. A bitrate of -1 shows the R.string.live_player_quality_ai
     * label instead of the item's own name, and the bitrate value is passed to the player either
     * way.
     */
    private void setResolution(BitrateInfo resolution) {
        if (videoView != null) {
            if (resolution.bitrate != -1) {
                resolutionText.setText(resolution.name);
            } else {
                resolutionText.setText(R.string.live_player_quality_ai);
            }
            videoView.setBitrate(resolution.bitrate);
        }
    }

    /**
     * Driven by the speed LiveData. Exactly 1.0 restores the default labels; any other speed shows
     * its label with an "x" suffix, so "1.5" displays as "1.5x" on both the landscape text and,
     * for 3C audio rooms, multipleText.
     */
    private void setSpeed(SpeedPanel.SpeedItem speed) {
        if (videoView != null) {
            videoView.setSpeed(speed.speed);
            if (speed.speed == 1.f) {
                if (speedText != null) speedText.setText(R.string.rtc_live_replay_multiple);
                if (multipleText != null) multipleText.setText(R.string.live_player_speed);
            } else {
                if (speedText != null) speedText.setText(speed.label + "x");
                if (multipleText != null) multipleText.setText(speed.label + "x");
            }
        }
    }

    /**
     * Null unless the room is 3C audio; in that case the constructor tags it true, and the
     * portrait branch of onOrientationChanged uses that tag to show it again.
     */
    public TextView multipleText;

    public LookBackPlayerView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Created lazily by the first onSubtitleChanged call and reused afterwards; it stays null if
     * no subtitle info is ever observed.
     */
    public SubtitleController subtitleController;

    /**
     * Null, missing or empty items hide both subtitle controls. With items, the switch is always
     * shown, but the AI subtitle button appears only in landscape outside PIP mode.
     */
    private void setSubtitleVisibility(SubtitleInfo info) {
        if (info == null || info.items == null || info.items.size() <= 0) {
            subtitleSwitch.setVisibility(GONE);
            aiSubtitleButton.setVisibility(GONE);
        } else {
            subtitleSwitch.setVisibility(VISIBLE);
            if (landscape && !playerHandle.isPipMode()) {
                aiSubtitleButton.setVisibility(VISIBLE);
            } else {
                aiSubtitleButton.setVisibility(GONE);
            }
        }
    }

    /**
     * Every seek in this view goes through here, including saved-progress restore, chapter jumps
     * and the notification's forward and backward actions.
     */
    public void seekTo(long position) {
        LogFacade.i(TAG, "seekTo: " + position);
        videoView.seekTo(position);
    }

    /**
     * Pauses the player when a box media item opens; closing it does not resume playback.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void onW3CBoxMediaOpenEvent(W3CBoxMediaOpenEvent event) {
        if (event.open) {
            videoView.controller.pause();
        }
    }

    /**
     * Leaves the page for a small-window mode. Missing live info just finishes the activity. A 3C
     * audio room fills an AudioFloatData (room title, rtcRoomId, from 0), stores it as both the
     * float manager's current and playing item, hands the player to the background service, flags
     * floating and finishes the activity. Any other room enters PIP and passes whether it is
     * playing now.
     */
    @Override
    public void playInSmallWindow() {
        i.a.a.a.a.l0("Page", "路演-播放-小窗播放", "922603190242");
        if (playerHandle.getRoomInfo() == null || playerHandle.getRoomInfo().getLiveMeta() == null || playerHandle.getRoomInfo().getLiveMeta().getLiveInfo() == null) {
            getActivity().finish();
            return;
        }

        if (playerHandle.getRoomInfo().getLiveMeta().getLiveInfo().is3CAudio()) {
            AudioFloatData data = new AudioFloatData();
            data.src = "";
            data.title = playerHandle.getRoomInfo().title;
            data.sourceId = playerHandle.getRoomInfo().rtcRoomId;
            data.from = 0;
            AudioFloatManager floatManager = AudioFloatManager.Holder.INSTANCE;
            floatManager.currentData = data;
            floatManager.playingData = data;

            startBackgroundPlay();
            playerHandle.setAudioFloating(true);

            getActivity().finish();
            return;
        }
        playerHandle.enterPip(false, videoView.isPlaying());
    }

    /**
     * Called when the page is about to exit; true means the exit was replaced by a window mode.
     * pipActive is set first, so if nothing is opened (missing info, no window permission for a
     * non-audio room, or a stored state other than 0 or 1) the following onPause pauses and
     * onDestroy releases. State 0 opens window mode, 1 plays in the small window, and both clear
     * the flag so playback can continue.
     */
    @Override
    public boolean interceptExit() {
        pipActive = true;
        LiveRoomInfo roomInfo = playerHandle.getRoomInfo();
        if (roomInfo == null) return false;
        RoomMeta meta = roomInfo.getLiveMeta();
        if (meta == null) return false;
        RoomMeta.LiveInfo liveInfo = meta.getLiveInfo();
        if (liveInfo == null) return false;

        if (liveInfo.is3CAudio() || LiveUtils.hasWindowPermission(getContext())) {
            SpHelper spHelper = SpHelper.Holder.INSTANCE;
            int state = spHelper.preferences.getInt(spHelper.key("live_window_mode_enable_state"), 0);
            if (state == 0) {
                pipActive = false;
                openWindowMode();
                return true;
            } else if (state == 1) {
                pipActive = false;
                playInSmallWindow();
                return true;
            }
        }
        return false;
    }

    /**
     * Marking pipActive on finish makes onPause pause and onDestroy release the player instead of
     * handing it to the background service.
     */
    @Override
    public void onFinishing() {
        pipActive = true;
    }

    @Override
    public void onReleasePlayer() {
        videoView.release();
    }

    /**
     * Same effect as onFinishing: the next onPause pauses and onDestroy releases.
     */
    @Override
    public void onLeave() {
        pipActive = true;
    }

    /**
     * Waits one second after room info loads, then showControlsTask starts playback if needed and
     * schedules the control bar to hide.
     */
    @Override
    public void onRoomInfoLoaded(int requestCode, LiveRoomInfo roomInfo, LiveStatus status) {
        postDelayed(showControlsTask, 1000);
    }

    /**
     * Any cache playback event pauses this player so two sources do not play together.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receiveCachePlayEvent(CachePlayEvent event) {
        videoView.controller.pause();
    }

    /**
     * Reacts only to a PIP request for the room currently held in roomViewModel; requests for
     * other rooms are ignored.
     */
    @Receiver(threadType = ThreadType.MAIN)
    public void receivePipMessage(PipMessage event) {
        RoomInfo roomInfo = roomViewModel.roomInfo.getValue();
        if (roomInfo != null && event.roomId == roomInfo.rtcRoomId) {
            playInSmallWindow();
        }
    }

    public final RoomViewModel roomViewModel;

    /**
     * Used for InitTask, which the constructor posts so it runs after construction finishes;
     * onDetachedFromWindow clears every pending message on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared lifecycle flag. It is set true by interceptExit, onFinishing and onLeave, and cleared
     * by stopBackgroundPlay and by interceptExit when it opens a window mode. onPause reads it to
     * pause rather than background-play, the reload callback to skip playing, and onDestroy to
     * release the player.
     */
    public boolean pipActive;

    /**
     * Only logs quality changes; stopBackgroundPlay adds it to the bandwidth manager's set and
     * onDestroy removes it.
     */
    public r.f.a.c bandwidthListener = new r.f.a.c() {
        @Override
        public void a(ConnectionQuality quality) {
            LogFacade.debug(TAG, "onBandwidthStateChange quality:" + quality.toString());
        }
    };
    public final PlayerViewModel playerViewModel;
    public final LiveViewModel screenViewModel;
    public final SubtitleViewModel subtitleViewModel;
    /**
     * Set on player event 333 when the duration is at least 3,600,000 ms, so a 3,600,000 ms video
     * formats times with hours and a 3,599,999 ms one does not.
     */
    public boolean hourFormat = false;

    public W3CPlayerView getVideoView() {
        return videoView;
    }

    /**
     * Null signals that this component has no child components.
     */
    @Override
    public List<LiveViewComponent> getChildren() {
        return null;
    }

    public final DigestViewModel digestViewModel;


    /**
     * Returns null when the view was inflated with a non-Activity context, which would make
     * keyboard and finish calls below fail.
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public void openWindowMode() {
        RoomViewDelegate.openWindowMode(this);
    }

    /**
     * Remembered on ACTION_DOWN so the matching up event can tell a tap from a drag.
     */
    public float touchDownX = 0.0f;
    public float touchDownY = 0.0f;

    /**
     * A release within 5px horizontally and 10px vertically of the press counts as a tap: a press
     * at (100,200) released at (103,208) is a tap, but one released at (106,200) is not. A tap
     * hides an open landscape keyboard, or only reveals the lock icon when locked, or otherwise
     * toggles the controls. Every release reschedules the 3 s auto-hide, and the event is always
     * passed on to children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                // Cancelling the pending hide on press keeps the controls from vanishing
                // mid-gesture.
                removeCallbacks(hideControlsTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final float upX = ev.getX();
                final float upY = ev.getY();
                if (Math.abs(touchDownX - upX) < 5.0f && Math.abs(touchDownY - upY) < 10.0f) {
                    if (landscape && KeyboardUtils.isSoftInputVisible(getActivity())) {
                        KeyboardUtils.hideSoftInput(getActivity());
                    } else {
                        if (isLandscapeLocked()) {
                            landscapeLockIcon.setVisibility(VISIBLE);
                        } else {
                            toggleControls();
                        }
                    }
                }
                removeCallbacks(hideControlsTask);
                postDelayed(hideControlsTask, 3000);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Leaves the controls up while the landscape keyboard is open and whenever the player is not
     * playing, so a paused or stalled player keeps its controls.
     */
    public final Runnable hideControlsTask = () -> {
        if (landscape) {
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                return;
            }
        }
        if (videoView.isPlaying()) {
            hideControls();
        }
    };

    /**
     * Reuses the play-icon click path, so a stopped player starts, or replays when it is within a
     * second of the end, before the controls auto-hide after 2 s.
     */
    public final Runnable showControlsTask = () -> {
        if (!videoView.isPlaying()) {
            onClick(portPlayIcon);
        }
        postDelayed(hideControlsTask, 2000);
    };

    /**
     * Flips control visibility based on bottomHolder alone and passes the new state to
     * i.a.a.a.a.v0 with the default channel. Landscape shows the lock icon and, when subtitles
     * exist, the AI button. Portrait shows the chapter label only when it has text.
     */
    public final void toggleControls() {
        if (bottomHolder.getVisibility() == GONE) {
            bottomHolder.setVisibility(VISIBLE);
            if (landscape) {
                landscapeLockIcon.setVisibility(VISIBLE);
                aiSubtitleButton.setVisibility(hasSubtitles() ? VISIBLE : GONE);
                chapterView.setVisibility(GONE);
            } else {
                landscapeLockIcon.setVisibility(GONE);
                aiSubtitleButton.setVisibility(GONE);
                if (!TextUtils.isEmpty(chapterView.getText())) {
                    chapterView.setVisibility(VISIBLE);
                }
            }
            i.a.a.a.a.v0(true, MessageChannel.getDefault());
        } else {
            bottomHolder.setVisibility(GONE);
            landscapeLockIcon.setVisibility(GONE);
            aiSubtitleButton.setVisibility(GONE);
            chapterView.setVisibility(GONE);
            i.a.a.a.a.v0(false, MessageChannel.getDefault());
        }
    }

    /**
     * Unlike toggleControls, this always hides, leaving the lock icon untouched in portrait where
     * it is already gone.
     */
    public final void hideControls() {
        if (landscape) {
            landscapeLockIcon.setVisibility(GONE);
        }
        i.a.a.a.a.v0(false, MessageChannel.getDefault());
        bottomHolder.setVisibility(GONE);
        chapterView.setVisibility(GONE);
        aiSubtitleButton.setVisibility(GONE);
    }

    /**
     * Uses the same emptiness test as setSubtitleVisibility, so the AI button follows the same
     * rule wherever it is shown.
     */
    public final boolean hasSubtitles() {
        SubtitleInfo subtitleInfo = subtitleViewModel.subtitleInfo.getValue();
        return subtitleInfo != null && subtitleInfo.items != null && subtitleInfo.items.size() > 0;
    }

    /**
     * Moves the bar and time labels to the drag position and blocks onProgress until onSeekFinish.
     * A position within 1000 ms of the end snaps to the end, so the bar can show a full 2000.
     */
    @Override
    public void onSeeking(long position, long duration) {
        chapterView.setVisibility(GONE);
        seeking = true;

        if (bottomHolder.getVisibility() != VISIBLE) {
            bottomHolder.setVisibility(VISIBLE);
        }

        // show the end progress when seeking close to the end
        if (duration - position < 1000) {
            position = duration;
        }

        // The long multiply comes first so millisecond positions do not overflow an int and the
        // division does not truncate to zero: position 30,000 of duration 120,000 gives
        // 2000*30,000/120,000 = 500.
        final int p = (int) (2000L * position / duration);
        seekBar.setProgress(p);
        currentTimeView.setText(DeviceUtils.formatTime(position, hourFormat));
        endTimeView.setText(DeviceUtils.formatTime(duration, hourFormat));
        adjustTimeWidth(endTimeView.getText());
    }

    @Override
    public void onSeekFinish() {
        LogFacade.i(TAG, "onSeekFinish");
        seeking = false;
    }

    /**
     * Maps playback onto the 0..2000 bar, with buffered length as secondary progress. A completed
     * player resets both bars and the current label to zero and saves 0, so reopening starts from
     * the beginning. Otherwise it saves the current position.
     */
    @Override
    public void onProgress(long videoProgress, long videoDuration) {
        // ignore progress updates while seeking
        if (videoView != null && !seeking) {
            // A zero or negative duration skips the bar update, which also avoids dividing by
            // zero; the labels below still update.
            if (videoDuration > 0) {
                if (videoDuration - videoProgress < 1000) {
                    // Snapping within the last second lets the bar reach 2000 even when the final
                    // progress tick lands just short of the duration.
                    videoProgress = videoDuration;
                }
                final long p = 2000L * videoProgress / videoDuration;
                seekBar.setProgress((int) p);
                final long sp = 2000 * videoView.getBufferDuration() / videoDuration;
                seekBar.setSecondaryProgress((int) sp);
            }
            if (videoView.isCompleted()) {
                // reset to zero
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                endTimeView.setText(DeviceUtils.formatTime(videoDuration, hourFormat));
                adjustTimeWidth(endTimeView.getText());
                currentTimeView.setText(DeviceUtils.formatTime(0, hourFormat));
                saveProgress(0);
            } else {
                endTimeView.setText(DeviceUtils.formatTime(videoDuration, hourFormat));
                adjustTimeWidth(endTimeView.getText());
                // The displayed position is clamped so the label never exceeds the end time.
                currentTimeView.setText(DeviceUtils.formatTime(Math.min(videoProgress, videoDuration), hourFormat));
                saveProgress(videoProgress);
            }
        }
    }

    /**
     * Runs when the page returns from background playback. It clears pipActive, subscribes the
     * bandwidth listener, stops the foreground media service, and resumes a paused player unless
     * the user paused it.
     */
    @Override
    public void stopBackgroundPlay() {
        pipActive = false;
        r.f.a bandwidthManager = r.f.a.b.a;
        if (bandwidthListener != null) {
            bandwidthManager.e.add(bandwidthListener);
        }
        ConnectionQuality quality = bandwidthManager.c.get();
        if (videoView != null) {
            LogFacade.d(TAG, "stopBackgroundPlay");
            Context context = getContext();
            MediaPlayerService.foregroundController.stop(context, MediaPlayerService.buildIntent(context));
        }
        if (videoView != null && videoView.isPaused() && !pausedByUser) {
            videoView.controller.start();
        }
    }

    /**
     * Hands the live player to MediaPlayerService with notification text. The title is the live
     * title. The text is the start time as "yyyy-MM-dd HH:mm", and when an end time exists only
     * the part after the last space (its HH:mm) is appended after " - ". Missing live info leaves
     * both strings empty.
     */
    public final void startBackgroundPlay() {
        String name = "";
        String liveTime = "";
        RoomInfo info = playerHandle.getRoomInfo();
        if (info != null && playerHandle.getRoomInfo().getLiveMeta() != null && playerHandle.getRoomInfo().getLiveMeta().getLiveInfo() != null) {
            RoomMeta.LiveInfo liveInfo = playerHandle.getRoomInfo().getLiveMeta().getLiveInfo();
            name = liveInfo.getTitle();
            liveTime = DateUtils.format(liveInfo.getStartTime(), "yyyy-MM-dd HH:mm");
            if (!TextUtils.isEmpty(liveInfo.getEndTime())) {
                final String endTime = DateUtils.format(liveInfo.getEndTime(), "yyyy-MM-dd HH:mm");
                String[] split = endTime.split(" ");
                liveTime = String.format("%s - %s", liveTime, split[split.length - 1]);
            }
        }
        // A missing room sends 0 as the id.
        int liveId = playerHandle.getRoomInfo() != null ? playerHandle.getRoomInfo().rtcRoomId : 0;
        // Passing the view's own player instance lets audio continue in the service without
        // reloading.
        MediaPlayerService.setMediaPlayer(videoView.getPlayer());
        MediaPlayerService.notificationTitle = name;
        MediaPlayerService.notificationText = liveTime;
        MediaPlayerService.startPlayback(getContext(), liveId, 0, null);
    }

    /**
     * Locked only in landscape with the lock icon tagged true; portrait always reports unlocked
     * whatever the tag holds.
     */
    public final boolean isLandscapeLocked() {
        if (!landscape) {
            return false;
        }

        Boolean tag = (Boolean) landscapeLockIcon.getTag(R.string.tag);
        return tag != null && tag;
    }

    /**
     * Handles the background-notification buttons. Action names carry the package name as a prefix,
     * and the receiver is not exported, so only this app's broadcasts reach it. Registered in the
     * constructor and unregistered in
     * onDestroy.
     */
    public final BroadcastReceiver remoteControlReceiver = new BroadcastReceiver() {
        // Pause toggles play and pause and updates both icons. Backward seeks 15 s back, floored
        // at 0: position 10,000 becomes max(0, -5,000) = 0. Forward runs only when the duration
        // exceeds 1000 and is capped a second short of the end: duration 60,000 at 50,000 becomes
        // min(65,000, 59,000) = 59,000. Each action sends its tracking event even when videoView
        // is null.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            final String packageName = context.getPackageName();
            if (action.equals(packageName + "_ACTION_REMOTE_PAUSE")) {
                if (videoView != null) {
                    boolean playing = videoView.isPlaying();
                    if (playing) {
                        videoView.controller.pause();
                        pausedByUser = true;
                        landPlayIcon.setImageResource(R.drawable.rtc_player_play);
                        portPlayIcon.setImageResource(R.drawable.rtc_player_play);
                    } else {
                        videoView.controller.start();
                        pausedByUser = false;
                        landPlayIcon.setImageResource(R.drawable.rtc_player_pause);
                        portPlayIcon.setImageResource(R.drawable.rtc_player_pause);
                    }
                    // The second argument is the new playing state, the opposite of the state read
                    // before the toggle.
                    playerHandle.onPlayStateChanged(false, !playing);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("Page", "路演-播放-小窗播放-暂停");
                playerHandle.trackEvent("922603190243", map);
            } else if (action.equals(packageName + "_ACTION_REMOTE_BACKWARD")) {
                if (videoView != null) {
                    final long pos = videoView.getCurrentPosition() - 15 * 1000;
                    seekTo(Math.max(0, pos));
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("Page", "路演-播放-小窗播放-倒退");
                playerHandle.trackEvent("922603190245", map);
            } else if (action.equals(packageName + "_ACTION_REMOTE_FORWARD")) {
                if (videoView != null) {
                    final long duration = videoView.getDuration();
                    if (duration > 1000) {
                        final long pos = videoView.getCurrentPosition() + 15 * 1000;
                        seekTo(Math.min(pos, duration - 1000));
                    }
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("Page", "路演-播放-小窗播放-快进");
                playerHandle.trackEvent("922603190244", map);
            }
        }
    };

    /**
     * Three cases. A page that is leaving pauses. A page outside PIP either starts background play
     * or pauses, following the "key_live_play_background" preference (default true). In PIP mode
     * nothing is done, so playback keeps running in the small window.
     */
    @Override
    public void onPause() {
        if (pipActive) {
            videoView.controller.pause();
        } else if (!playerHandle.isPipMode()) {
            SpHelper spHelper = SpHelper.Holder.INSTANCE;
            boolean enableBackground = spHelper.preferences.getBoolean(spHelper.key("key_live_play_background"), true);
            if (enableBackground) {
                startBackgroundPlay();
                HashMap<String, String> map = new HashMap<>();
                map.put("Page", "路演-播放-后台播放");
                r.g.b.a("922603190241", map);
            } else {
                videoView.controller.pause();
            }
        }
    }

    /**
     * Computes the size for the current orientation. PIP fills the parent. Landscape uses the
     * exact long side by short side. Portrait fills the width, with a height of 120dp for
     * collapsed audio-only rooms and 16:9 of the short side otherwise: 1080 * 9 / 16 = 607 with
     * integer division. Existing params are reused and mutated when present.
     */
    public ViewGroup.LayoutParams getInitialLayoutParams() {
        Size size = UITools.getScreenSize(getContext());
        screenShortSide = Math.min(size.getWidth(), size.getHeight());
        screenLongSide = Math.max(size.getWidth(), size.getHeight());

        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (landscape) {
            if (playerHandle.isPipMode()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // always wider in landscape mode
                lp.width = Math.max(screenShortSide, screenLongSide);
                lp.height = Math.min(screenShortSide, screenLongSide);
            }
        } else {
            if (playerHandle.isPipMode()) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (screenViewModel.isCollapsed() && audioOnly) {
                    lp.height = SizeUtils.dp2px(120);
                } else {
                    lp.height = screenShortSide * 9 / 16;
                }
            }
        }
        return lp;
    }

    public LookBackPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Chooses a URL for audio rooms. MODEL_3C uses the live stream. Other models prefer any cached
     * local media, without checking download status, and fall back to the first recording's
     * download URL. Every ".flv" occurrence is removed, so "a.flv" becomes "a". Any exception,
     * such as an empty record list or a null URL, shows a toast and returns "" instead of null.
     */
    private String getAudioPlayUri() {
        if (playerHandle.getRoomInfo().getLiveMeta() == null || playerHandle.getRoomInfo().getLiveMeta().getLiveInfo() == null) {
            return null;
        }
        try {
            String url;
            //对直播流可以支持
            if (playerHandle.getRoomInfo().getLiveMeta().getLiveInfo().getLiveModel() == LiveModelEnum.MODEL_3C.getType()) {
                url = playerHandle.getRoomInfo().getLiveStreamUrl();
            } else {
                //对回播默认使用本地缓存
                LiveMedia liveMedia = LiveMediaManager.INSTANCE.getMedia(playerHandle.getRoomInfo().rtcRoomId);
                if (liveMedia != null) {
                    url = "file://" + liveMedia.filePath;
                } else {
                    url = playerHandle.getRoomInfo().getLiveRecordInfoList().get(0).getDownloadUrl();
                }
            }
            LogFacade.d(TAG, "getAudioPlayUri url:" + url);
            if (url.endsWith(".flv")) {
                url = url.replace(".flv", "");
            }
            return url;
        } catch (Exception e) {
            PUIToast.showShortToast(R.string.live_player_error);
            return "";
        }
    }

    /**
     * The last value written by saveProgress, used to skip near-duplicate writes.
     */
    public long lastSavedProgress = 0L;

    /**
     * Observer for subtitle LiveData. The first call binds a new controller to videoView and
     * subtitleView and shows or hides it by subtitleEnabled. Later calls only swap the info, so
     * the enabled state set elsewhere is kept.
     */
    public void onSubtitleChanged(SubtitleInfo info) {
        if (subtitleController == null) {
            subtitleController = new SubtitleController(info);
            subtitleController.playerView = videoView;
            subtitleController.textView = subtitleView;
            if (playerViewModel.subtitleEnabled.getValue() != null && playerViewModel.subtitleEnabled.getValue()) {
                subtitleController.show();
            } else {
                subtitleController.hide();
            }
        } else {
            subtitleController.subtitleInfo = info;
        }
        setSubtitleVisibility(info);
    }

    /**
     * Setup order matters: ViewModels first, since listeners read them, then the layout must be
     * inflated before any findViewById. Player listeners are attached before play is called so the
     * first state and progress events are not missed. Observers registered on the activity are
     * removed with its lifecycle, while the message channel, bandwidth listener and broadcast
     * receiver are removed in onDestroy.
     */
    public LookBackPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.playerHandle = DeviceUtils.getRoomManager(context, this);
        activity = (AppCompatActivity) context;
        // Scoping to the activity gives the same ViewModel instances that other components of the
        // page see, which is how speed, resolution, subtitle and digest state is shared.
        playerViewModel = new ViewModelProvider(activity).get(PlayerViewModel.class);
        roomViewModel = new ViewModelProvider(activity).get(RoomViewModel.class);
        screenViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        subtitleViewModel = new ViewModelProvider(activity).get(SubtitleViewModel.class);
        digestViewModel = new ViewModelProvider(activity).get(DigestViewModel.class);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setBackgroundColor(Color.parseColor("#000000"));
        inflate(activity, R.layout.layout_live_player_view, this);
        bottomHolder = findViewById(R.id.bottom_holder);
        videoView = findViewById(R.id.video_view);
        bottomBar = findViewById(R.id.ll_bottom_bar);
        landPlayIcon = findViewById(R.id.iv_play_land);
        portPlayIcon = findViewById(R.id.iv_play_port);
        currentTimeView = findViewById(R.id.tv_cur_time);
        chapterView = findViewById(R.id.player_chapter);
        chapterView.setOnClickListener(new ChapterClickListener(this));
        seekBar = findViewById(R.id.player_seek);
        seekBar.setOnLiveChapterSeekCallback(new ChapterSeekCallback(this));
        endTimeView = findViewById(R.id.tv_end_time);
        fullscreenIcon = findViewById(R.id.iv_fullscreen);
        wallImage = findViewById(R.id.iv_player_wall);
        playingWave = findViewById(R.id.iv_player_playing);
        loadingBar = findViewById(R.id.player_loading);
        documentView = findViewById(R.id.ly_document);
        landscapeLockIcon = findViewById(R.id.landscape_lock);
        chatRoot = findViewById(R.id.layout_live_player_chat_root);
        portPlayIcon.setOnClickListener(this);
        landPlayIcon.setOnClickListener(this);
        fullscreenIcon.setOnClickListener(this);
        landscapeLockIcon.setOnClickListener(this);
        landscapeBottomBar = findViewById(R.id.ll_bottom_bar_landscape);
        View resolutionRoot = findViewById(R.id.layout_live_player_resolution_root);
        resolutionPanel = new ResolutionPanel((AppCompatActivity) getActivity(), resolutionRoot);
        resolutionText = findViewById(R.id.bottom_landscape_resolution);
        resolutionText.setOnClickListener(this);
        View speedRoot = findViewById(R.id.layout_live_player_multiple_root);
        speedPanel = new SpeedPanel(getContext(), speedRoot);
        speedText = findViewById(R.id.bottom_landscape_multiple);
        speedText.setOnClickListener(this);
        documentView.setMHandle(playerHandle);

        landscapeControls = new LandscapeControls(this, playerHandle, activity);

        subtitleView = findViewById(R.id.subtitle);

        subtitleSwitch = findViewById(R.id.live_subtitle_switch);
        subtitleSwitch.setOnClickListener(new SubtitleSwitchClickListener(this));
        aiSubtitleButton = findViewById(R.id.show_ai_subtitle);
        aiSubtitleButton.setOnClickListener(this);
        setSubtitleVisibility(subtitleViewModel.subtitleInfo.getValue());
        if (playerViewModel.subtitleEnabled.getValue() != null && playerViewModel.subtitleEnabled.getValue()) {
            subtitleSwitch.setImageResource(R.drawable.lib_live_more_drawer_subtitle);
        } else {
            subtitleSwitch.setImageResource(R.drawable.lib_live_more_drawer_subtitle_off);
        }

        errorLayout = findViewById(R.id.play_error_layout);
        reloadLayout = findViewById(R.id.ll_reload);
        watermarkView = findViewById(R.id.watermark);
        watermarkView.start();
        reloadLayout.setOnClickListener(this);

        // Each listener added here is removed in onDetachedFromWindow, except the state listener,
        // which is not removed in the shown code; the SuperPlayer listener on this view is also
        // removed again in onDestroy.
        videoView.addStateListener(this::onPlayerEvent);
        videoView.addProgressListener(this);
        videoView.addProgressListener(seekBar);
        ((DefaultSuperPlayer) videoView.getSuperPlayer()).addListener(playerHandle);
        ((DefaultSuperPlayer) videoView.getSuperPlayer()).addListener(this);
        ((DefaultSuperPlayer) videoView.getSuperPlayer()).addListener(digestViewModel);


        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        // Posting defers InitTask until after the constructor returns and the view is attached to
        // its message loop.
        mainHandler.post(new InitTask(this));


        String uri = null;
        // Assumes playerHandle is a LookBackRoomManager; any other RoomManager fails here.
        LookBackRoomManager lookBackHandle = (LookBackRoomManager) this.playerHandle;
        if (lookBackHandle.getRoomInfo().getLiveMeta() != null && lookBackHandle.getRoomInfo().getLiveMeta().getLiveInfo() != null) {
            if (lookBackHandle.getRoomInfo().getLiveMeta().getLiveInfo().isAudio()) {
                uri = getAudioPlayUri();
            } else {
                //假直播未结束时直接在线播放直播流
                if (this.playerHandle.getRoomInfo().getLiveMeta().getLiveInfo().getLiveModel() == LiveModelEnum.MODEL_FAKE.getType() && !this.playerHandle.getLiveStatus().isEnded()) {
                    // An ".flv" live stream is switched to its ".m3u8" form, so "x.flv" plays as
                    // "x.m3u8"; other URLs pass through unchanged.
                    final String src = this.playerHandle.getRoomInfo().getLiveStreamUrl();
                    uri = src.endsWith(".flv") ? src.replace(".flv", ".m3u8") : src;
                } else {
                    final LiveRoomInfo roomInfo = lookBackHandle.getRoomInfo();
                    if (roomInfo.getLiveRecordInfoList() != null && roomInfo.getLiveRecordInfoList().size() > 0) {
                        final RecordInfo decryptedRecord = roomInfo.getLiveRecordInfoList().get(0);
                        LiveMedia localMedia = LiveMediaManager.INSTANCE.getMedia(roomInfo.rtcRoomId);
                        // The local file is used only when downloadStatus equals 3; any other
                        // status streams the first recording's download URL.
                        if (localMedia != null && localMedia.downloadStatus == 3) {
                            uri = "file://" + localMedia.filePath;
                        } else {
                            uri = decryptedRecord.getDownloadUrl();
                        }
                    }
                }
            }
            // Without a URI nothing plays and the bar keeps its default max; 2000 matches the
            // scale used by onProgress and onSeeking.
            if (uri != null) {
                videoView.play(uri);
                seekBar.setMax(2000);
            }
        }

        // Enables the @Receiver methods above on the main thread; onDestroy unregisters it.
        MessageChannel.getDefault().register(this);

        if (playerHandle.getRoomInfo() != null && playerHandle.getRoomInfo().getLiveMeta() != null && playerHandle.getRoomInfo().getLiveMeta().getLiveInfo() != null) {
            final boolean is3CAudio = playerHandle.getRoomInfo().getLiveMeta().getLiveInfo().is3CAudio();
            audioOnly = is3CAudio;
            // Audio rooms swap the fullscreen icon for a speed control and show a sound wave over
            // the room icon dimmed to 30% opacity, with a default drawable if loading fails. The
            // true tag on multipleText lets portrait rotation show it again.
            if (is3CAudio) {
                multipleText = findViewById(R.id.iv_multiple);
                multipleText.setTag(true);
                multipleText.setVisibility(VISIBLE);
                multipleText.setOnClickListener(new SpeedClickListener(this));
                fullscreenIcon.setVisibility(GONE);
                playingWave.setVisibility(VISIBLE);
                wallImage.setVisibility(VISIBLE);
                wallImage.setAlpha((float) 0.3);

                if (playerHandle.getRoomInfo().getLiveMeta() != null && playerHandle.getRoomInfo().getLiveMeta().getLiveInfo() != null) {
                    final String avatarId = playerHandle.getRoomInfo().getLiveMeta().getLiveInfo().getIconId();
                    RequestBuilder requestBuilder = Glide.with(getContext()).asBitmap();
                    requestBuilder.load(this.playerHandle.getRoomInfo().getIconUrlForId(avatarId));
                    ((RequestBuilder) requestBuilder.error(R.drawable.live_bg_default_h)).into(wallImage);
                }
            }
        }

        // Delivers the current subtitle info right away if present, then each later change.
        subtitleViewModel.subtitleInfo.observe(activity, this::onSubtitleChanged);

        // Raw width and height here, which may be either orientation; getInitialLayoutParams
        // normalizes them before use.
        screenShortSide = ScreenUtils.getScreenWidth();
        screenLongSide = ScreenUtils.getScreenHeight();

        // Action names are prefixed with the package name and must match exactly what onReceive
        // compares.
        final Context context1 = getContext();
        final String name = context1.getPackageName();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(name + "_ACTION_REMOTE_PAUSE");
        intentFilter.addAction(name + "_ACTION_REMOTE_FORWARD");
        intentFilter.addAction(name + "_ACTION_REMOTE_BACKWARD");
        ReceiverRegistryKt.register(remoteControlReceiver, intentFilter, context1);

        playerViewModel.speed.observe(activity, speed -> setSpeed(speed));

        playerViewModel.resolution.observe(activity, resolution -> setResolution(resolution));

        playerViewModel.subtitleEnabled.observe(activity, new SubtitleEnabledObserver(this));

        screenViewModel.collapsed.observe(activity, new CollapsedObserver(this));

        // The watermark appears only for anti-theft rooms that are not audio-only.
        if (playerHandle.getRoomInfo() != null && playerHandle.getRoomInfo().getLiveMeta() != null && playerHandle.getRoomInfo().getLiveMeta().getLiveFunction() != null
                && playerHandle.getRoomInfo().getLiveMeta().getLiveFunction().isAntiTheft && !audioOnly) {
            watermarkView.setVisibility(VISIBLE);
        } else {
            watermarkView.setVisibility(GONE);
        }

        digestViewModel.digestResult.observe(activity, new DigestResultObserver(this));

        digestViewModel.currentDigest.observe(activity, new CurrentDigestObserver(this));
    }

    /**
     * Reads the stored position for this room from the provider at LiveUtils.getProgressUri,
     * matching live_id to rtcRoomId as text, and returns the first row's live_progress. No cursor,
     * no row or no room all yield 0, which callers treat as starting from the beginning.
     */
    private long getSavedProgress() {
        if (this.playerHandle == null) return 0;
        RoomInfo roomInfo = playerHandle.getRoomInfo();
        if (roomInfo == null) return 0;
        String liveId = String.valueOf(roomInfo.rtcRoomId);
        if (TextUtils.isEmpty(liveId)) return 0;
        Context context = this.getContext();
        Uri uri = LiveUtils.getProgressUri(context);
        Cursor cursor = context.getContentResolver().query(uri, null, "live_id=?", new String[]{liveId}, null);
        if (cursor != null) {
            // Closing on both paths releases the cursor whether or not a row was found.
            if (!cursor.moveToFirst() || cursor.getCount() <= 0) {
                cursor.close();
                return 0;
            }
            long progress = cursor.getLong(cursor.getColumnIndex("live_progress"));
            cursor.close();
            return progress;
        }
        return 0;
    }

    /**
     * Throttles writes: a change under 5 units from the last saved value is skipped unless the
     * value is 0, so moving from 10,000 to 10,003 is ignored, while a reset to 0 after completion
     * is always written. Rooms with id 0 are never saved. lastSavedProgress advances only after a
     * write.
     */
    public final void saveProgress(long progress) {
        if (Math.abs(progress - lastSavedProgress) < 5 && progress != 0) return;
        if (playerHandle == null) return;
        RoomInfo roomInfo = playerHandle.getRoomInfo();
        if (roomInfo == null) return;
        if (roomInfo.rtcRoomId == 0) return;
        LiveUtils.saveProgress(getContext(), progress, roomInfo.rtcRoomId, roomInfo.title);
        lastSavedProgress = progress;
    }

    /**
     * Undoes the listener wiring from the constructor, cancels both control tasks and every
     * message on mainHandler, and sends VIDEO_LOCK false so the room manager does not keep a lock
     * from this view.
     */
    @Override
    public void onDetachedFromWindow() {
        LogFacade.d(TAG, "onDetachedFromWindow");

        videoView.progressListeners.remove(this);
        videoView.progressListeners.remove(seekBar);
        ((DefaultSuperPlayer) videoView.getSuperPlayer()).removeListener(this);
        ((DefaultSuperPlayer) videoView.getSuperPlayer()).removeListener(digestViewModel);
        ((DefaultSuperPlayer) videoView.getSuperPlayer()).removeListener(playerHandle);
        removeCallbacks(showControlsTask);
        removeCallbacks(hideControlsTask);
        super.onDetachedFromWindow();

        mainHandler.removeCallbacksAndMessages(null);

        CustomParams customParams = new CustomParams();
        customParams.put("VIDEO_LOCK", false);
        playerHandle.sendParams(customParams);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Both play icons share one toggle; only the landscape icon sends a tracking event.
        if (id == R.id.iv_play_land || id == R.id.iv_play_port) {
            if (id == R.id.iv_play_land) {
                HashMap<String, String> map = new HashMap<>();
                map.put("Page", "路演-播放-横屏");
                playerHandle.trackEvent("922603190161", map);
            }
            if (videoView.isPlaying()) {
                videoView.controller.pause();
                pausedByUser = true;
                landPlayIcon.setImageResource(R.drawable.rtc_player_play);
                portPlayIcon.setImageResource(R.drawable.rtc_player_play);
            } else {
                pausedByUser = false;
                portPlayIcon.setImageResource(R.drawable.rtc_player_pause);
                landPlayIcon.setImageResource(R.drawable.rtc_player_pause);
                // Within a second of the end, pressing play asks the room manager to replay rather
                // than resuming at the end.
                if (videoView.getDuration() - videoView.getCurrentPosition() < 1000) {
                    playerHandle.replay();
                } else {
                    videoView.controller.start();
                }
            }
        } else if (id == R.id.iv_fullscreen) {
            // For 3C audio rooms the button seeks instead of rotating: to pendingSeekPosition,
            // which it then clears, or else to 0. Because getAudioPlayUri returns "" on failure,
            // only a missing meta blocks the seek.
            if (playerHandle.getRoomInfo().getLiveMeta() != null && playerHandle.getRoomInfo().getLiveMeta().getLiveInfo().is3CAudio()) {
                if (getAudioPlayUri() != null) {
                    if (pendingSeekPosition != -1) {
                        seekTo(pendingSeekPosition);
                        pendingSeekPosition = -1;
                    } else {
                        seekTo(0);
                    }
                }
            } else {
                if (landscape) {
                    playerHandle.setLandscape(false);
                } else {
                    playerHandle.setLandscape(true);
                }
            }
        } else if (id == R.id.bottom_landscape_multiple) {
            // Opening the speed panel sends two tracking calls through r.g.b.
            speedPanel.panelView.setVisibility(VISIBLE);
            HashMap<String, String> pageMap = new HashMap<>();
            pageMap.put("page", "路演-播放-横屏-倍速");
            r.g.b.a("922603190240", pageMap);
            HashMap<String, String> positionMap = new HashMap<>();
            positionMap.put("Position", "横屏");
            r.g.b.b("922603190162", positionMap);
        } else if (id == R.id.bottom_landscape_resolution) {
            // The resolution panel opens only after player event 333 has supplied a non-empty
            // bitrate list.
            BitrateInfo[] resolutions = resolutionPanel.bitrates;
            if (resolutions != null && resolutions.length > 0) {
                resolutionPanel.panelView.setVisibility(VISIBLE);
            }
        } else if (id == R.id.landscape_lock) {
            // Locking applies only in landscape. It hides the controls, schedules LockHideTask
            // after 3 s and tells the room manager through VIDEO_LOCK. Unlocking restores the bar
            // and sends VIDEO_LOCK false.
            if (!landscape) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("Page", "路演-播放-横屏-锁屏");
            playerHandle.trackEvent("922603190165", map);
            Boolean tag = (Boolean) landscapeLockIcon.getTag(R.string.tag);
            if (tag != null && tag) {
                landscapeLockIcon.setTag(R.string.tag, false);
                landscapeLockIcon.setImageResource(R.drawable.live_player_landscape_lock_off);
                bottomHolder.setVisibility(VISIBLE);
                CustomParams customParams = new CustomParams();
                customParams.put("VIDEO_LOCK", false);
                playerHandle.sendParams(customParams);
            } else {
                landscapeLockIcon.setTag(R.string.tag, true);
                landscapeLockIcon.setImageResource(R.drawable.live_player_landscape_lock_on);
                bottomHolder.setVisibility(GONE);
                postDelayed(new LockHideTask(this), 3000);
                CustomParams customParams = new CustomParams();
                customParams.put("VIDEO_LOCK", true);
                playerHandle.sendParams(customParams);
            }
        } else if (id == R.id.show_ai_subtitle) {
            // Opening the AI subtitle panel first leaves landscape, and only when subtitle items
            // exist.
            SubtitleInfo subtitleInfo = subtitleViewModel.subtitleInfo.getValue();
            if (subtitleInfo != null && subtitleInfo.items != null && subtitleInfo.items.size() > 0) {
                playerHandle.setLandscape(false);
                playerHandle.openPanel("ai_subtitle");
            }
        } else if (id == R.id.ll_reload) {
            // Shows the loading bar while reloading. Failure toasts the message and restores the
            // error layout. Success treats the result as a RecordInfo and plays its download URL,
            // unless the page is leaving, in which case nothing is played.
            errorLayout.setVisibility(GONE);
            loadingBar.setVisibility(VISIBLE);
            playerHandle.reload(new r.c.c() {
                @Override
                public void a(String t, int code, String message) {
                    PUIToast.showShortToast(message);
                    errorLayout.setVisibility(VISIBLE);
                    loadingBar.setVisibility(GONE);
                }

                @Override
                public void onSuccess(Object info) {
                    final RecordInfo recordInfo = (RecordInfo) info;
                    if (!pipActive) {
                        try {
                            videoView.play(recordInfo.getDownloadUrl());
                        } catch (Exception e) {
                            errorLayout.setVisibility(VISIBLE);
                            loadingBar.setVisibility(GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Switches on state codes from videoView. Codes 331 and 336 (far from the end) can show the
     * error. Codes 332, 333, 334 and 337 manage the loading bar, and 333 also restores saved
     * progress and publishes bitrates. Codes 334 and 335 flip the icons and the sound wave, and
     * 336 near the end resets the bar and reports completion. Any other code is ignored.
     */
    public void onPlayerEvent(int event) {
        switch (event) {
            case 331:
                showErrorIfNeeded();
                break;
            case 332:
                loadingBar.setVisibility(VISIBLE);
                break;
            case 333: {
                loadingBar.setVisibility(GONE);
                long video_duration = videoView.getDuration();
                // The chapter bar gets whole seconds plus one: 90,500 ms becomes 90 + 1 = 91, and
                // 90,000 ms also becomes 91.
                seekBar.setDuration((int) (video_duration / 1000 + 1));
                hourFormat = video_duration >= 3600000;
                final long savedProgress = getSavedProgress();
                if (savedProgress > 0) {
                    currentTimeView.setText(DeviceUtils.formatTime(savedProgress, hourFormat));
                    final long currentPosition = videoView.getCurrentPosition();
                    // Restoring only when more than a second away avoids a redundant seek when the
                    // player already starts near the saved spot.
                    if (Math.abs(currentPosition - savedProgress) > 1000) {
                        seekTo(savedProgress);
                    }
                } else {
                    seekBar.setProgress(0);
                    currentTimeView.setText(DeviceUtils.formatTime(0, hourFormat));
                }

                BitrateInfo[] resolutions = videoView.getSupportBitrate();
                resolutionPanel.setBitrates(resolutions);

                // An empty array replaces null so observers of bitrates never receive null.
                playerViewModel.bitrates.postValue(resolutions == null ? new BitrateInfo[0] : resolutions);

                DigestViewModel lookBackDigestViewModel = digestViewModel;
                lookBackDigestViewModel.duration = videoView.getDuration();
                LiveDigestResult liveDigestResult = lookBackDigestViewModel.digestResult.getValue();
                List<LiveDigestItem> digestItems = liveDigestResult == null ? null : liveDigestResult.digestItems;
                if (digestItems != null) {
                    // Stretches the last digest item to end at the full duration, in seconds and
                    // as hour-format text, then reposts the same result object so digest observers
                    // refresh.
                    LiveDigestItem lastItem = CollectionsKt.last(digestItems);
                    if (lastItem != null) {
                        long digestDuration = lookBackDigestViewModel.duration;
                        lastItem.timeEndSecond = (int) (digestDuration / 1000L);
                        lastItem.timeEnd = DeviceUtils.formatTime(digestDuration, true);
                        lookBackDigestViewModel.digestResult.postValue(lookBackDigestViewModel.digestResult.getValue());
                    }
                }
                if (resolutions == null || resolutions.length <= 0) {
                    resolutionText.setVisibility(GONE);
                } else {
                    resolutionText.setVisibility(VISIBLE);
                }
                break;
            }
            case 334:
                loadingBar.setVisibility(GONE);
                if (!paused) {
                    paused = true;
                }
                portPlayIcon.setImageResource(R.drawable.rtc_player_pause);
                landPlayIcon.setImageResource(R.drawable.rtc_player_pause);
                if (playingWave != null) {
                    playingWave.startWave();
                }
                break;
            case 335:
                paused = false;
                portPlayIcon.setImageResource(R.drawable.rtc_player_play);
                landPlayIcon.setImageResource(R.drawable.rtc_player_play);
                if (playingWave != null) {
                    playingWave.stopWave();
                }
                break;
            case 336:
                if (videoView.isPlaying()) {
                    videoView.controller.pause();
                }
                portPlayIcon.setImageResource(R.drawable.rtc_player_play);
                landPlayIcon.setImageResource(R.drawable.rtc_player_play);
                if (playingWave != null) {
                    playingWave.stopWave();
                }
                // A stop more than 5000 ms before the end takes the error path: duration 600,000
                // at position 590,000 leaves 10,000, so the error shows. At 597,000 only 3,000
                // remains, so it is handled as completion.
                if (videoView.getDuration() - videoView.getCurrentPosition() > 5000) {
                    showErrorIfNeeded();
                    break;
                }
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                final long duration = videoView.getDuration();
                endTimeView.setText(DeviceUtils.formatTime(duration, hourFormat));
                adjustTimeWidth(endTimeView.getText());
                currentTimeView.setText(DeviceUtils.formatTime(0, hourFormat));

                // After completion the controls are shown again outside PIP; a locked landscape
                // view only reveals its lock icon.
                if (!playerHandle.isPipMode()) {
                    if (isLandscapeLocked()) {
                        landscapeLockIcon.setVisibility(VISIBLE);
                    } else {
                        bottomHolder.setVisibility(VISIBLE);
                        i.a.a.a.a.v0(true, MessageChannel.getDefault());
                        if (landscape) {
                            landscapeLockIcon.setVisibility(VISIBLE);
                            aiSubtitleButton.setVisibility(hasSubtitles() ? VISIBLE : GONE);
                        } else {
                            landscapeLockIcon.setVisibility(GONE);
                        }
                    }
                }

                // The completion callback comes before the progress write, and saving 0 makes the
                // next open start from the beginning.
                playerHandle.onPlayComplete();
                saveProgress(0L);
                break;
            case 337:
                loadingBar.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void attachRoomManager(RoomManager handle) {
        RoomViewDelegate.attach(this, handle);
    }

    @Override
    public void onOrientationChanged(Configuration newConfig) {
        // The only place landscape changes, so every later layout call follows the latest
        // configuration.
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (subtitleController != null) {
            // Subtitles stay hidden in PIP or when not explicitly enabled; a null enabled value
            // counts as off.
            if (playerHandle.isPipMode() || !Boolean.TRUE.equals(playerViewModel.subtitleEnabled.getValue())) {
                subtitleController.hide();
            } else {
                subtitleController.show();
            }
        }

        if (landscape) {
            final ViewGroup.LayoutParams lp = getInitialLayoutParams();
            final int width = lp.width;
            final int height = lp.height;
            // Side padding centres controls over a 16:9 picture, with at least 5dp: width 2400 and
            // height 1080 give 1080*16/9 = 1920, and (2400 - 1920)/2 = 240 px per side.
            final int outside = Math.max(SizeUtils.dp2px(5), (width - height * 16 / 9) / 2);
            landscapeBottomBar.setVisibility(VISIBLE);
            bottomHolder.setPadding(outside, bottomHolder.getPaddingTop(), outside, bottomHolder.getPaddingBottom());

            // The lock icon reappears only if the controls are showing and the document view is
            // not expanded over them.
            if (bottomHolder.getVisibility() == VISIBLE && !documentView.expanded) {
                landscapeLockIcon.setVisibility(VISIBLE);
            }

            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) landscapeLockIcon.getLayoutParams();
            p.leftMargin = SizeUtils.dp2px(7) + outside;
            landscapeLockIcon.setLayoutParams(p);

            portPlayIcon.setVisibility(GONE);
            fullscreenIcon.setVisibility(GONE);
            if (multipleText != null) multipleText.setVisibility(GONE);

            landscapeControls.setVisible(!playerHandle.isPipMode());

            // Resizing the window for the keyboard in landscape keeps chat input visible above it.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            bottomBar.setPadding(SizeUtils.dp2px(7), 0, SizeUtils.dp2px(7), 0);
            ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) chatRoot.getLayoutParams();
            lp2.rightMargin = outside + SizeUtils.dp2px(13);
            chatRoot.setLayoutParams(lp2);
            if (subtitleView != null) subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            RecordInfo recordInfo = roomViewModel.recordInfo.getValue();
            // This branch reads captions from the record info rather than subtitleViewModel, and
            // the button appears only outside PIP.
            if (recordInfo != null && recordInfo.getLiveCaptionDTOS() != null && recordInfo.getLiveCaptionDTOS().size() > 0 && !playerHandle.isPipMode()) {
                ViewGroup.MarginLayoutParams lp4 = (ViewGroup.MarginLayoutParams) aiSubtitleButton.getLayoutParams();
                lp4.rightMargin = outside + SizeUtils.dp2px(22);
                aiSubtitleButton.setLayoutParams(lp4);
                aiSubtitleButton.setVisibility(VISIBLE);
            }
            chapterView.setVisibility(GONE);
        } else {
            // Panels opened in landscape are closed so they do not remain over the portrait
            // layout.
            resolutionPanel.dismiss();
            speedPanel.dismiss();

            bottomBar.setPadding(0, 0, 0, 0);

            landscapeBottomBar.setVisibility(GONE);
            landscapeLockIcon.setVisibility(GONE);

            portPlayIcon.setVisibility(VISIBLE);
            fullscreenIcon.setVisibility(audioOnly ? GONE : VISIBLE);
            if (multipleText != null) {
                final Boolean tag = (Boolean) multipleText.getTag();
                if (tag != null && tag) multipleText.setVisibility(VISIBLE);
            }
            bottomHolder.setPadding(0, bottomHolder.getPaddingTop(), 0, bottomHolder.getPaddingBottom());

            LinearLayout.LayoutParams clp = (LinearLayout.LayoutParams) currentTimeView.getLayoutParams();
            if (clp != null) clp.leftMargin = 0;
            currentTimeView.setLayoutParams(clp);
            LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) endTimeView.getLayoutParams();
            if (lp5 != null) lp5.rightMargin = 0;
            endTimeView.setLayoutParams(lp5);

            landscapeControls.setVisible(false);

            // Portrait always clears the landscape lock and tells the room manager, so rotating
            // back never leaves the view locked.
            landscapeLockIcon.setTag(R.string.tag, false);
            landscapeLockIcon.setImageResource(R.drawable.live_player_landscape_lock_off);
            CustomParams customParams = new CustomParams();
            customParams.put("VIDEO_LOCK", false);
            playerHandle.sendParams(customParams);
            if (subtitleView != null) subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            aiSubtitleButton.setVisibility(GONE);
        }
        // Size is applied after all child changes. Outside PIP, toggleControls flips whatever
        // visibility the bar had, so a rotation shows hidden controls and hides visible ones.
        setLayoutParams(getInitialLayoutParams());
        if (playerHandle.isPipMode()) {
            hideControls();
        } else {
            toggleControls();
        }
    }

    /**
     * Looks up the "Calling" and "UPDATE_KEYBOARD" entries and passes each entry's value to
     * CallingConsumer or KeyboardUpdateConsumer. Each lookup has its own try block, so a failure
     * in the first still lets the second run, and absent keys are skipped.
     */
    @Override
    public void onCustomParams(CustomParams customParams) {
        ArrayMap callingParams = customParams.params;
        k.a.z.g_2 callingConsumer = new CallingConsumer(this);
        CustomParams.ParamEntry keyboardEntry = null;
        try {
            CustomParams.ParamEntry callingEntry;
            if (!TextUtils.isEmpty("Calling") && callingParams != null && callingParams.containsKey("Calling")) {
                callingEntry = (CustomParams.ParamEntry) callingParams.get("Calling");
            } else {
                callingEntry = null;
            }
            if (callingEntry != null) {
                callingConsumer.accept(callingEntry.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayMap keyboardParams = customParams.params;
        k.a.z.g_2 keyboardConsumer = new KeyboardUpdateConsumer(this);
        try {
            if (!TextUtils.isEmpty("UPDATE_KEYBOARD") && keyboardParams != null && keyboardParams.containsKey("UPDATE_KEYBOARD")) {
                keyboardEntry = (CustomParams.ParamEntry) keyboardParams.get("UPDATE_KEYBOARD");
            }
            if (keyboardEntry != null) {
                keyboardConsumer.accept(keyboardEntry.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int MODE_DEFAULT = 0;

    /**
     * Status changes need no handling here; showErrorIfNeeded and the constructor read the status
     * from playerHandle when they need it.
     */
    @Override
    public void onLiveStatusChanged(LiveStatus liveStatus) {
    }

    @Override
    public void onRoomReset() {
    }

    @Override
    public void onDestroy() {
        // The player is released only when the page is leaving; otherwise it stays alive,
        // including the case where MediaPlayerService was given it by startBackgroundPlay.
        if (pipActive) {
            videoView.release();
        }
        // Listeners are detached from the subtitle controller's player view before unregistering
        // from the channel, the bandwidth manager and the broadcast receiver registered in the
        // constructor.
        if (subtitleController != null && subtitleController.playerView != null) {
            ((DefaultSuperPlayer) subtitleController.playerView.getSuperPlayer()).removeListener(subtitleController);
        }
        ((DefaultSuperPlayer) videoView.getSuperPlayer()).removeListener(this);
        MessageChannel.getDefault().unregister(this);
        r.f.a bandwidthManager = r.f.a.b.a;
        if (bandwidthListener != null) {
            bandwidthManager.e.remove(bandwidthListener);
        }
        getContext().unregisterReceiver(remoteControlReceiver);
    }
}
