/*
 * Runs one meeting screen by holding a JoinSheetView through OnceValueHolder. When the view is
 * set, it builds the phone-state, audio, video and keep-alive components, plus a desktop-share
 * controller for live meetings, and forwards the view's pause and clear to each of them. Room,
 * TRTC and command events arrive through the inner MeetingEventListener, whose callbacks read the
 * MeetingRoom and RoomManager singletons, update the view and call back into the presenter's
 * share, video, hand and exit helpers. An audio route listener keeps the TRTC route and volume
 * type, the live player's speaker flag and the hands-free status in step with the selected device,
 * and saves hands-free across phone calls. Server checks are MediaHelper GET requests built from
 * SiteConfig URLs, and their callbacks post work back through the view.
 */
package app.meeting.timer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.lib.messagechannel.event.WeldaTecEvent;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.lib.player.audio.AudioDevice;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import com.selmetix.midavex.network.Ignored;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.audio.route.AudioHelperV23;
import app.audio.route.AudioRouteController;
import app.audio.route.AudioRouteListener;
import app.audio.route.LegacyAudioRoute;
import app.callback.Reporter;
import app.main.common.event.meeting.WatchShareEvent;
import app.lifecycle.PlayerLifecycleListener;
import app.model.LongPair;
import app.log2.CollectionUtils2;
import app.log.LogFacade;
import app.store.ScreenUtils2;
import app.meeting.listener2.StringRes2;
import app.meeting.cases.KeepOnlineCase;
import app.meeting.cases.MeetingAudioCase;
import app.meeting.cases.MeetingVideoCase;
import app.meeting.cases.PhoneStateCase;
import app.meeting.cases.TxDesktopShare;
import app.meeting.cases.TxVideoPlayerManager;
import meeting.view.contract.JoinSheetView;
import meeting.view.contract.MeetingPresenterView;
import meeting.view.contract.MemberMeetingView;
import app.meeting.detail.listeners.MeetingDetailViewModel;
import app.meeting.errorupload.MeetingErrorMonitor;
import app.meeting.signal.IntPair;
import app.meeting.signal.MeetingMonitor;
import app.meeting.signal.RoomMessageSender;
import app.meeting.signal.TimeoutHandler;
import app.im.tim.MeetingListener;
import app.im.tim.MeetingRoom;
import app.base.OnceValueHolder;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;
import app.media.MediaHelper;
import midavex.api.RoomUtils;
import app.site.config.SiteConfig;

import rtc.api.RoomStatus;
import rtc.api.RoomStatusWrap;
import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;
import rtc.common.data.ActionCheck;
import app.common.CommonUtils;

/**
 * Also serves as the live player manager's listener and as networkTimeout's callback. The
 * inherited value field is the attached view that every UI call here goes through, and many calls
 * check hasValue() or null before using it.
 */
public class MeetingPresenter extends OnceValueHolder<JoinSheetView> implements TxVideoPlayerManager.PlayerListener, TimeoutHandler.Callback {
    private static final String TAG = "Meeting/MainPresenter";
    /**
     * Delay in milliseconds passed to the keep-alive timer's scheduleNext once room entry succeeds
     * (15000 ms, 15 seconds).
     */
    static final long KEEP_ALIVE_PERIOD = 15000;

    /**
     * Filled by onValueSet in insertion order; onPause and clear walk the same list, so this order
     * is also the order of pause and teardown.
     */
    public ArrayList<PlayerLifecycleListener> components = new ArrayList<>();

    /**
     * Its enabled flag is raised when a member's share or video starts, and ResetFlagTask is
     * posted 3000 ms later. The flag is cleared when watching stops and again on successful room
     * entry.
     */
    public ToggleState toggleState;
    public KeepOnlineCase refreshTimer;
    public final AppCompatActivity activity;
    public MeetingAudioCase audioController;
    public MemberMeetingView videoController;
    public TxVideoPlayerManager livePlayerManager;
    /**
     * Armed for 60 seconds when the connection is lost and disarmed on recovery and in clear; this
     * presenter receives its callback.
     */
    public TimeoutHandler networkTimeout = new TimeoutHandler(this);
    public MeetingPresenterView shareController;
    public AudioRouteController audioRouteManager;
    public MeetingPresenter.MeetingEventListener meetingListener;

    public EnterInfo enterInfo;
    public Point screenSize = null;
    public PhoneStateCase phoneCallMonitor;
    /**
     * Wall-clock milliseconds of the last accepted raise-hand; raiseHand compares against it to
     * refuse a repeat within 60 seconds while the hand is still up.
     */
    public long lastHandsUpTime;
    /**
     * Set before the share status request goes out and never reset in this class, so
     * queryShareStatus sends at most one request per presenter.
     */
    public boolean shareStatusRequested = false;
    public MeetingDetailViewModel viewModel;
    /**
     * Fixed in the constructor from enterInfo.meetingForm. Only live meetings get a share
     * controller, and the others get a not-supported message in onValueSet.
     */
    public boolean isLiveMeeting;
    @Nullable
    public MeetingMember localMember;
    /**
     * Added to the process lifecycle in onValueSet and removed in clear, so those two calls must
     * stay paired.
     */
    public LifecycleEventObserver lifecycleObserver = RemoteVideoMuteObserver.INSTANCE;

    /**
     * Collects periods of poor local network for this meeting. onNetworkQuality fills it, and
     * clear reports one error if any period lasted 30 seconds or more.
     */
    public final MeetingMonitor userNetworkMonitor;

    /**
     * State for the room-wide NETWORKQUALITY_BAD and NETWORKQUALITY_GOOD messages;
     * onNetworkQuality updates it with a hysteresis.
     */
    public final RoomMessageSender networkQualityState = new RoomMessageSender();
    /**
     * Latest TRTC send and receive byte totals, overwritten on each onStatistics call and logged
     * once in clear.
     */
    public final LongPair trafficStats = new LongPair();

    /**
     * Builds everything that doesn't need the view: the screen size from the launching intent if
     * one was passed, the live player manager, the network monitor and the audio route controller,
     * which is started at once. enterInfo must be non-null because its meetingId and meetingForm
     * are read here. The components that need the view are created in onValueSet.
     */
    public MeetingPresenter(AppCompatActivity activity, EnterInfo enterInfo) {
        this.activity = activity;
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra("w3c_bundle_key_screen_size")) {
            this.screenSize = (Point) intent.getParcelableExtra("w3c_bundle_key_screen_size");
        }
        this.toggleState = new ToggleState();
        // Constructed while holding the TxVideoPlayerManager class lock, so it can't overlap other
        // code that synchronizes on that class.
        synchronized (TxVideoPlayerManager.class) {
            this.livePlayerManager = new TxVideoPlayerManager();
        }
        this.userNetworkMonitor = new MeetingMonitor(enterInfo.meetingId);
        // Bridges the route controller to TRTC, the live player and the meeting status.
        // handsFreeSaved and savedMeetingStatus remember the status from before a phone call so
        // that hands-free can be restored when the call ends.
        AudioRouteListener listener = new AudioRouteListener() {
            public boolean handsFreeSaved;
            public MeetingStatus savedMeetingStatus;

            @Override
            public boolean isAudioAllowed() {
                // 不允许大班课下麦用户开麦
                return !isBigMeetingAudience();
            }

            @Override
            public void onRouteChanged(AudioDevice device, int mode) {
                LogFacade.debug("IAudioConfigBridge updateViews: " + device + " mode： " + mode);
                boolean isSpeaker = device == AudioDevice.SPEAKER;
                // Hands-free is recorded before the mode check and is true only for SPEAKER, so
                // any other device clears it.
                RoomManager.getInstance().roomStatus.setHandsFree(isSpeaker);
                TRTCCloud cloud = MeetingRoom.getInstance().trtcCloud;
                // Example: headphones in MODE_NORMAL pick the headset volume type and leave the
                // live player alone, because only SPEAKER and EARPIECE flip its flag.
                if (mode == AudioManager.MODE_NORMAL) {
                    if (cloud != null) {
                        if (device == AudioDevice.BLUETOOTH
                                || device == AudioDevice.HEADPHONES) {
                            cloud.setSystemVolumeType(0);
                        } else {
                            cloud.setSystemVolumeType(2);
                        }
                    }
                    if (device == AudioDevice.SPEAKER) {
                        livePlayerManager.setHandFree(true);
                    } else if (device == AudioDevice.EARPIECE) {
                        livePlayerManager.setHandFree(false);
                    }
                } else {
                    if (cloud != null) {
                        cloud.setSystemVolumeType(2);
                        if (device == AudioDevice.SPEAKER) {
                            LogFacade.debugWithTag(TAG, "start set TRTC audio route to SPEAKER");
                            cloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
                        } else if (device == AudioDevice.EARPIECE) {
                            LogFacade.debugWithTag(TAG, "start set TRTC audio route to EARPIECE");
                            cloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                        }
                    }
                }
                // Pushes the changed status to the view; this is a no-op while no view is
                // attached.
                refreshMeetingStatus();
            }

            @Override
            public void onDevicesChanged(List<AudioDevice> deviceList) {
            }

            @Override
            public void setCallActive(boolean isCallActive) {
                if (isCallActive) {
                    phoneCallMonitor.onPhoneOpen();
                    // 麦克风
                    audioController.mute(true);
                    if (isEarphoneConnected()) {
                        // 耳机已连接
                    } else {
                        // 耳机未连接，切换到听筒
                        if (!handsFreeSaved && savedMeetingStatus == null && hasValue()) {
                            handsFreeSaved = true;
                            // A copy is taken because the live status loses hands-free on the next
                            // line.
                            savedMeetingStatus = MeetingRoom.getInstance().meetingStatus.copy();
                        }
                        MeetingRoom.getInstance().meetingStatus.setHandsFree(false);
                        audioRouteManager.setAudioDevice(AudioDevice.EARPIECE);
                        refreshMeetingStatus();
                    }
                    ToastUtils.showShort(StringRes2.lib_meeting_toast_phone_end);
                } else {
                    // onPhoneEnd runs only when the status shows a call as open, so an end event
                    // without a recorded start isn't forwarded.
                    if (MeetingRoom.getInstance().meetingStatus != null
                            && MeetingRoom.getInstance().meetingStatus.isPhoneOpen()) {
                        phoneCallMonitor.onPhoneEnd();
                    }
                    if (handsFreeSaved && savedMeetingStatus != null && hasValue() && savedMeetingStatus.isHandsFree() && !isEarphoneConnected()) {
                        // 恢复用户手动设置的免提状态
                        audioRouteManager.setAudioDevice(AudioDevice.SPEAKER);
                        MeetingRoom.getInstance().meetingStatus.setHandsFree(true);
                        refreshMeetingStatus();
                    }
                    // Reset on every call end, whether or not anything was restored, so the next
                    // call saves a fresh status.
                    handsFreeSaved = false;
                    savedMeetingStatus = null;
                }
            }
        };
        // API 23 and later get the AudioHelperV23 controller, and older versions get the legacy
        // route controller; both receive the same listener.
        if (Build.VERSION.SDK_INT >= 23) {
            audioRouteManager = new AudioHelperV23(activity, listener);
        } else {
            audioRouteManager = new LegacyAudioRoute(activity, listener);
        }
        // Started here, before any view exists, and stopped in clear after routeEnabled is turned
        // off and the mode is reset.
        audioRouteManager.start2();

        this.isLiveMeeting = enterInfo.meetingForm == 20;
        // Scoped to the activity, so this is the same MeetingDetailViewModel instance that other
        // code in that activity obtains.
        this.viewModel = new ViewModelProvider(activity).get(MeetingDetailViewModel.class);
        meetingListener = new MeetingEventListener();
    }

    @Override
    public void onValueSet() {
        if (isLiveMeeting) {
            this.shareController = new TxDesktopShare(new RtcViewDelegate(this), this);
            // The cast needs the share controller to be a PlayerLifecycleListener too, which
            // TxDesktopShare, created just above, must be.
            this.components.add((PlayerLifecycleListener) this.shareController);
        }
        // Added after the share controller, so the list order is share, phone, audio, video,
        // keep-alive.
        this.videoController = new MeetingVideoCase(new VideoViewDelegate(this), this);
        this.audioController = new MeetingAudioCase(this);
        //创建电话监听
        this.phoneCallMonitor = new PhoneStateCase(this);
        this.refreshTimer = new KeepOnlineCase();
        this.components.add(phoneCallMonitor);
        this.components.add(audioController);
        this.components.add(videoController);
        this.components.add(refreshTimer);
        for (PlayerLifecycleListener component : components) {
            if (component != null) {
                component.onCreate();
            }
        }

        // The isRegistered check stops a repeat call from registering twice; clear unregisters
        // behind the same check.
        if (!MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().register(this);
        }

        // Non-live meetings still get every other component, but the view shows the not-supported
        // message.
        if (!isLiveMeeting) {
            if (value != null) {
                value.showMessage(activity.getString(StringRes2.lib_meeting_type_not_support));
            }
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void clear() {
        super.clear();

        // Dropping the queued tasks here means a later PendingActionQueue run finds nothing to
        // execute.
        pendingActions.pendingTasks.clear();
        networkTimeout.handler.removeCallbacks(networkTimeout.timeoutTask);

        for (PlayerLifecycleListener component : components) {
            component.onDestroy();
        }

        MeetingRoom.removeListener(meetingListener);
        if (MessageChannel.getDefault().isRegistered(this)) {
            MessageChannel.getDefault().unregister(this);
        }
        AudioRouteController routeManager = this.audioRouteManager;
        // With routeEnabled false, isAudioRouteAvailable reports false from here on.
        routeManager.routeEnabled = false;
        routeManager.resetMode();
        this.audioRouteManager.stop();

        // 存在持续超过 30 秒的弱网记录时上报
        MeetingMonitor monitor = this.userNetworkMonitor;
        AppCompatActivity context = this.activity;
        Map.Entry<String, Long> poorEntry = null;
        // Takes the first stored period whose length divided by 30000 is above zero, meaning at
        // least 30000 ms for non-negative lengths. For example, 29999 gives 0 and is skipped,
        // while 30000 gives 1 and is taken. Only one error is recorded no matter how many periods
        // qualify.
        for (Map.Entry<String, Long> entry : monitor.timestamps.entrySet()) {
            if (entry.getValue() / 30000 > 0L) {
                poorEntry = entry;
                break;
            }
        }
        // Without room info, 0 is sent in place of the TRTC room id; the other arguments are the
        // same in both branches.
        if (poorEntry != null) {
            RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
            if (roomInfo != null) {
                MeetingErrorMonitor.INSTANCE.recordError(context, monitor.meetingId, roomInfo.txRoomId, 4);
            } else {
                MeetingErrorMonitor.INSTANCE.recordError(context, monitor.meetingId, 0, 4);
            }
        }

        LongPair stats = this.trafficStats;
        String message = "Statistics send: " + stats.first + " receive: " + stats.second;
        LogFacade.debug(message);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        for (PlayerLifecycleListener component : components) {
            component.onPause();
        }
    }

    /**
     * Opens the share or video through OpenVideoTask. With showMine true it first asks the server
     * (action type 2), and the task runs only when allowed or when the request errors. With false
     * it runs at once. Without room info nothing happens.
     */
    public void runWithActionCheck(boolean showMine) {
        final MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
        if (info == null) {
            LogFacade.info("info is null");
            return;
        }
        Runnable task = new OpenVideoTask(this, info);
        if (showMine) {
            checkMeetingAction(info, task, 2);
        } else {
            task.run();
        }
    }

    /**
     * A static helper that takes the presenter explicitly. It asks for the share status of the
     * room named by rtcRoomId and hands the reply to PublishUserCallback. Because the flag is set
     * before the request, the calls from onEnterRoom and onEnterRoomSuccess send only one request.
     */
    public static void queryShareStatus(MeetingPresenter presenter, MeetingRoomInfo info) {
        if (!presenter.shareStatusRequested) {
            presenter.shareStatusRequested = true;
            Reporter callback = new PublishUserCallback(presenter, info);
            String url = SiteConfig.getApiUrl("/meetingAction/getShareStatus") + "?meetingId=" + info.rtcRoomId;
            MediaHelper.getRequest(url, callback);
        }
    }

    /**
     * Puts the route controller back into mode 0 and then picks speaker or earpiece from the
     * hands-free flag through selectAudioDevice.
     */
    public static void resetAudioRoute(MeetingPresenter presenter) {
        presenter.audioRouteManager.setMode(0);
        presenter.selectAudioDevice();
    }

    /**
     * Switches to watching a share. It stops the local camera and other members' videos first,
     * then posts WatchShareEvent with the speaker role, then starts the share controller. In big
     * meetings it watches the given member and share user; otherwise it passes a null member and
     * the local user's id. A copy of the member is kept in localMember.
     */
    public void startVideoShare(MeetingMember member, String shareUserId, boolean isBigMeeting) {
        MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
        if (info == null) {
            return;
        }
        stopLocalVideo();
        stopMemberVideos();
        WatchShareEvent event = new WatchShareEvent();
        event.speakerRole = info.isSpeakerRole();
        MessageChannel.getDefault().post(event);
        if (isBigMeeting) {
            shareController.onMeetingJoined(info, member, shareUserId);
        } else {
            shareController.onMeetingJoined(info, null, String.valueOf(info.userId));
        }
        if (member != null) {
            localMember = member.copy();
        }
    }

    public void stopLocalVideo() {
        videoController.setMuted(true);
    }

    /**
     * Clears the watched member before the share controller refreshes, so the refresh sees no
     * watched member.
     */
    public void stopShare() {
        localMember = null;
        shareController.onRefresh();
    }

    /**
     * Collects the other members with video on into a separate list, skipping the local user by
     * id, and then hands each one to videoController.onMemberJoin. Members with video off are not
     * passed on.
     */
    public void stopMemberVideos() {
        MeetingRoom room = MeetingRoom.getInstance();
        ArrayList<MeetingMember> openVideoMembers = new ArrayList<>();
        for (MeetingMember member : room.members) {
            if (member.isOpenVideo() && !room.isCurrentUser(member.getUserId())) {
                openVideoMembers.add(member);
            }
        }
        for (MeetingMember member : openVideoMembers) {
            videoController.onMemberJoin(member);
        }
    }

    /**
     * Only reaches the view while attached; refreshMeetingStatus passes the room's shared status
     * object here.
     */
    public void updateMeetingStatus(MeetingStatus status) {
        if (!hasValue()) {
            return;
        }
        value.setMeetingStatus(status);
    }

    /**
     * Sends the status command into the room, then reports it. VSHAREON goes to reportShareStatus
     * with a "width*height" resolution, and any other action goes to reportStatus with a callback
     * that only logs. For example, a screen size of 1080 by 2340 is reported as "1080*2340".
     */
    public final void reportMeetingStatus(String action, MeetingRoomInfo info) {
        RtcMessage message = RtcMessage.create(info, action, info.userId, false);
        MeetingRoom.getInstance().sendAndDispatch(message);
        if ("VSHAREON".equals(action)) {
            Point point = this.screenSize;
            // The size from the intent extra wins when the launcher passed one; otherwise the
            // current screen is measured.
            if (point == null) {
                point = ScreenUtils2.getScreenSize(activity);
            }
            String resolution = point.x + "*" + point.y;
            CollectionUtils2.reportShareStatus(action, String.valueOf(info.userId), resolution);
        } else {
            CollectionUtils2.reportStatus(action, new Reporter<Ignored>() {
                @Override
                public void call(final Ignored value) {
                    LogFacade.warnWithTag(TAG, "recovery report status success: " + action);
                }

                @Override
                public void onStatus(int resultCode, String errorMessage) {
                    StringBuilder builder = new StringBuilder("recovery report status fail: ");
                    LogFacade.warnWithTag(TAG, builder.append(action).toString());
                }
            });
        }
    }

    /**
     * True if any online speaker-role member has audio on, a video share, or video on. For
     * example, an online speaker who is muted but has video unmuted counts. A null member list
     * gives false.
     */
    public final boolean hasActiveSpeaker() {
        List<MeetingMember> members = MeetingRoom.getInstance().members;
        if (members == null) {
            return false;
        }
        for (MeetingMember member : members) {
            if (member.isSpeakerRole()
                    && member.isIsonline()
                    && (!member.isIsmute()
                    || member.isIsvshare()
                    || !member.isIsvmute())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only bluetooth and wired headphones count as an earphone; speaker, earpiece or no selection
     * all give false.
     */
    public boolean isEarphoneConnected() {
        AudioDevice audioDevice = audioRouteManager.getSelectedDevice();
        LogFacade.debug("MainPresenter isEarphoneConnected: " + audioDevice);
        return audioDevice == AudioDevice.BLUETOOTH || audioDevice == AudioDevice.HEADPHONES;
    }

    public boolean isAdmin() {
        if (MeetingRoom.getInstance().roomInfo != null) {
            return MeetingRoom.getInstance().roomInfo.isAdmin;
        }
        return false;
    }

    /**
     * Gives false when room info is missing, so until the room is known the audio route listener
     * allows the mic.
     */
    public boolean isBigMeetingAudience() {
        MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
        if (info == null) {
            return false;
        }
        return info.isBigMeeting() && !info.isSpeakerRole();
    }

    /**
     * Posts the task through the view, wrapped in GuardedRunnable. While detached the task is
     * dropped, not queued for later.
     */
    public void runIfAttached(Runnable task) {
        if (hasValue()) {
            value.postDelayedTask(new GuardedRunnable(this, task));
        }
    }

    public void hideLoading() {
        if (!hasValue()) {
            return;
        }
        value.hideProgressMum();
    }

    public void showLoading() {
        if (!hasValue()) {
            return;
        }
        value.showProgressMum();
    }

    /**
     * True only if both the controller's own mode and the system AudioManager mode are
     * MODE_NORMAL. A missing controller or audio manager also counts as idle.
     */
    public boolean isAudioIdle() {
        AudioRouteController routeManager = this.audioRouteManager;
        if (routeManager == null) {
            return true;
        }
        int routeMode = routeManager.getMode();
        AudioManager audioManager = this.audioRouteManager.audioManager;
        if (audioManager == null) {
            return true;
        }
        int mode = audioManager.getMode();
        return routeMode == AudioManager.MODE_NORMAL && mode == AudioManager.MODE_NORMAL;
    }

    @Receiver(threadType = ThreadType.MAIN)
    public void shareScreenForEventBus(WeldaTecEvent event) {
        throw null;
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onWeakNetwork() {
        RoomStatusWrap roomStatus = RoomManager.getInstance().roomStatus;
        if (roomStatus == null) {
            return;
        }
        if (roomStatus.isWatchRunning()
                || hasActiveSpeaker()) {
            PUIToast.showLongToast(StringRes2.midavex_lib_ui_dialog_loading);
        }
    }

    @Override
    public void onPlayError(int code) {
        LogFacade.errorWithTag(TAG, "txLiveConnectedFail: " + code);
        RoomStatusWrap roomStatus = RoomManager.getInstance().roomStatus;
        if (roomStatus == null) {
            return;
        }
        if (roomStatus.isWatchRunning() || hasActiveSpeaker()) {
            if (value != null) {
                value.showMessage(activity.getString(StringRes2.lib_meeting_network_lost_tip));
            }
        }
    }

    /**
     * Asks the server whether an action of the given type may proceed, with loading shown during
     * the request. An allowed reply runs the task through runIfAttached. A refusal shows a reason
     * toast for types 1, 2 and 3, and other types get none. A request error still lets the task
     * run.
     */
    public void checkMeetingAction(RoomInfo info, Runnable onComplete, int code) {
        String url = SiteConfig.getApiUrl("/meetingAction/checkMeetingAction") +
                "?meetingId=" + info.rtcRoomId
                + "&userId=" + info.userId
                + "&actionType=" + code;
        showLoading();
        MediaHelper.getRequest(url, new Reporter<ActionCheck>() {
            @Override
            public void call(ActionCheck value) {
                // value here is the ActionCheck reply, which shadows the presenter's view field
                // inside this callback.
                if (value.result) {
                    runIfAttached(onComplete);
                } else {
                    if (code == 1) {
                        PUIToast.showShortToast(StringRes2.rtc_camera_over);
                    } else if (code == 2 || code == 3) {
                        PUIToast.showShortToast(StringRes2.rtc_has_sharer);
                    }
                }
                hideLoading();
                LogFacade.infoWithTag(TAG, " canShareOrOpenVideo type =" + code + " ok = " + value.result);
            }

            @Override
            public void error(String response) {
                // Qualified with the outer presenter because the callback has its own value; a
                // failed check lets the action through rather than blocking it.
                MeetingPresenter.this.runIfAttached(onComplete);
                hideLoading();
                LogFacade.infoWithTag(TAG, " canShareOrOpenVideo error type = " + code);
            }
        });
    }

    /**
     * Starts joining. It queries link info, closes the room singleton if it is still in a
     * different meeting, records the enter info in the field and the view model, then requests
     * join info. A reply moves to the UI thread through EnterMeetingTask, and a status failure
     * shows a toast only if the view is attached.
     */
    public void enterRoom(EnterInfo info) {
        CollectionUtils2.queryLinkInfo(info.meetingId, info.joinCode, "", new MeetingLinkCallback(this));
        MeetingRoomInfo mInfo = MeetingRoom.getInstance().roomInfo;
        LogFacade.errorWithTag(TAG, "enterRoom roomInfo:" + (mInfo != null ? mInfo.toString() : "null"));
        if (mInfo != null && MeetingRoom.isInMeeting()) {
            // 如果正在别的会议中，就关闭当前会议
            if (mInfo.getEnterInfo() == null ||
                    mInfo.getEnterInfo().meetingId != info.meetingId) {
                // The listener is removed before close, so the closing of the other meeting isn't
                // delivered to this presenter's listener.
                MeetingRoom.removeListener(meetingListener);
                MeetingRoom.getInstance().close();
            }
        }

        this.enterInfo = info;
        // Published through the view model so other observers in the activity see which meeting is
        // being entered.
        viewModel.enterInfo.setValue(info);
        int roomId = info.roomId;
        int userId = info.userId;
        String psw = info.psw;
        Reporter<MeetingRoomInfo> callback = new PresenterCallback() {
            @Override
            public void call(final MeetingRoomInfo mInfo) {
                LogFacade.errorWithTag(TAG, "getJoinInfo roomInfo:" + mInfo.toString());
                // Hops to the UI thread because EnterMeetingTask works with the view and the room
                // from there.
                ThreadUtils.runOnUiThread(new EnterMeetingTask(this, mInfo, info));
            }

            @Override
            public void onStatus(int resultCode, String errorMessage) {
                runIfAttached(new ShowToastTask(this, resultCode));
            }
        };

        String url = SiteConfig.getApiUrl("/joinMeeting/getJoinInfo") +
                "?roomId=" + roomId
                + "&userId=" + userId
                + "&psw=" + psw;
        MediaHelper.getRequest(url, callback);
    }

    /**
     * When this device is sharing its desktop, the share is refreshed and closing is delayed 500
     * ms through QuitMeetingTask. A running desktop share that isn't sharing is ended, and
     * otherwise the room closes at once, reporting QUIT first when hasLeave is true. In every case
     * the live player is released, keep-alive stops and the audio mode is reset.
     */
    public void exitRoom(boolean hasLeave) {
        int action;
        RoomStatus ownerStatus = MeetingRoom.getInstance().meetingStatus;
        if (ownerStatus.isDesktopRunning()) {
            if (ownerStatus.isDesktopSharing()) {
                action = 1;
                shareController.onRefresh();
            } else {
                shareController.onMeetingEnd();
                action = 0;
            }
        } else {
            action = 0;
        }
        if (action != 0) {
            MeetingRoom.getInstance().handler.postDelayed(new QuitMeetingTask(this, hasLeave), 500L);
        } else {
            if (hasLeave) {
                LogFacade.infoWithTag(TAG, "reportAttendeeStatus(RtcConfig.MSG_QUIT)");
                CollectionUtils2.reportEvent("QUIT");
            }
            MeetingRoom.getInstance().close();
        }
        livePlayerManager.releasePlayer();
        KeepOnlineCase timer = this.refreshTimer;
        // Stops the keep-alive loop that onEnterRoomSuccess started, both by clearing alive and by
        // removing the queued task.
        timer.alive = false;
        timer.handler.removeCallbacks(timer.keepAliveTask);
        this.audioRouteManager.resetMode();
    }

    /**
     * Refuses when the room doesn't support HANDSUP, or when the hand is still up less than 60 s
     * after the last raise. For example, after a raise at t=0, a retry at t=45 s gets a toast, but
     * one at t=61 s goes through. Otherwise it stamps the time, schedules the 60-second timeout,
     * dispatches HANDSUP to the room, reports it and marks the hand raised.
     */
    public void raiseHand() {
        MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
        if (info == null) {
            return;
        }
        boolean supportHandsUp = RoomUtils.isMessageSupported(info, "HANDSUP");
        if (!supportHandsUp) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }

        MeetingMember member = MeetingRoom.getInstance().memberManager.getSelfMember();
        if (member != null
                && member.isHandsUp()
                && System.currentTimeMillis() - lastHandsUpTime < 60000L) {
            PUIToast.showShortToast(StringRes2.rtc_hand_up_s);
            return;
        }
        lastHandsUpTime = System.currentTimeMillis();
        if (value != null) {
            // The timeout is posted only while a view is attached, yet the hand is still raised
            // below without it.
            value.getInputView().postDelayed(handsUpTimeoutTask, 60000L);
        }
        hideLoading();
        RtcMessage message = RtcMessage.create(info, "HANDSUP", -1, false);
        MeetingRoom.getInstance().handleCommand(message);
        CollectionUtils2.reportEvent("HANDSUP");
        MeetingRoom.getInstance().meetingStatus.setHandsRaised(true);
        refreshMeetingStatus();
    }

    /**
     * The counterpart of raiseHand. It sends HANDSDOWN with the user's id under hUserId in a JSON
     * body, reports it and clears the raised flag. It does not cancel handsUpTimeoutTask itself;
     * the unlock path removes that separately.
     */
    public final void lowerHand(RoomInfo info) {
        JSONObject data = new JSONObject();
        data.put("hUserId", Integer.valueOf(info.userId));
        RtcMessage message = RtcMessage.create(info, "HANDSDOWN", data.toJSONString(), false);
        MeetingRoom.getInstance().handleCommand(message);
        CollectionUtils2.reportEvent("HANDSDOWN");
        MeetingRoom.getInstance().meetingStatus.setHandsRaised(false);
        refreshMeetingStatus();
    }

    /**
     * A single shared instance, so the object that raiseHand posts is the same one that the unlock
     * and mute-all paths remove.
     */
    public Runnable handsUpTimeoutTask = new HandUpTask(this);

    public void refreshMeetingStatus() {
        updateMeetingStatus(MeetingRoom.getInstance().meetingStatus);
    }

    /**
     * With a bluetooth or wired headset selected, hands-free is forced off and the device is left
     * as it is. Otherwise speaker or earpiece is chosen from the current hands-free flag.
     */
    public final void selectAudioDevice() {
        AudioDevice device = audioRouteManager.getSelectedDevice();
        LogFacade.errorWithTag(TAG, "selectAudioDevice device:" + device);
        if (device != AudioDevice.BLUETOOTH && device != AudioDevice.HEADPHONES) {
            if (MeetingRoom.getInstance().meetingStatus.isHandsFree()) {
                audioRouteManager.setAudioDevice(AudioDevice.SPEAKER);
            } else {
                audioRouteManager.setAudioDevice(AudioDevice.EARPIECE);
            }
        } else {
            MeetingRoom.getInstance().meetingStatus.setHandsFree(false);
        }
    }

    /**
     * Builds a member that stands for the user's own share: the file-share flag on, plus the
     * user's name and id from room info. Without room info it does nothing.
     */
    public final void createSelfShareMember() {
        if (MeetingRoom.getInstance().roomInfo == null) {
            return;
        }
        (localMember = new MeetingMember()).setIsfshare(true);
        localMember.setNickName(MeetingRoom.getInstance().roomInfo.myName);
        localMember.setId(MeetingRoom.getInstance().roomInfo.userId);
    }

    /**
     * Goes straight to the view's input view, so a view must be attached when this is called.
     */
    public void postDelayed(final Runnable runnable, long delay) {
        this.value.getInputView().postDelayed(runnable, delay);
    }

    /**
     * Tasks that wait until the user is a speaker and TRTC is connected. Each run either executes
     * and then clears every task, or polls again 200 ms later while TRTC isn't connected, or drops
     * them all if the view is gone or the user isn't a speaker.
     */
    public class PendingActionQueue implements Runnable {
        public ArrayList<Runnable> pendingTasks = new ArrayList<>();

        @Override
        public void run() {
            MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (hasValue() && info != null && info.isSpeakerRole()) {
                if (MeetingRoom.getInstance().meetingStatus.isTrtcConnect()) {
                    for (Runnable task : pendingTasks) {
                        task.run();
                    }
                    pendingTasks.clear();
                } else {
                    value.getInputView().postDelayed(this, 200L);
                }
            } else {
                pendingTasks.clear();
            }
        }
    }

    /**
     * Posted by the unlock success path in onLockChanged and emptied in clear.
     */
    public PendingActionQueue pendingActions = new PendingActionQueue();

    /** Whether the audio route can be switched: the route manager is set up and enabled. */
    public boolean isAudioRouteAvailable() {
        return audioRouteManager != null && audioRouteManager.routeEnabled;
    }

    /** The join info request's callback: the tasks that it posts reach the presenter through it. */
    public class PresenterCallback implements Reporter<MeetingRoomInfo> {
        public final MeetingPresenter presenter = MeetingPresenter.this;
    }

    /**
     * Receives room, TRTC and command events for this presenter and turns them into view updates,
     * component calls and server reports. Many callbacks return early when no view is attached or
     * the room info is missing.
     */
    public class MeetingEventListener extends MeetingListener {
        /**
         * Updated by a poor-quality callback only when more than 10 s have passed since its last
         * update.
         */
        public long lastPoorNetworkTime = 0;
        public final MeetingPresenter presenter = MeetingPresenter.this;

        /**
         * Private, so only the presenter, in its constructor, creates it.
         */
        private MeetingEventListener() {
        }

        /** Taking the stage after an unlock: the tasks that it posts reach the room and the listener through it. */
        public abstract class ViewAction implements Callback2<String> {
            public final MeetingEventListener listener = MeetingEventListener.this;
            public final MeetingRoomInfo roomInfo;

            public ViewAction(MeetingRoomInfo roomInfo) {
                this.roomInfo = roomInfo;
            }
        }

        @Override
        public void onMeetingEnded() {
            if (hasValue()) {
                // The view is cast to Activity for getString, so the attached view must be an
                // Activity.
                String string = ((Activity) value).getString(StringRes2.rtc_meeting_end_tips);
                value.showMessage(string);
                exitRoom(false);
            }
        }

        @Override
        public void onEnterRoomSuccess() {
            LogFacade.warnWithTag("Meeting_Performance_End_Join", String.valueOf(System.currentTimeMillis()));
            MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null || !hasValue()) {
                return;
            }
            JoinSheetView view = value;
            view.hideProgressMum();
            // in the meeting: the keep-alive service, the meeting's detail and chat history
            view.setLoading(true);
            EnterInfo enter = enterInfo;
            if (enter != null) {
                if (enter.shareScreen) {
                    runWithActionCheck(false);
                    view.showShareEntry(true);
                } else if (enter.showShare) {
                    view.showKeyboard();
                    view.showShareEntry(true);
                } else {
                    view.showShareEntry(false);
                }
            } else {
                view.showShareEntry(true);
            }
            // Speakers skip this query; onEnterRoom asks regardless of role, and the flag keeps
            // the total to one request.
            if (!shareStatusRequested && !info.isSpeakerRole()) {
                queryShareStatus(MeetingPresenter.this, info);
            }
            refreshTimer.scheduleNext(KEEP_ALIVE_PERIOD);
            // Clears the share/video toggle flag in case a watch event raised it before entry
            // completed.
            toggleState.enabled = false;
            PhoneStateCase monitor = phoneCallMonitor;
            if (monitor != null) {
                if (CommonUtils.isPhoneInUse()) {
                    monitor.onPhoneOpen();
                } else {
                    monitor.onPhoneEnd();
                }
            }
            refreshMeetingStatus();
        }

        /**
         * A negative cost means entry failed, and the raw value is shown after the connect-off
         * text. On success, non-admins start muted, and admins start unmuted unless a phone call
         * is in progress.
         */
        @Override
        public void onEnterRoom(long cost) {
            if (cost < 0) {
                LogFacade.error("进入房间失败： " + cost);
                value.showMessage(activity.getString(StringRes2.rtc_connect_off) + ":" + cost);
                return;
            }
            MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null || !hasValue()) {
                return;
            }
            if (!info.isAdmin) {
                audioController.mute(true);
            } else {
                //主持人加入时判断是否有正在进行的电话，有的话直接静音
                if (CommonUtils.isPhoneInUse()) {
                    audioController.mute(true);
                } else {
                    audioController.unmute(true);
                }
            }
            if (!shareStatusRequested) {
                queryShareStatus(MeetingPresenter.this, info);
            }
        }

        @Override
        public void onErrorMessage(String message) {
            if (hasValue()) {
                value.setInputText(message);
            }
        }

        @Override
        public void onScreenCaptureStarted() {
            if (shareController instanceof TxDesktopShare) {
                TxDesktopShare share = (TxDesktopShare) shareController;
                share.notifyShareState("VSHAREON");
                MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
                status.setShareType(1);
                share.view.setMeetingStatus(status);
                if (viewModel.detailResponse.getValue() != null && viewModel.detailResponse.getValue().blockScreen) {
                    ToastUtils.showShort(StringRes2.lib_meeting_share_unenabled);
                }
            }
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
            if (shareController instanceof TxDesktopShare) {
                TxDesktopShare share = (TxDesktopShare) shareController;
                if (reason == 1) {
                    MeetingRoom.getInstance().reconfigureTrtcCloud();
                    share.notifyShareState("VSHAREOFF");
                    MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
                    status.setShareType(0);
                    share.view.setMeetingStatus(status);
                }
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> deviceQualityList) {
            int localNetworkQuality = localQuality.quality;

            if (hasValue()
                    && localNetworkQuality >= 5) {
                long now = System.currentTimeMillis();
                if (now - this.lastPoorNetworkTime > 10000L) {
                    this.lastPoorNetworkTime = now;
                }
                LogFacade.warn("网络质量：" + localNetworkQuality);
                // 连续的弱网回调合并为一段，间隔超过 6.1 秒则记录上一段并重新开始
                MeetingMonitor monitor = userNetworkMonitor;
                long currentTime = System.currentTimeMillis();
                MeetingMonitor.Monitor period = monitor.monitor;
                long lastTime = period.duration;
                // Poor callbacks at most 6.1 s apart extend the current period, with duration
                // holding the last-seen time. Example: poor at 0, 2 and 4 s gives one period with
                // count 3 and last time 4 s. The next poor one at 12 s is 8 s later, so that
                // period closes with end 4 s and is stored as 4000 ms, and a new one opens at 12
                // s.
                if (currentTime - lastTime <= 6100L) {
                    period.duration = currentTime;
                    period.count++;
                } else {
                    // A startTime of 0 means no period is open yet, so the very first poor
                    // callback only opens one.
                    if (period.startTime > 0L) {
                        period.endTime = lastTime;
                        // The period's text is the key and its length in ms the value; clear later
                        // checks these values against 30 s.
                        String key = period.toString();
                        LogFacade.errorWithTag("W3CMeeting/MeetingUserNetworkQualityMonitor", key);
                        Map<String, Long> poorPeriods = monitor.timestamps;
                        MeetingMonitor.Monitor finished = monitor.monitor;
                        poorPeriods.put(key, finished.endTime - finished.startTime);
                    }
                    // The same Monitor object is cleared and reopened at the current time with one
                    // sample; only its computed length was copied into the map.
                    MeetingMonitor.Monitor fresh = monitor.monitor;
                    fresh.startTime = 0L;
                    fresh.endTime = 0L;
                    fresh.count = 0;
                    fresh.duration = 0L;
                    fresh.startTime = currentTime;
                    fresh.count = 1;
                    fresh.duration = currentTime;
                }
            }

            RoomMessageSender qualityState = networkQualityState;
            int quality = localQuality.quality;
            // lastStatus 0 is the good state. Going bad needs repeated poor callbacks counted in
            // retryCount. Going good needs two good ones counted in sendFlags, and any poor
            // callback while bad resets that count. Example starting from good with retryCount 0:
            // the first poor sets 2, the next makes 3 and sends BAD, then two good callbacks send
            // GOOD.
            if (qualityState.lastStatus == 0) {
                if (quality >= 5) {
                    int badCount = qualityState.retryCount;
                    if (badCount <= 0) {
                        qualityState.retryCount = 2;
                    } else if ((qualityState.retryCount = badCount + 1) >= 2) {
                        qualityState.sendFlags = 0;
                        qualityState.lastStatus = 1;
                        qualityState.sendMessage("NETWORKQUALITY_BAD");
                    }
                } else {
                    // Good callbacks decrement retryCount while it is 0 or more, so it can reach
                    // -1. A later poor callback at 0 or -1 restarts at 2 instead of counting up.
                    int badCount = qualityState.retryCount;
                    if (badCount >= 0) {
                        badCount--;
                        qualityState.retryCount = badCount;
                    }
                }
            } else if (quality < 5) {
                if (++qualityState.sendFlags >= 2) {
                    qualityState.retryCount = 0;
                    qualityState.lastStatus = 0;
                    qualityState.sendMessage("NETWORKQUALITY_GOOD");
                }
            } else {
                qualityState.sendFlags = 0;
            }

            // Only remote users whose ids are all digits reach the view. The try catches an id too
            // long for an int, so the rest of the list is still processed.
            ArrayList<IntPair> qualityStates = new ArrayList<>();
            for (TRTCCloudDef.TRTCQuality deviceQuality : deviceQualityList) {
                String userId = deviceQuality.userId;
                if (deviceQuality.quality >= 5) {
                    LogFacade.errorWithTag(TAG, "remote bad userId -> " + deviceQuality.userId + " quality -> " + deviceQuality.quality);
                }

                if (TextUtils.isDigitsOnly(deviceQuality.userId)) {
                    try {
                        qualityStates.add(new IntPair(Integer.parseInt(deviceQuality.userId), deviceQuality.quality));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            // 来自其他人的连接质量
            if (value != null) {
                value.setMemberList(localQuality.quality, qualityStates);
            }
        }

        @Override
        public void onTryToReconnect() {
            LogFacade.warnWithTag(TAG, "Network error onTryToReconnect");
            if (hasValue()) {
                value.setInputText(StringUtils.getString(StringRes2.rtc_network_repeat));
            }
        }

        @Override
        public void onConnectionLost() {
            LogFacade.warnWithTag(TAG, "Network error onConnectionLost");
            if (hasValue()) {
                value.setInputText(StringUtils.getString(StringRes2.rtc_network_repeat));
            }
            TimeoutHandler timeout = networkTimeout;
            timeout.handler.postDelayed(timeout.timeoutTask, 60 * 1000L);
        }

        @Override
        public void onConnectionRecovery() {
            LogFacade.warnWithTag(TAG, "Network error onConnectionRecovery");
            TimeoutHandler timeout = networkTimeout;
            timeout.handler.removeCallbacks(timeout.timeoutTask);
            LogFacade.infoWithTag(TAG, "Network error onConnectionRecovery");
            final MeetingMember member = MeetingRoom.getInstance().getSelfMember();
            if (member == null) {
                LogFacade.errorWithTag(TAG, "recovery report skip by < self member null >");
                return;
            }
            final MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null) {
                LogFacade.errorWithTag(TAG, "recovery report skip by < MeetingRoomInfo null >");
                return;
            }
            LogFacade.errorWithTag(TAG, "prepare recovery report ");
            CollectionUtils2.reportStatus("ONLINE", new HeartbeatCallback(MeetingPresenter.this));
            // The mute commands are derived from the self member's current flags, e.g. a muted
            // member sends MUTE and an unmuted one UNMUTE.
            reportMeetingStatus(member.isIsmute() ? "MUTE" : "UNMUTE", info);
            reportMeetingStatus(member.isIsvmute() ? "VMUTE" : "VUNMUTE", info);
            LogFacade.errorWithTag(TAG, "doSyncVShareStatus");
            RoomStatus ownerStatus = MeetingRoom.getInstance().meetingStatus;
            if (ownerStatus == null) {
                return;
            }
            LogFacade.errorWithTag("SHARE_DEBUG", "doSyncVShareStatus getShareType： " + ownerStatus.getShareType());
            int sync = ownerStatus.getShareType();
            CollectionUtils2.queryMembers(info, new MemberListCallback(MeetingPresenter.this, info, member, sync));

        }

        @Override
        public void onMemberJoined(MeetingMember member) {
            if (hasValue() && !TextUtils.isEmpty(member.getNickName())) {
                MeetingMember self = MeetingRoom.getInstance().getSelfMember();
                if (self != null && !self.getNickName().equals(member.getNickName())) {
                    String text = member.getNickName() + StringUtils.getString(StringRes2.rtc_enter_meeting);
                    value.showToast(text);
                }
            }
        }

        @Override
        public void onMemberLeft(MeetingMember member) {
            LogFacade.info(JSON.toJSONString(member));
            videoController.onMemberJoin(member);
        }

        @Override
        public void onMemberAudioChanged(boolean muted, MeetingMember member) {
            LogFacade.errorWithTag("SHARE_DEBUG", "open :" + muted);
            if (!hasValue() || !MeetingRoom.isInMeeting() || MeetingRoom.getInstance().roomInfo == null) {
                return;
            }
            if (muted) {
                MeetingPresenter.this.toggleState.enabled = true;
                ThreadUtils.mainHandler.postDelayed(new ResetFlagTask(toggleState), 3000L);
                if (MeetingRoom.getInstance().roomInfo.isBigMeeting()) {
                    startVideoShare(member, member.getRealVShareUserId(), true);
                } else {
                    startVideoShare(member, member.getRealVShareUserId(), false);
                }
            } else {
                MeetingPresenter.this.toggleState.enabled = false;
                if (MeetingRoom.getInstance().meetingStatus.isDesktopSharing()) {
                    LogFacade.errorWithTag("SHARE_DEBUG", "watchDesktopShare isDesktopSharing: TRUE");
                    stopShare();
                } else {
                    LogFacade.errorWithTag("SHARE_DEBUG", "watchDesktopShare isDesktopSharing: FALSE");
                    MeetingPresenter.this.localMember = null;
                    shareController.onMeetingEnd();
                }
            }
        }

        @Override
        public void onRecordingChanged(boolean recording, ICommandMessage message) {
            LogFacade.info(" changeLocalPreview videoOpenStatus = " + recording);
            if (!hasValue()) {
                return;
            }

            if (!recording) {
                boolean isMe = MeetingRoom.getInstance().isCurrentUser(message.getFromUserId());

                // A target of -1 gets no toast here; in onScreenShareChanged the same -1 selects
                // the all-muted text.
                if (!isMe && message.getToUserId() != -1) {
                    if (TextUtils.isEmpty(message.getName())) {
                        PUIToast.showShortToast(StringRes2.rtc_vmuted_by_admin);
                    } else {
                        String str = activity.getString(StringRes2.rtc_vmuted_by_admin_with_name, message.getName());
                        PUIToast.showShortToast(str);
                    }
                }
                videoController.setMuted(isMe);
            } else {
                int userId = message.getFromUserId();
                boolean isMyUserId = MeetingRoom.getInstance().isCurrentUser(userId);
                if (isMyUserId) {
                    videoController.onHandsDown();
                } else {
                    TipsDialogBuilder builder = new TipsDialogBuilder();
                    builder.setTypeId("openLocalPreview");
                    builder.setTitle(StringUtils.getString(StringRes2.rtc_tips));
                    builder.setContent(TextUtils.isEmpty(message.getName()) ?
                            StringUtils.getString(StringRes2.rtc_admin_ps_open_camera)
                            :
                            StringUtils.getString(StringRes2.rtc_admin_ps_open_camera_with_name, message.getName()));
                    builder.setCancelTxt(
                            StringUtils.getString(StringRes2.keep_off));
                    builder.setSureTxt(StringUtils.getString(StringRes2.rtc_sure));
                    builder.setSureListener(new UnmuteVideoClickListener(this));
                    builder.setAutoCancelTime(10 * 1000L);

                    value.showTipsDialog(builder);
                }
            }
        }

        @Override
        public void onRoomStatusChanged(ICommandMessage message) {
            LogFacade.errorWithTag(TAG, "onRemoteUserNetworkPoor: " + message.getFromUserId() + " name: " + message.getName());
            if (value != null) {
                value.setInputState(message.getFromUserId(), true);
            }
        }

        @Override
        public void onScreenShareChanged(boolean shareOpened, ICommandMessage message) {
            if (MeetingRoom.getInstance().roomInfo == null) {
                return;
            }

            if (!hasValue()) {
                return;
            }
            if (!shareOpened) {
                boolean isSelf = MeetingRoom.getInstance().isCurrentUser(message.getFromUserId());
                if (!isSelf) {
                    String toast;
                    if (message.getToUserId() == -1) {
                        toast = message.getName() + StringUtils.getString(StringRes2.rtc_all_mute);
                    } else if (TextUtils.isEmpty(message.getName())) {
                        toast = StringUtils.getString(StringRes2.rtc_muted_by_admin);
                    } else {
                        toast = StringUtils.getString(StringRes2.rtc_muted_by_admin_with_name, message.getName());
                    }

                    if (!TextUtils.isEmpty(toast)) {
                        onErrorMessage(toast);
                    }
                } else {
                    PUIToast.showShortToast(StringRes2.rtc_mute_op);
                }
                audioController.mute(true);
            } else {
                int userId = message.getFromUserId();
                boolean isMe = MeetingRoom.getInstance().isCurrentUser(userId);
                if (isMe) {
                    if (message.getToUserId() != -1) {
                        PUIToast.showShortToast(StringRes2.rtc_mute_cl);
                    }
                    audioController.unmute(true);
                } else {
                    TipsDialogBuilder builder = new TipsDialogBuilder();
                    builder.setTypeId("openLocalAudio");
                    builder.setTitle(StringUtils.getString(StringRes2.rtc_tips));
                    builder.setContent(TextUtils.isEmpty(message.getName()) ?
                            StringUtils.getString(StringRes2.rtc_ps_vmute)
                            :
                            StringUtils.getString(StringRes2.rtc_ps_vmute_with_name, message.getName()));
                    builder.setSureTxt(StringUtils.getString(StringRes2.rtc_sure));
                    builder.setCancelTxt(
                            StringUtils.getString(StringRes2.keep_mute));
                    builder.setSureListener(new UnmuteAudioClickListener(this));
                    builder.setAutoCancelTime(10 * 1000L);

                    value.showTipsDialog(builder);

                }
            }
        }

        @Override
        public void onRoomInfoUpdated(ICommandMessage message) {
            LogFacade.errorWithTag(TAG, "onRemoteUserNetworkRestore: " + message.getFromUserId() + " name: " + message.getName());
            if (value != null) {
                value.setInputState(message.getFromUserId(), false);
            }
        }

        @Override
        public void onMemberSpeakerChanged(MeetingMember member, boolean isSpeaker) {
            if (isSpeaker) {
                videoController.onMemberLeave(member);
            } else {
                videoController.onMemberJoin(member);
            }
        }

        @Override
        public void onCommandAck(ICommandMessage message) {
            RoomInfo info = MeetingRoom.getInstance().roomInfo;

            if (info == null || !hasValue()) {
                return;
            }

            if (message.getFromUserId() == message.getToUserId()) {
                exitRoom(false);
                MeetingPresenter.this.value.setHint(StringUtils.getString(StringRes2.rtc_has_join));
            } else {
                if (!info.isAdmin()) {
                    boolean isAdmin = false;
                    int userId = message.getFromUserId();
                    // Looks up the sender's admin flag; a sender missing from the list counts as
                    // not admin.
                    for (MeetingMember member : MeetingRoom.getInstance().members) {
                        if (member.getUserId() == userId) {
                            isAdmin = member.isIsadmin();
                            break;
                        }
                    }

                    // 被主持人踢出会议
                    if (isAdmin) {
                        if (MeetingRoom.getInstance().isCurrentUser(message.getToUserId())) {
                            // Inside this branch info.isAdmin() is false, so the third argument is
                            // always "-1".
                            CollectionUtils2.reportOperation(info.getTxRoomId(),
                                    info.getAttendId(),
                                    info.isAdmin() ?
                                            info.getAttendId() : "-1",
                                    "KICK",
                                    null);
                            MeetingPresenter.this.value.setHint(StringUtils.getString(StringRes2.rtc_kick_by_admin));
                            exitRoom(false);
                        }
                    }
                }
            }
        }

        @Override
        public void onCommandFailed(ICommandMessage message) {
            RoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null) {
                return;
            }
            if (info.isSpeakerRole && message.getToUserId() == RoomUtils.getStatusCode()) {
                value.showMessage(StringUtils.getString(StringRes2.meeting_stream_error_tip));
            }
        }

        @Override
        public void onCommandSent(ICommandMessage message) {
            videoController.onCommandSent(message);
        }

        @Override
        public void onLockChanged(boolean locked, ICommandMessage message) {
            final MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null) {
                return;
            }
            if (locked) {
                videoController.updateMeetingInfo(info, true);
                audioRouteManager.setMode(1);
                selectAudioDevice();
            } else if (!info.isSpeakerRole()) {
                final Callback2<String> callback = new MeetingEventListener.ViewAction(info) {
                    @Override
                    public void onError(String op, int error, String message1) {
                        // When a command triggered this, the failure goes back to its sender as
                        // GUESTFAIL, with the code chosen by whether error is 1. Without a
                        // command, the user only sees a toast.
                        if (message != null) {
                            JSONObject extData = new JSONObject();
                            extData.put("code", error == 1 ? "400701" : "400704");
                            RtcMessage failMessage = RtcMessage.create(info, "GUESTFAIL",
                                    message.getFromUserId(), extData.toJSONString(), false);
                            MeetingRoom.getInstance().sendCommand(failMessage);
                        } else {
                            int resId = error == 1 ?
                                    StringRes2.rtc_guest_full : StringRes2.err_network_retry;
                            PUIToast.showShortToast(resId);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
                        // 上麦前自动放下举起的手
                        if (roomInfo != null && MeetingRoom.getInstance().meetingStatus.isHandsRaised()) {
                            lowerHand(roomInfo);
                            MeetingPresenter.this.value.getInputView().removeCallbacks(handsUpTimeoutTask);
                        }
                        info.setSpeakerRole(true);
                        CollectionUtils2.updateRole(info, 0, new JoinRoomCallback(this));
                        RtcMessage guest = RtcMessage.create(info, "GUEST");
                        MeetingRoom.getInstance().handleCommand(guest);
                        if (MeetingRoom.getInstance().meetingStatus.isCDNState()) {
                            MeetingRoom.getInstance().meetingStatus.setShareType(0);
                            refreshMeetingStatus();
                        }
                        videoController.updateMeetingInfo(info, false);
                        MeetingRoom.getInstance().enterTrtcRoom(info);

                        // 执行在线角色任务
                        PendingActionQueue actions = MeetingPresenter.this.pendingActions;
                        GuestRoleTipsRunnable tipsTask = new GuestRoleTipsRunnable(this);
                        MeetingRoomInfo current = MeetingRoom.getInstance().roomInfo;
                        if (current != null && current.isSpeakerRole()) {
                            if (MeetingRoom.getInstance().meetingStatus.isTrtcConnect()) {
                                tipsTask.run();
                            } else if (!actions.pendingTasks.contains(tipsTask)) {
                                actions.pendingTasks.add(tipsTask);
                            }
                        }
                        // Always posted, even when the task already ran, so a queue run follows
                        // either way and clears or polls.
                        MeetingPresenter.this.postDelayed(MeetingPresenter.this.pendingActions, 200L);
                    }
                };
                String url = SiteConfig.getApiUrl("/meetingAction/checkMeetingAction") +
                        "?meetingId=" + info.rtcRoomId
                        + "&userId=" + info.userId
                        + "&actionType=5";

                showLoading();
                MediaHelper.getRequest(url, new HandsUpCheckCallback(MeetingPresenter.this, callback,
                        5));
            }
        }

        @Override
        public void onMuteAllChanged(boolean muteAll, ICommandMessage message) {
            if (value != null) {
                value.getInputView().removeCallbacks(handsUpTimeoutTask);
            }
            final MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null) {
                return;
            }
            resetAudioRoute(MeetingPresenter.this);
            if (muteAll) {
                videoController.updateRoomInfo(info, true);
            } else if (!info.isSpeakerRole()) {
                Runnable pending = new RetryRunnable(this);
                value.getInputView().postDelayed(pending, 500L);
            } else {
                // 下麦
                if (MeetingRoom.getInstance().meetingStatus.isSpeaking()) {
                    audioController.mute(true);
                }

                int shareType = MeetingRoom.getInstance().meetingStatus.getShareType();
                // Share type 1 refreshes the share, type 3 stops every remote view, and any other
                // type stops the local camera if it is on and then the other members' videos.
                if (shareType == 1) {
                    shareController.onRefresh();
                } else if (shareType == 3) {
                    if (MeetingRoom.getInstance().trtcCloud != null)
                        MeetingRoom.getInstance().trtcCloud.stopAllRemoteView();
                } else {
                    if (MeetingRoom.getInstance().meetingStatus.isOpenLocalVideo()) {
                        videoController.setMuted(true);
                    }
                    stopMemberVideos();
                }

                // The role flag changes before the TRTC exit completes, so code that runs in
                // between already sees an audience member.
                info.setSpeakerRole(false);

                Runnable pending = new ReconnectRunnable(this);
                value.getInputView().postDelayed(pending, 500L);

                MeetingRoom.getInstance().exitTrtcRoom(new Callback2<Object>() {
                    @Override
                    public void onError(String op, int error, String message1) {

                    }

                    @Override
                    public void onSuccess(Object data) {

                        RtcMessage message = RtcMessage.create(info, "AUDIENCE");
                        MeetingRoom.getInstance().handleCommand(message);
                        videoController.updateRoomInfo(info, false);

                        CollectionUtils2.updateRole(info, 1, null);

                        MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
                        int shareType = status.getShareType();

                        MeetingMember member = MeetingRoom.getInstance().memberManager.shareState.sharingMember;
                        if (shareType == 3) {
                            if (member != null) {
                                shareController.onCommand(null, true);
                            } else {
                                status.setShareType(0);
                            }
                        }

                        refreshMeetingStatus();
                    }
                });
            }
        }

        @Override
        public void onPresenterChanged(ICommandMessage message, boolean isMeetingGoOn) {
            if (value == null) {
                return;
            }
            if (isMeetingGoOn) {
                TipsDialogBuilder dialog = new TipsDialogBuilder();
                dialog.setTypeId("confirmKeepMeeting");
                dialog.setContent(StringUtils.getString(StringRes2.rtc_is_go_on));
                dialog.setSureTxt(StringUtils.getString(StringRes2.rtc_go_on));
                dialog.setSureListener(NoticeClickListener.INSTANCE);
                value.showTipsDialog(dialog);
            } else {
                value.showError("confirmKeepMeeting");
            }
        }

        @Override
        public void onRoleChanged(ICommandMessage message) {
            if (!hasValue()) {
                return;
            }
            value.handleCommand(message);
        }

        @Override
        public void onEnterRoomFailed() {
            MeetingPresenter.this.activity.runOnUiThread(new RejoinRoomRunnable(this));
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            MeetingPresenter.this.activity.runOnUiThread(new TrtcErrorRunnable(this, errCode, errMsg, extraInfo));
        }

        @Override
        public void onHandsUpChanged(boolean canHandsUp) {
            value.setEnabled(canHandsUp);
        }

        @Override
        public void onRoomDestroyed() {
            if (hasValue()) {
                exitRoom(false);
                value.showMessage(StringUtils.getString(StringRes2.rtc_connect_off));
            }
        }

        @Override
        public void onMemberAdded(final MeetingMember member, boolean hasEntered) {
            if (value == null) {
                return;
            }
            if (hasEntered) {
                onErrorMessage(member.getNickName() + " " + StringUtils.getString(StringRes2.rtc_ps_speaker));
            }
            value.setMemberState(member, hasEntered);
        }

        @Override
        public void onMemberVideoChanged(boolean videoOpened, MeetingMember member) {
            if (videoOpened) {
                toggleState.enabled = true;
                ThreadUtils.mainHandler.postDelayed(new ResetFlagTask(toggleState), 3000L);
                stopShare();
                stopLocalVideo();
                localMember = member != null ? member.copy() : null;
            } else {
                MeetingPresenter.this.toggleState.enabled = false;
                if (MeetingRoom.getInstance().meetingStatus.isMyBoard()) {
                    localMember = null;
                } else {
                    localMember = null;
                }
            }
        }

        @Override
        public void onCommandResult(ICommandMessage message, boolean open) {
            MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null || !hasValue() || info.isSmallMeeting() || info.isSpeakerRole()) {
                return;
            }

            int shareType = MeetingRoom.getInstance().meetingStatus.getShareType();
            if (shareType == 3) {
                value.getPresenter().getScale().setAllowScale(true);
                shareController.onCommand(message, open);
            } else {
                value.getPresenter().getScale().setAllowScale(false);
                videoController.onCommand(message, open);
            }
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            super.onStatistics(statistics);
            LongPair stats = MeetingPresenter.this.trafficStats;
            if (statistics != null) {
                stats.first = statistics.sendBytes;
                stats.second = statistics.receiveBytes;
                List<TRTCStatistics.TRTCRemoteStatistics> members = statistics.remoteArray;
                if (members != null) {
                    for (TRTCStatistics.TRTCRemoteStatistics member : members) {
                    }
                }
            }
        }

        @Override
        public void onShowMessage(IShowMessage message) {
            if (!hasValue()) {
                return;
            }
            value.showDialog(message);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes, int maxVolume) {
            if (!hasValue()) {
                return;
            }
            value.getVideoView().updateVolume(volumes);
            RoomInfo info = MeetingRoom.getInstance().roomInfo;
            if (info == null) {
                return;
            }
            String userId = String.valueOf(info.userId);
            for (TRTCCloudDef.TRTCVolumeInfo volume : volumes) {
                if (userId.equals(volume.userId)) {
                    value.setInputLength(volume.volume);
                    break;
                }
            }
        }

        @Override
        public void onMemberListUpdated(List<MeetingMember> members, boolean canSpeak, int count) {
            if (hasValue()) {
                value.getVideoView().setMembers(members, canSpeak, count);
            }

            if (hasValue() && canSpeak) {
                value.setActiveSpeaker(MeetingRoom.getInstance().memberManager.stats.owner);
            }
        }

        @Override
        public void onCommandReceived(ICommandMessage message) {
            MeetingPresenter.this.videoController.onCommandReceived(message);
        }

        @Override
        public void onNetworkQualityChanged(int quality) {
            LogFacade.debugWithTag(TAG, "onStreamType: " + quality);
            if ((quality == 0
                    || quality == 4
                    || quality == 5) && isBigMeetingAudience()) {
                LogFacade.debugWithTag(TAG, "audience stream available: " + quality);
                TxVideoPlayerManager manager = livePlayerManager;
                TXLivePlayer player = manager.livePlayer;
                if (player != null && !player.isPlaying() && !TextUtils.isEmpty(manager.playUrl)) {
                    manager.retryCount = 0;
                    LogFacade.debugWithTag("TxVideoPlayerManager", "playIfNotPlaying result: " + manager.livePlayer.startLivePlay(manager.playUrl, 1));
                }
            }
        }

        @Override
        public void onRoomEnterSuccess() {
            JoinSheetView view = MeetingPresenter.this.value;
            if (view != null) {
                view.hideProgressMum();
            }
        }
    }
}
