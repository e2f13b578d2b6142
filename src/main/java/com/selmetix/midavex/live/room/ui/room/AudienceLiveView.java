/*
 * Runs the viewer side of a live room: inflates the audience layout, plays the room's stream
 * through PlayerManager and TXLivePlayer, and shows overlays for loading, errors, pause, screen
 * lock and landscape chat. RoomManager supplies room info and receives lock params, tracking
 * events and exit requests, while RoomCase listener callbacks and MessageChannel events start,
 * pause or end playback. Play state lives in the control button's TagRes.flag tag together with
 * pausedByUser, inBackground and isAudioOnlyPending, which onViewStop and onViewResume use to
 * pause on leaving and resume on return, or to hand audio to MediaPlayerService. The constructor
 * registers with MessageChannel and a pause broadcast receiver that onDestroy unregisters, and
 * onEnterRoom adds listeners that onDetachedFromWindow removes.
 */
package com.selmetix.midavex.live.room.ui.room;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.data.AudioFloatData;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.pui.utils.UITools;
import com.selmetix.midavex.live.document.widget.FullScreenDocumentView;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.LiveWatermarkView;
import com.selmetix.midavex.live.ui.SoundWaveView;

import app.core.base.audio.floating.AudioFloatManager;
import app.core.base.util.DeviceUtils;
import app.core.base.util.SpHelper;
import app.core.base.util.TimeUtils;
import app.log.LogFacade;
import app.broadcast.ReceiverRegistryKt;
import app.core.image.loader.ImageLoader;
import app.live.nav.DrawableRes2;
import app.res.IdRes;
import app.res.LayoutRes;
import app.res.common.TagRes;
import app.core.live.module.box.event.W3CBoxMediaOpenEvent;
import app.core.live.module.model.state.LiveViewModel;
import app.core.live.module.room.handle.CustomParams;
import app.core.live.module.room.handle.LiveViewComponent;
import app.core.live.module.room.handle.RoomCase;
import app.core.live.module.room.handle.RoomManager;
import app.core.live.module.room.view.PipMessage;
import app.core.live.module.room.view.audience.AudienceGestureListener;
import app.core.live.module.room.view.talk.input.TalkInputHelper;
import app.support.common.permission.PermissionUtils;

import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import player.PlayerManager;

import rtc.api.command.ICommandMessage;
import rtc.api.data.RoomInfo;
import com.bumptech.glide.Glide;

/**
 * Description: 用户端
 */
public class AudienceLiveView extends ConstraintLayout implements LiveViewComponent, PlayerManager.PlayerListener {
    private static final String TAG = "W3C/AudienceLiveView";
    public static final int defaultArg = 0;
    /**
     * Set when the viewer pauses from the control button, and by onViewStop when it pauses on
     * leaving; preparePlayer and onLiveResumed read it so a rebuilt or resumed stream respects
     * that pause.
     */
    public boolean pausedByUser = false;
    public RoomManager roomManager;
    public PlayerManager playerManager;
    public LiveViewModel liveViewModel;

    public TXCloudVideoView playerView;
    public ImageView snapshotView;
    public ImageView controlButton;
    public LinearLayout reloadLayout;
    public View wallContainer;
    public ImageView wallImage;
    public TextView reloadText;
    public SoundWaveView soundWaveView;
    public ProgressBar loadingProgress;
    public TextView errorTips;
    /**
     * Read from the configuration at construction and refreshed only in
     * onViewConfigurationChanged; isScreenLocked, the margins, updateLayout and the touch handling
     * all branch on it.
     */
    public boolean isLandscape;

    /**
     * True when the room's live info reports is3CAudio; used to keep the wall and sound wave
     * visible, to pick the collapsed 120 dp height and to keep the watermark hidden.
     */
    public boolean isAudioOnly;
    public View screenChangeLayout;

    public ImageView screenChangeButton;
    public GifImageView errorGif;
    public ImageView chatSwitchButton;
    public boolean danmuEnabled = false;
    /**
     * Captured once at construction and not refreshed on rotation, which is why
     * getInitialLayoutParams takes max and min for landscape instead of trusting which side was
     * read as width.
     */
    public int screenWidth, screenHeight;
    public ImageView lockButton;
    public GestureDetector gestureDetector;
    /**
     * Touch-down position saved by dispatchTouchEvent and compared on up or cancel to tell a tap
     * from a drag.
     */
    public float downX = 0, downY = 0;
    /**
     * Auto-hide for the control bar, posted 3000 ms after a tap or after entering a playing room.
     * It does nothing while the landscape soft keyboard is open, and while paused it hides only if
     * the screen is locked, so a paused, unlocked viewer keeps the play button on screen.
     */
    public Runnable hideControlsTask = () -> {
        if (isLandscape) {
            if (KeyboardUtils.isSoftInputVisible(getActivity())) {
                return;
            }
        }
        // A missing TagRes.flag tag counts as not paused.
        boolean isPaused = controlButton.getTag(TagRes.flag) == null
                ? false : (Boolean) controlButton.getTag(TagRes.flag);
        if (!isPaused || isScreenLocked()) {
            lockButton.setVisibility(View.GONE);
            setControlBarVisible(false);
        }
    };
    // 发送消息view
    public View bottomInputLayout;

    /**
     * Builds the view in a fixed order: view model and screen metrics, a new PlayerManager and the
     * RoomManager for this view, then inflation and view lookups, click and touch wiring, the
     * first layout pass, audio-only setup, watermark, and finally event-bus and broadcast
     * registration.
     */
    public AudienceLiveView(Context context) {
        super(context);
        // The LiveViewModel is fetched only for an AppCompatActivity host and is scoped to that
        // activity; otherwise it stays null and the displayMode observer at the end is not
        // attached.
        if (getActivity() instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) getActivity();
            liveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        }
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        PlayerManager manager;
        synchronized (PlayerManager.class) {
            manager = new PlayerManager();
        }
        playerManager = manager;
        // Must come before inflation: the wall image, document view, talk helper and the
        // audio-only check below all read roomManager.
        roomManager = DeviceUtils.createRoomManager(getContext(), this);
        // In portrait the window is reset before the layout is built; onViewConfigurationChanged
        // repeats this on each return to portrait.
        if (!isLandscape) {
            DeviceUtils.resetPortraitWindow(getContext());
        }

        setPadding(0, 0, 0, 0);
        LayoutInflater.from(getContext()).inflate(LayoutRes.layout_audience_live, this);
        screenChangeLayout =  findViewById(IdRes.audience_screen_change_layout);
        reloadLayout = findViewById(IdRes.ll_reload);
        bottomInputLayout = findViewById(IdRes.live_bottom_input_layout);
        reloadText = findViewById(IdRes.tv_reload);
        playerView = (TXCloudVideoView) findViewById(IdRes.live_player_view);
        wallContainer = findViewById(IdRes.live_player_wall_container);
        wallImage = findViewById(IdRes.live_player_wall);
        // The wall image is loaded only when live meta exists: Glide loads the icon URL for the
        // meta's icon id as a bitmap and shows DrawableRes2.live_bg_default_h if the load fails.
        if (roomManager.getRoomInfo().getLiveMeta() != null) {
            LogFacade.debug(TAG, "initAudioView bgUrl:" + roomManager.getRoomInfo().getLiveMeta().getLiveInfo().getIconId());
            final String iconId = roomManager.getRoomInfo().getLiveMeta().getLiveInfo().getIconId();
            RequestBuilder requestBuilder = Glide.with(getContext()).asBitmap();
            requestBuilder.load(roomManager.getRoomInfo().getIconUrlForId(iconId));
            ((RequestBuilder) requestBuilder.error(DrawableRes2.live_bg_default_h)).into(wallImage);
        }
        soundWaveView = findViewById(IdRes.live_player_bg_playing);
        controlButton = findViewById(IdRes.live_control);
        screenChangeButton = findViewById(IdRes.audience_screen_change);
        loadingProgress = findViewById(IdRes.live_video_loading);
        errorTips = findViewById(IdRes.live_error_tips);
        errorGif = findViewById(IdRes.live_error_gif);
        chatSwitchButton = findViewById(IdRes.audience_screen_chat_switch);
        // danmuEnabled starts false, so the switch first shows the off icon; the click listener
        // below flips the flag and icon, and the next updateLayout reads the flag to show or hide
        // bottomHolder in landscape.
        if (danmuEnabled) {
            chatSwitchButton.setImageResource(DrawableRes2.lib_live_danmu_on);
        } else {
            chatSwitchButton.setImageResource(DrawableRes2.lib_live_danmu_off);
        }
        bottomHolder = findViewById(IdRes.bottom_holder);
        lockButton = findViewById(IdRes.landscape_lock);
        documentView = findViewById(IdRes.ly_document);
        documentView.setMHandle(roomManager);
        lockButton.setOnClickListener(this::onLockClick);
        chatSwitchButton.setOnClickListener(view -> {
            danmuEnabled = !danmuEnabled;
            if (danmuEnabled) {
                chatSwitchButton.setImageResource(DrawableRes2.lib_live_danmu_on);
            } else {
                chatSwitchButton.setImageResource(DrawableRes2.lib_live_danmu_off);
            }
        });
        talkHelper = new TalkInputHelper(this, roomManager, getContext());
        controlButton.setOnClickListener(view -> togglePlayPause());
        // The button only requests the opposite orientation from the activity and does nothing
        // without one; the relayout itself is done in onViewConfigurationChanged.
        screenChangeButton.setOnClickListener(view -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(isLandscape
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Touches on the video surface go to the gesture detector, built with
        // AudienceGestureListener over this view; onTouchEvent feeds the same detector for touches
        // elsewhere on the view.
        gestureDetector = new GestureDetector(getContext(), new AudienceGestureListener(this));
        playerView.setOnTouchListener((view, event) -> gestureDetector.onTouchEvent(event));
        // This first layout pass runs before isAudioOnly is assigned below, so
        // getInitialLayoutParams sees its default of false here.
        updateLayout();
        isAudioOnly = roomManager.getRoomInfo().getLiveMeta() != null
                && roomManager.getRoomInfo().getLiveMeta().getLiveInfo().is3CAudio();
        // Audio-only rooms hide both time labels, keep the wall and sound wave on screen and turn
        // the rotate button into a refresh button; video rooms get the rotate icon instead.
        if (isAudioOnly) {
            LogFacade.debug(TAG, "initAudioView preImageUrl:" + roomManager.getRoomInfo().preImageUrl);
            findViewById(IdRes.time1).setVisibility(GONE);
            findViewById(IdRes.time2).setVisibility(GONE);
            wallContainer.setVisibility(VISIBLE);
            soundWaveView.setVisibility(VISIBLE);
            setupRefreshButton();
        } else {
            screenChangeButton.setImageResource(DrawableRes2.rtc_player_rotate);
        }

        watermarkView = findViewById(IdRes.watermark);
        // The watermark is drawn at once; whether it is visible is decided later in onEnterRoom
        // from the anti-theft setting.
        watermarkView.drawWatermark();
        // The snapshot view is filled by togglePlayPause when pausing and cleared by onPlayStart.
        snapshotView = findViewById(IdRes.live_player_snapshot);
        // 注册Messagechannel
        MessageChannel.getDefault().register(this);
        // 小窗播放
        final Context viewContext = getContext();
        // The action joins the package name with a fixed suffix; pauseReceiver rebuilds the same
        // string to recognise the broadcast, and onDestroy unregisters the receiver.
        final String pauseIntentAction = viewContext.getPackageName() + "_ACTION_REMOTE_PAUSE";
        final IntentFilter filter = new IntentFilter(pauseIntentAction);
        ReceiverRegistryKt.register(pauseReceiver, filter, viewContext);

        if (getActivity() instanceof AppCompatActivity) {
            final AppCompatActivity activity = (AppCompatActivity) getActivity();
            if (liveViewModel != null) {
                // Each change of displayMode re-applies getInitialLayoutParams, so the collapsed
                // audio height and the 16:9 height follow the mode.
                liveViewModel.displayMode.observe(activity, newStatus -> setLayoutParams(getInitialLayoutParams()));
            }
        }

    }

    /**
     * 更新底部按钮
     */
    private void setControlBarVisible(boolean visible) {
        // Posts ControlBarVisibleEvent first so MessageChannel receivers follow the same
        // visibility, then shows or hides the shared controls. Showing is not symmetric: audio
        // rooms keep the time labels hidden, and in landscape the progress bar stays hidden while
        // the talk edit box appears, with the time labels also hidden when the document view is
        // full screen.
        MessageChannel.getDefault().post(new ControlBarVisibleEvent(visible));
        if (visible) {
            findViewById(IdRes.control_bg).setVisibility(VISIBLE);
            findViewById(IdRes.audience_screen_change_layout).setVisibility(VISIBLE);
            if (roomManager.getRoomInfo().getLiveMeta() != null
                    && roomManager.getRoomInfo().getLiveMeta().getLiveInfo().is3CAudio()) {
                findViewById(IdRes.time1).setVisibility(GONE);
                findViewById(IdRes.time2).setVisibility(GONE);
            }
            findViewById(IdRes.live_progress).setVisibility(VISIBLE);
            controlButton.setVisibility(VISIBLE);

            // 横屏
            if (isLandscape) {
                findViewById(IdRes.live_player_landscape_talk_edit).setVisibility(VISIBLE);
                findViewById(IdRes.live_progress).setVisibility(GONE);
                if (documentView.fullScreen) {
                    findViewById(IdRes.time1).setVisibility(GONE);
                    findViewById(IdRes.time2).setVisibility(GONE);
                    findViewById(IdRes.live_progress).setVisibility(GONE);
                }
            }
        } else {
            // Hiding covers every control, both time labels and the progress bar included,
            // whatever the room type.
            findViewById(IdRes.control_bg).setVisibility(GONE);
            findViewById(IdRes.audience_screen_change_layout).setVisibility(GONE);
            findViewById(IdRes.time1).setVisibility(GONE);
            findViewById(IdRes.time2).setVisibility(GONE);
            findViewById(IdRes.live_progress).setVisibility(GONE);
            controlButton.setVisibility(GONE);
            if (isLandscape) {
                findViewById(IdRes.live_player_landscape_talk_edit).setVisibility(GONE);
            }
        }
    }

    @Override
    public void onViewResume() {
        LogFacade.debug(TAG, "onViewResume");
        // Returning clears the background mark set by markBackground, onUserLeave or
        // handleBackPress, so a later onViewStop is handled as an ordinary stop.
        inBackground = false;

        // 停止来源直播的后台音频
        Context context = getContext();
        LogFacade.debug("TxVideoPlayerManager", "stopBackgroundPlay");
        // Stops foreground MediaPlayerService playback, the counterpart of startBackgroundPlay,
        // before the player here resumes.
        MediaPlayerService.foregroundController.stop(context, MediaPlayerService.buildIntent(context));
        // Nothing is resumed when the room has no available stream.
        if (!roomManager.getRoomInfo().isLiveStreamAvailable()) {
            return;
        }
        // A prepared but idle player the user did not pause is simply resumed.
        if (!pausedByUser && playerManager != null
                && playerManager.isPrepared() && !playerManager.isPlaying()) {
            playerManager.resume();
        }
        // isAudioOnlyPending marks a pause imposed by onViewStop; returning clears both flags,
        // restores the pause icon, and rebuilds or resumes the player. Example: playing when
        // leaving sets pending true, so playback restarts here; paused by the user before leaving
        // keeps pending false, so it stays paused.
        if (isAudioOnlyPending) {
            pausedByUser = false;
            isAudioOnlyPending = false;
            controlButton.setTag(TagRes.flag, false);
            controlButton.setImageResource(DrawableRes2.live_pause);
            if (!playerManager.isPrepared()) {
                preparePlayer();
            } else {
                playerManager.resume();
            }
        }
    }

    @Override
    public void onViewPause() {
        LogFacade.debug(TAG, "onViewPause");
    }

    @Override
    public void onViewStop() {
        LogFacade.debug(TAG, "onViewStop");
        // The old flag is captured before being overwritten so isAudioOnlyPending records whether
        // this pause came from leaving; once set it stays set until onViewResume consumes it.
        boolean wasPausedByUser = pausedByUser;
        // A stop while marked as background always pauses; an ordinary stop does nothing for
        // bypass rooms and otherwise either hands audio to the background service or pauses,
        // depending on the stored setting.
        if (inBackground) {
            pausedByUser = true;
            controlButton.setTag(TagRes.flag, true);
            controlButton.setImageResource(DrawableRes2.live_play);
            playerManager.pause();
            isAudioOnlyPending = isAudioOnlyPending || !wasPausedByUser;
        } else {
            // 旁路不处理
            if (roomManager.isBypassMode()) {
                return;
            }
            SpHelper spHelper = SpHelper.Holder.instance;
            // The background-play preference defaults to true when it was never stored.
            boolean open = spHelper.preferences.getBoolean(spHelper.buildKey("key_live_play_background"),
                    true);
            if (open) {
                startBackgroundPlay();
            } else {
                pausedByUser = true;
                controlButton.setTag(TagRes.flag, true);
                controlButton.setImageResource(DrawableRes2.live_play);
                playerManager.pause();
                isAudioOnlyPending = isAudioOnlyPending || !wasPausedByUser;
            }
        }
    }

    @Override
    public void showLoading() {
        // The wall container shows behind the spinner while the stream loads; onPlayStart hides it
        // again for video rooms.
        loadingProgress.setIndeterminate(true);
        loadingProgress.setVisibility(VISIBLE);
        if (wallContainer != null) {
            wallContainer.setVisibility(VISIBLE);
        }
        errorTips.setVisibility(GONE);
    }

    @Override
    public void markBackground() {
        // Only the flag is set; its effect shows later in onViewStop, which pauses instead of
        // background play, and in onDetachedFromWindow, which releases the player.
        inBackground = true;
    }

    @Override
    public void onUserLeave() {
        inBackground = true;
    }

    @Override
    public Activity getActivity() {
        // Returns null whenever the context is not itself an Activity, so callers such as the
        // rotate button check the result.
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public void stopPlayer() {
        // Stops the native player when one exists, then releases through PlayerManager.
        if (playerManager.livePlayer != null) {
            playerManager.livePlayer.stopPlay(true);
        }
        playerManager.release();
    }

    @Override
    public void exitRoom() {
        // Without room info, live meta or live info there is nothing to float, so the activity
        // just finishes.
        if (roomManager.getRoomInfo() == null
                || roomManager.getRoomInfo().getLiveMeta() == null
                || roomManager.getRoomInfo().getLiveMeta().getLiveInfo() == null) {
            getActivity().finish();
            return;
        }
        boolean is3CAudio = roomManager.getRoomInfo().getLiveMeta().getLiveInfo().is3CAudio();
        //判断是否语音直播，是退到后台音频，否退到频道
        if (is3CAudio) {
            AudioFloatData audioFloatData = new AudioFloatData();
            audioFloatData.src = "";
            audioFloatData.title = roomManager.getRoomInfo().title;
            audioFloatData.sourceId = roomManager.getRoomInfo().rtcRoomId;
            audioFloatData.from = 0;
            AudioFloatManager floatManager = AudioFloatManager.Holder.instance;
            floatManager.currentData = audioFloatData;
            floatManager.floatData = audioFloatData;
            startBackgroundPlay();
            roomManager.setFloatingAudio(true);
            getActivity().finish();
        } else {
            roomManager.exitLive(true,
                    playerManager.isPlaying());
        }

    }

    @Override
    public void onEnterRoom(int result, LiveRoomInfo roomInfo, LiveStatus liveStatus) {
        // Only result 0 with live meta proceeds; any other result leaves the view unchanged.
        LogFacade.debug(TAG, "enterRoom result:" + result + "/title:" + roomInfo.title + "/status.str:" + liveStatus.progressStr());
        if (result == 0 && roomInfo.getLiveMeta() != null) {
            // 注册房间消息监听
            RoomCase roomCase = (RoomCase) roomManager.getCase("IRoomCase");
            // These registrations are undone in onDetachedFromWindow.
            roomCase.addRoomListener(roomCaseListener);
            talkHelper.roomManager.registerComponent(talkHelper);
            // The live progress picks the start: 2 prepares and plays, then schedules the 3000 ms
            // auto-hide; 20 prepares but leaves the stream paused behind the pause group; other
            // values prepare nothing. For 2 or 20 an unavailable stream shows the error instead.
            int state = roomManager.getLiveStatus().getProgress();
            if (state == 2
                    || state == 20) {
                if (roomManager.getRoomInfo().isLiveStreamAvailable()) {
                    preparePlayer();
                    if (state == 2) {
                        resumePlayback();
                        postDelayed(hideControlsTask, 3000);
                    } else {
                        showPauseGroup();
                    }
                } else {
                    showError();
                }
            }
            // The watermark shows only when anti-theft is on and the room has video; audio rooms
            // never show it.
            RoomMeta.LiveFunction liveFunction = roomInfo.getLiveMeta().getLiveFunction();
            if (liveFunction != null && liveFunction.isAntiTheft && !isAudioOnly) {
                watermarkView.setVisibility(VISIBLE);
            } else {
                watermarkView.setVisibility(GONE);
            }
        }

    }

    @Override
    public void onPlayStart() {
        // The first frame clears loading and error state and drops the pause snapshot's bitmap;
        // audio rooms keep the wall, which is their only picture.
        loadingProgress.setIndeterminate(false);
        loadingProgress.setVisibility(GONE);
        errorTips.setVisibility(GONE);

        LogFacade.debug(TAG, "event txLivePlayStart");
        if (snapshotView != null) {
            snapshotView.setImageBitmap(null);
            snapshotView.setVisibility(GONE);
        }
        if (!isAudioOnly) {
            wallContainer.setVisibility(GONE);
        }
    }

    @Override
    public void onPlayFailed(int code) {
        // With the stream still available, playback is marked paused and a reload prompt appears;
        // tapping it marks playing again and prepares or resumes depending on whether the player
        // is still prepared. Otherwise the generic error shows. The code argument is not read.
        if (roomManager.getRoomInfo().isLiveStreamAvailable()) {
            controlButton.setTag(TagRes.flag, true);
            controlButton.setImageResource(DrawableRes2.live_play);
            loadingProgress.setIndeterminate(false);
            loadingProgress.setVisibility(GONE);
            reloadLayout.setVisibility(VISIBLE);
            reloadText.setVisibility(VISIBLE);
            reloadLayout.setOnClickListener(view -> {
                controlButton.setTag(TagRes.flag, false);
                controlButton.setImageResource(DrawableRes2.live_pause);
                if (!playerManager.isPrepared()) {
                    preparePlayer();
                } else {
                    playerManager.resume();
                }
            });
            errorGif.setVisibility(VISIBLE);
            errorGif.setImageResource(DrawableRes2.live_error_gif);
        } else {
            showError();
        }
    }

    /**
     * 音频直播模式刷新按钮
     */
    public final void setupRefreshButton() {
        // Turns the rotate button into a 36 dp refresh button with 6 dp padding on each side, and
        // replaces its click listener so a tap rebuilds the player instead of rotating. Used by
        // the constructor and by updateLayout for audio rooms.
        screenChangeButton.setImageResource(DrawableRes2.rtc_player_refresh);
        ViewGroup.LayoutParams lp = screenChangeButton.getLayoutParams();
        lp.width = SizeUtils.dp2px(36);
        lp.height = SizeUtils.dp2px(36);
        screenChangeButton.setLayoutParams(lp);
        int padding = SizeUtils.dp2px(6);
        screenChangeButton.setPadding(padding, padding, padding, padding);
        screenChangeButton.setOnClickListener(view -> preparePlayer());
    }

    /**
     * Returns true if the screen is currently locked by the user.
     * Should only be true in landscape orientation.
     */
    public final boolean isScreenLocked() {
        // The lock state is the lockButton's TagRes.tag; in portrait this returns false even if
        // the tag is still true, and updateLayout clears the tag outside landscape.
        return isLandscape
                && lockButton.getTag(TagRes.tag) != null
                && (boolean) lockButton.getTag(TagRes.tag);
    }

    public ViewGroup.LayoutParams getInitialLayoutParams() {
        // Mutates and returns the current params when present, creating MATCH_PARENT params only
        // before the view has any. Bypass rooms always fill the parent. Landscape uses long side
        // by short side, e.g. 1080 × 2340 gives 2340 × 1080. Portrait is full width with a 16:9
        // height, e.g. 1080 * 9 / 16 = 607 after integer division, or 120 dp for a collapsed audio
        // room.
        ViewGroup.LayoutParams oldLayoutParams = getLayoutParams();
        final ViewGroup.LayoutParams layoutParams = oldLayoutParams != null ? oldLayoutParams :
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        if (isLandscape) {
            if (roomManager.isBypassMode()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = Math.max(screenWidth, screenHeight);
                layoutParams.height = Math.min(screenWidth, screenHeight);
            }
        } else {
            if (roomManager.isBypassMode()) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                if (liveViewModel.isCollapsed()
                        && isAudioOnly) {
                    layoutParams.height = SizeUtils.dp2px(120);
                } else {
                    layoutParams.height = screenWidth * 9 / 16;
                }
            }
        }
        return layoutParams;
    }

    @Override
    public void onViewConfigurationChanged(Configuration newConfig) {
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // When the orientation really flips while not playing and a snapshot exists, the snapshot
        // is shown again so the paused frame stays visible after rotation.
        if (isLandscape != this.isLandscape
                && !playerManager.isPlaying() && snapshotView.getDrawable() != null) {
            snapshotView.setVisibility(VISIBLE);
        }
        // The field must be updated before getInitialLayoutParams, updateLayout and
        // setControlBarVisible run, since all of them read it.
        this.isLandscape = isLandscape;
        if (isLandscape) {
            final ViewGroup.LayoutParams lp = getInitialLayoutParams();
            // Controls are inset by half the width left beside a full-height 16:9 picture, at
            // least 5 dp. Example: 2340 × 1080 gives 2340 - 1080 * 16 / 9 = 420, so realMargin =
            // 210 px; a 16:9 screen gives 0 and falls back to 5 dp.
            int backLayoutWidth = lp.width - (lp.height * 16 / 9);
            int realMargin = Math.max(SizeUtils.dp2px(5), backLayoutWidth / 2);

            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) lockButton.getLayoutParams();
            // Lock and play buttons sit 7 dp beyond the left inset, the screen-change group 7 dp
            // and bottomHolder 10 dp beyond the right one.
            params.leftMargin = SizeUtils.dp2px(7) + realMargin;
            lockButton.setLayoutParams(params);

            ViewGroup.MarginLayoutParams params1 =
                    (ViewGroup.MarginLayoutParams) controlButton.getLayoutParams();
            params1.leftMargin = SizeUtils.dp2px(7) + realMargin;
            controlButton.setLayoutParams(params1);


            ViewGroup.MarginLayoutParams params2 =
                    (ViewGroup.MarginLayoutParams) screenChangeLayout.getLayoutParams();
            params2.rightMargin = SizeUtils.dp2px(7) + realMargin;
            screenChangeLayout.setLayoutParams(params2);

            ViewGroup.MarginLayoutParams params3 =
                    (ViewGroup.MarginLayoutParams) bottomHolder.getLayoutParams();
            params3.rightMargin = SizeUtils.dp2px(10) + realMargin;
            bottomHolder.setLayoutParams(params3);
        } else {
            // Portrait restores the window and the fixed 7 dp and 10 dp margins; the lock button's
            // margin is left alone because updateLayout hides it in portrait.
            DeviceUtils.resetPortraitWindow(getContext());

            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) controlButton.getLayoutParams();
            params.leftMargin = SizeUtils.dp2px(7);
            controlButton.setLayoutParams(params);

            ViewGroup.MarginLayoutParams params2 =
                    (ViewGroup.MarginLayoutParams) screenChangeLayout.getLayoutParams();
            params2.rightMargin = SizeUtils.dp2px(10);
            screenChangeLayout.setLayoutParams(params2);
        }
        // After relayout the control bar is shown, except in bypass rooms where it is hidden.
        setPadding(0, 0, 0, 0);
        updateLayout();
        if (roomManager.isBypassMode()) {
            setControlBarVisible(false);
        } else {
            setControlBarVisible(true);
        }
    }

    public void onLockClick(View v) {
        // Each tap logs a tracking event, then flips the lock tag and icon; locking hides the
        // control bar and unlocking shows it, and the new state is sent to the room manager as
        // VIDEO_LOCK.
        HashMap<String, String> lockEvent = new HashMap<>();
        lockEvent.put("Page", "路演-播放-横屏-锁屏");
        roomManager.trackEvent("922603190165", lockEvent);
        if (isScreenLocked()) {
            lockButton.setTag(TagRes.tag, false);
            lockButton.setImageResource(DrawableRes2.live_player_landscape_lock_off);
            setControlBarVisible(true);
            CustomParams params = new CustomParams();
            params.put("VIDEO_LOCK", false);
            roomManager.sendCustomParams(params);
        } else {
            lockButton.setTag(TagRes.tag, true);
            lockButton.setImageResource(DrawableRes2.live_player_landscape_lock_on);
            setControlBarVisible(false);
            CustomParams params = new CustomParams();
            params.put("VIDEO_LOCK", true);
            roomManager.sendCustomParams(params);
        }
    }

    @Override
    public void onCommandMessage(CustomParams customParams) {
        // Looks up the "Calling" entry and then the "UPDATE_KEYBOARD" entry in the params map and
        // passes each value found to its own consumer; each lookup has its own try, so a failed
        // cast for one key still lets the other run, and the error is only printed.
        ArrayMap callingParams = customParams.params;
        k.a.z.g_2 callingConsumer = param -> {
        };
        CustomParams.Param keyboardParam = null;
        try {
            CustomParams.Param callingParam;
            if (!TextUtils.isEmpty("Calling") && callingParams != null && callingParams.containsKey("Calling")) {
                callingParam = (CustomParams.Param) callingParams.get("Calling");
            } else {
                callingParam = null;
            }
            if (callingParam != null) {
                callingConsumer.accept(callingParam.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayMap keyboardParams = customParams.params;
        k.a.z.g_2 keyboardConsumer = param -> {
        };
        try {
            if (!TextUtils.isEmpty("UPDATE_KEYBOARD") && keyboardParams != null && keyboardParams.containsKey("UPDATE_KEYBOARD")) {
                keyboardParam = (CustomParams.Param) keyboardParams.get("UPDATE_KEYBOARD");
            }
            if (keyboardParam != null) {
                keyboardConsumer.accept(keyboardParam.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the button paused and pauses the player without touching pausedByUser, so
     * onLiveResumed can tell this pause from the user's own; the pause group overlay is shown.
     */
    public final void showPauseGroup() {
        controlButton.setTag(TagRes.flag, true);
        controlButton.setImageResource(DrawableRes2.live_play);
        playerManager.pause();
        findViewById(IdRes.pause_group).setVisibility(VISIBLE);
    }

    /**
     * Inverse of showPauseGroup: marks playing, resumes and hides the pause group, leaving
     * pausedByUser as it is.
     */
    public final void resumePlayback() {
        controlButton.setTag(TagRes.flag, false);
        controlButton.setImageResource(DrawableRes2.live_pause);
        playerManager.resume();
        findViewById(IdRes.pause_group).setVisibility(GONE);
    }

    public final void showError() {
        // Marks paused, stops the spinner, shows the step-out text with no click handler and loads
        // the room icon into errorGif with the default background as placeholder and fallback,
        // then hides the control bar. It reads room info, live meta and live info directly, so all
        // three must be present.
        controlButton.setTag(TagRes.flag, true);
        controlButton.setImageResource(DrawableRes2.live_play);
        loadingProgress.setIndeterminate(false);
        loadingProgress.setVisibility(GONE);
        errorTips.setVisibility(VISIBLE);
        errorGif.setVisibility(VISIBLE);
        errorTips.setText(getActivity().getString(TagRes.live_guest_step_out));
        errorTips.setOnClickListener(null);
        LiveRoomInfo roomInfo = roomManager.getRoomInfo();
        ImageLoader.load(errorGif,
                roomInfo.getIconUrlForId(roomInfo.getLiveMeta().getLiveInfo().getIconId()),
                DrawableRes2.live_bg_default_h, DrawableRes2.live_bg_default_h);
        setControlBarVisible(false);
    }

    /**
     * Room events from RoomCase, added in onEnterRoom and removed in onDetachedFromWindow.
     */
    public RoomCase.RoomListener roomCaseListener = new RoomCase.RoomListener() {
        @Override
        public void onStreamTypeChanged(ICommandMessage msg, int liveSteamType) {
            // The type is stored on the room info first; -1 shows the error and skips preparing,
            // while any other value prepares the player unless it is already prepared.
            roomManager.getRoomInfo().setLiveSteamType(liveSteamType);
            // 监测开始推流后
            if (liveSteamType == -1) {
                // 处于初始状态，显示暂无视频画面
                showError();
                return;
            }
            if (!playerManager.isPrepared()) {
                preparePlayer();
            }
        }

        @Override
        public void onLiveResumed() {
            // Playback restarts only if the viewer had not paused it; otherwise just the pause
            // overlay goes and the player stays paused. The toast shows either way.
            if (!pausedByUser) {
                resumePlayback();
            } else {
                findViewById(IdRes.pause_group).setVisibility(GONE);
            }
            PUIToast.showShortToast(TagRes.resume_live);
        }

        @Override
        public void onLiveStarted() {
            // preparePlayer honours pausedByUser, but resumePlayback then marks the stream playing
            // regardless.
            preparePlayer();
            resumePlayback();
        }

        @Override
        public void onLivePaused() {
            showPauseGroup();
        }

        @Override
        public void onLiveEnded() {
            // Releases the player and hides the whole view.
            playerManager.release();
            setVisibility(GONE);
        }
    };

    public final void preparePlayer() {
        // Rebuilds playback from scratch: stops the error GIF, hides error and reload views,
        // releases any old player, then creates a TXLivePlayer on the application context,
        // attaches it to playerView with the manager's play and volume listeners, starts the
        // room's stream URL, and registers the player with this view in manager.players under the
        // player's hash code.
        LogFacade.debug(TAG, "preparePlayer url:" + roomManager.getRoomInfo().getLiveStreamUrl());
        Drawable drawable = errorGif.getDrawable();
        try {
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        errorTips.setVisibility(GONE);
        errorGif.setVisibility(GONE);
        reloadLayout.setVisibility(GONE);
        reloadText.setVisibility(GONE);
        playerManager.release();
        PlayerManager manager = playerManager;
        String liveStreamUrl = roomManager.getRoomInfo().getLiveStreamUrl();
        TXCloudVideoView videoView = playerView;
        manager.release();
        (manager.livePlayer = new TXLivePlayer(Utils.getApp())).setPlayListener(manager.playListener);
        manager.livePlayer.setRenderMode(1);
        manager.livePlayer.setPlayerView(videoView);
        manager.livePlayer.startLivePlay(liveStreamUrl, 1);
        manager.livePlayer.setAudioVolumeEvaluationListener(manager.volumeListener);
        Pair pair = new Pair<>(manager.livePlayer, this);
        manager.players.put(manager.livePlayer.hashCode(), pair);
        manager.livePlayer.setVolume(100);
        LogFacade.info("TxVideoPlayerManager", "preparePlayer, url:" + liveStreamUrl + " mTXLivePlayer = " + manager.livePlayer);
        // The UI then follows pausedByUser: normally a spinner appears and the button shows pause;
        // if the user had paused and the button still shows paused, the new player is paused right
        // after starting.
        if (!pausedByUser) {
            loadingProgress.setVisibility(VISIBLE);
            loadingProgress.setIndeterminate(true);
            controlButton.setTag(TagRes.flag, false);
            controlButton.setImageResource(DrawableRes2.live_pause);
        } else {
            if (controlButton.getTag(TagRes.flag) == null
                    ? false
                    : (Boolean) controlButton.getTag(TagRes.flag)) {
                playerManager.pause();
            }
        }
    }

    public TalkInputHelper talkHelper;
    public View bottomHolder;
    public LiveWatermarkView watermarkView;
    public FullScreenDocumentView documentView;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The error GIF is stopped and recycled here, as the view is leaving the window.
        Drawable drawable = errorGif.getDrawable();
        try {
            if (drawable instanceof GifDrawable) {
                ((GifDrawable) drawable).stop();
                ((GifDrawable) drawable).recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a view that left in the background releases the player and hides playerView here.
        if (inBackground) {
            FrameLayout originContainer = playerView;
            playerManager.release();
            originContainer.setVisibility(INVISIBLE);
        }
        // Undoes onEnterRoom's registrations, clears VIDEO_LOCK so a lock does not outlive the
        // view, and detaches this view from the room manager.
        RoomCase roomCase = (RoomCase) roomManager.getCase("IRoomCase");
        roomCase.removeRoomListener(roomCaseListener);
        talkHelper.roomManager.unregisterComponent(talkHelper);
        CustomParams params = new CustomParams();
        params.put("VIDEO_LOCK", false);
        roomManager.sendCustomParams(params);
        roomManager.detachView(this);
    }

    @Override
    public List<LiveViewComponent> getChildren() {
        return null;
    }

    @Override
    public void onIdle() {

    }

    /**
     * Set by onViewStop when it pauses playback the user had not paused; consumed and cleared by
     * onViewResume.
     */
    public boolean isAudioOnlyPending = false;
    /**
     * Set by markBackground, onUserLeave and handleBackPress; cleared in onViewResume and when
     * handleBackPress handles the press itself.
     */
    public boolean inBackground = false;

    @Override
    public boolean handleBackPress() {
        // The flag is set before the checks, so a press returning false for missing room info,
        // meta or live info leaves it set and the next onViewStop pauses.
        inBackground = true;
        LiveRoomInfo liveRoomInfo = roomManager.getRoomInfo();
        if (liveRoomInfo == null) {
            return false;
        }
        RoomMeta meta = liveRoomInfo.getLiveMeta();
        if (meta == null) {
            return false;
        }
        RoomMeta.LiveInfo liveInfo = meta.getLiveInfo();
        if (liveInfo == null) {
            return false;
        }
        // The stored window mode applies only to audio rooms or when float-window permission is
        // granted: 0, also the default, calls refreshState and consumes the press, 1 exits the
        // room, and any other value falls through to false.
        if (liveInfo.is3CAudio()
                || PermissionUtils.hasFloatWindowPermission(getContext())) {
            SpHelper spHelper = SpHelper.Holder.instance;
            int saveMode = spHelper.preferences.getInt(spHelper.buildKey("live_window_mode_enable_state"), 0);
            if (saveMode == 0) {
                inBackground = false;
                refreshState();
                return true;
            }
            if (saveMode == 1) {
                inBackground = false;
                exitRoom();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before children see the event, so taps on buttons also reset the auto-hide. A down
        // cancels pending auto-hide; an up or cancel within 5 px across and 10 px down counts as a
        // tap, e.g. (100, 200) to (103, 208). A tap hides the landscape keyboard, else toggles the
        // lock button while locked, else toggles the control bar with the lock button only in
        // landscape. Every up or cancel reposts the 3000 ms auto-hide.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                removeCallbacks(hideControlsTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (Math.abs(downX - ev.getX()) < 5 && Math.abs(downY - ev.getY()) < 10) {
                    if (isLandscape
                            && KeyboardUtils.isSoftInputVisible(getActivity())) {
                        KeyboardUtils.hideSoftInput(getActivity());
                    } else if (isScreenLocked()) {
                        lockButton.setVisibility(lockButton.getVisibility() == VISIBLE ? GONE : VISIBLE);
                    } else {
                        if (controlButton != null) {
                            if (controlButton.getVisibility() != VISIBLE) {
                                lockButton.setVisibility(isLandscape ? VISIBLE : GONE);
                                setControlBarVisible(true);
                            } else {
                                lockButton.setVisibility(GONE);
                                setControlBarVisible(false);
                            }
                        }
                    }
                }
                removeCallbacks(hideControlsTask);
                postDelayed(hideControlsTask, 3000);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLiveStatus(LiveStatus liveStatus) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onDestroy() {
        // 注销Messagechannel
        MessageChannel.getDefault().unregister(this);
        // Unregisters the pause receiver registered in the constructor.
        getContext().unregisterReceiver(pauseReceiver);
    }

    public final void updateLayout() {
        // Landscape outside bypass uses resize for the soft keyboard, swaps the rotate button for
        // the chat switch and input, shows bottomHolder only with danmu on, shows the talk edit
        // and lock button only if controls are already visible (lock not with the document full
        // screen), then shows the control bar. Portrait or bypass restores the rotate or refresh
        // button, hides landscape-only views and resets the lock, sending VIDEO_LOCK false.
        if (isLandscape && !roomManager.isBypassMode()) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            screenChangeButton.setVisibility(GONE);
            if (danmuEnabled && !roomManager.isBypassMode()) {
                bottomHolder.setVisibility(VISIBLE);
            } else {
                bottomHolder.setVisibility(GONE);
            }

            chatSwitchButton.setVisibility(VISIBLE);
            bottomInputLayout.setVisibility(VISIBLE);
            if (controlButton.getVisibility() == VISIBLE) {
                if (!documentView.fullScreen) {
                    lockButton.setVisibility(VISIBLE);
                }
                findViewById(IdRes.live_player_landscape_talk_edit).setVisibility(VISIBLE);
            }
            setControlBarVisible(true);
        } else {
            if (roomManager.getRoomInfo().getLiveMeta() != null
                    && roomManager.getRoomInfo().getLiveMeta().getLiveInfo().is3CAudio()) {
                setupRefreshButton();
            } else {
                screenChangeButton.setVisibility(VISIBLE);
            }
            bottomHolder.setVisibility(GONE);
            chatSwitchButton.setVisibility(GONE);
            lockButton.setVisibility(GONE);
            bottomInputLayout.setVisibility(GONE);
            lockButton.setTag(TagRes.tag, false);
            lockButton.setImageResource(DrawableRes2.live_player_landscape_lock_off);
            findViewById(IdRes.live_player_landscape_talk_edit).setVisibility(GONE);
            CustomParams params = new CustomParams();
            params.put("VIDEO_LOCK", false);
            roomManager.sendCustomParams(params);
        }
        // Outside landscape any open talk dialog is dismissed after its keyboard is hidden.
        if (!isLandscape) {
            Dialog talkDialog = talkHelper.dialog;
            if (talkDialog != null && talkDialog.isShowing()) {
                KeyboardUtils.hideSoftInput((Activity) talkHelper.context);
                talkHelper.dialog.dismiss();
            }
        }
        // Layout params are applied last, once the orientation-dependent visibility is settled.
        setLayoutParams(getInitialLayoutParams());
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void onW3CBoxMediaOpenEvent(W3CBoxMediaOpenEvent mediaOpenEvent) {
        // Opening box media pauses the player and marks the button paused, but pausedByUser is
        // left unchanged, so the next onViewResume can resume it.
        if (mediaOpenEvent.open) {
            controlButton.setTag(TagRes.flag, true);
            controlButton.setImageResource(DrawableRes2.live_play);
            playerManager.pause();
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void receivePipMessage(PipMessage event) {
        // Exits only when the message's roomId equals the current rtcRoomId; other rooms and
        // missing room info are ignored.
        RoomInfo roomInfo = roomManager.getRoomInfo();
        if (roomInfo != null) {
            int currentId = roomInfo.rtcRoomId;
            if (event.roomId == currentId) {
                exitRoom();
            }
        }
    }

    public BroadcastReceiver pauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents and empty actions are ignored; a matching action toggles playback like
            // the control button, reports the new state through updateFloatPlayState with playing
            // as the opposite of paused, and logs a tracking event.
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            final String pauseIntentAction = context.getPackageName() + "_ACTION_REMOTE_PAUSE";
            if (action.equals(pauseIntentAction)) {
                togglePlayPause();
                final boolean isPaused =
                        controlButton.getTag(TagRes.flag) == null
                                ? false : (Boolean) controlButton.getTag(TagRes.flag);
                roomManager.updateFloatPlayState(true, !isPaused);
                HashMap<String, String> stopEvent = new HashMap<>();
                stopEvent.put("Page", "路演-播放-小窗播放-暂停");
                roomManager.trackEvent("922603190243", stopEvent);
            }
        }
    };

    public final void togglePlayPause() {
        // The tag decides direction. From paused, it refuses with a toast when the stream is
        // unavailable, else clears pausedByUser and prepares or resumes. From playing, it sets
        // pausedByUser, pauses and captures a snapshot for snapshotView.
        LiveRoomInfo info = roomManager.getRoomInfo();
        if (info == null) {
            return;
        }
        if (playerManager == null) {
            return;
        }
        if (controlButton.getTag(TagRes.flag) != null
                && (boolean) controlButton.getTag(TagRes.flag)) {
            if (!info.isLiveStreamAvailable()) {
                PUIToast.showShortToast(TagRes.live_guest_step_out);
                return;
            }
            pausedByUser = false;
            controlButton.setTag(TagRes.flag, false);
            controlButton.setImageResource(DrawableRes2.live_pause);
            if (!playerManager.isPrepared()) {
                preparePlayer();
            } else {
                playerManager.resume();
            }
        } else {
            pausedByUser = true;
            controlButton.setTag(TagRes.flag, true);
            controlButton.setImageResource(DrawableRes2.live_play);
            playerManager.pause();
            // 点击暂停按钮也采用截图的形式
            if (playerManager != null) {
                TextureView textureView = playerView.getVideoView();
                if (textureView != null) {
                    try {
                        // The snapshot is a 16:9 frame as tall as the screen's short side, e.g.
                        // 1080 × 2340 gives 1920 × 1080; any failure is printed and the previous
                        // snapshot is kept.
                        Size size = UITools.getScreenSize(getContext());
                        int height = Math.min(size.getWidth(), size.getHeight());
                        int width = height * 16 / 9;
                        Bitmap bitmap = textureView.getBitmap(width, height);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            snapshotView.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void startBackgroundPlay() {
        // Title and time text stay empty when room info, meta or live info is missing. Otherwise
        // the start time is formatted as yyyy-MM-dd HH:mm and, when an end time exists, only the
        // part after the last space of its formatted form is appended, giving "start - HH:mm".
        String title = "";
        String timeStr = "";
        LiveRoomInfo info = roomManager.getRoomInfo();
        if (info == null || roomManager.getRoomInfo().getLiveMeta() == null
                || roomManager.getRoomInfo().getLiveMeta().getLiveInfo() == null) {
            timeStr = "";
        } else {
            RoomMeta.LiveInfo liveInfo = roomManager.getRoomInfo().getLiveMeta().getLiveInfo();
            title = liveInfo.getTitle();
            timeStr = TimeUtils.format(liveInfo.getStartTime(), "yyyy-MM-dd HH:mm");
            if (!TextUtils.isEmpty(liveInfo.getEndTime())) {
                String endTime = TimeUtils.format(liveInfo.getEndTime(), "yyyy-MM-dd HH:mm");
                String[] arr = endTime.split(" ");
                endTime = arr[arr.length - 1];
                timeStr = String.format("%s - %s", timeStr, endTime);
            }
        }
        // The player manager and the notification texts are handed to MediaPlayerService before
        // playback starts; the room id falls back to 0 without room info.
        PlayerManager manager = playerManager;
        Context context = getContext();
        int roomId = roomManager.getRoomInfo() != null ? roomManager.getRoomInfo().rtcRoomId : 0;
        MediaPlayerService.setMediaPlayer(manager);
        MediaPlayerService.notificationTitle = title;
        MediaPlayerService.notificationText = timeStr;
        MediaPlayerService.startPlayback(context, roomId, 0, null);
    }

}
