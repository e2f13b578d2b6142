/*
 * Runs one meeting session as a process-wide singleton that stands between the TRTC audio/video
 * engine, the IM command channel and the UI's MeetingListeners. Engine callbacks arrive in the
 * overrides below; each may log, update member state and forward to a snapshot of the listeners.
 * IM commands go through doCommand and handleIncomingMessage, which update the member manager and
 * notify listeners by message type. A session runs from enterRoom (member list request, then
 * enterTrtcRoom for speakers) to close, which tears down member state, the TRTC room and every
 * listener. reportJoinRoom and sendMemberStatus post form requests to the site API. State is
 * shared through public fields (roomInfo, the listener lists, memberManager) and RoomManager's
 * roomStatus, which gates enterTrtcRoom and isInMeeting.
 */
package app.im.tim;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.api.TimManagerV2;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import com.selmetix.midavex.network.Ignored;

import app.clock.Clock;
import app.clock.MeetingSession;
import app.clock.RoomOperations;
import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.command.CommandHandler;
import app.log.LogFacade;
import app.media.MediaHelper;
import app.log2.CollectionUtils2;
import app.site.config.SiteConfig;
import app.calendar.EncryptedPrefs;
import app.meeting.errorupload.MeetingErrorMonitor;
import app.meeting.listener2.StringRes2;
import meeting.remotecommand.RemoteOperationTask;
import midavex.api.RoomUtils;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;
import app.common.CommonUtils;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;
import rtc.api.data.RoomInfo;
import rtc.api.messagecontrol.MessageType;

/**
 * The room is itself the TRTC engine listener: enterTrtcRoom registers this instance. The
 * forwarding loops bind each element of getListeners to TRTCCloudListener, so MeetingListener must
 * be a subtype of it.
 */
public class MeetingRoom extends TRTCCloudListener implements MeetingSession {

    private static final String TAG = "Meeting/MeetingRoom";
    /**
     * Lazily created by getInstance with double-checked locking; volatile makes the fully built
     * room visible to threads that skip the lock.
     */
    public static volatile MeetingRoom instance = null;
    /**
     * Monitor object for getInstance's creation block; the one-byte array is used only for its
     * lock.
     */
    public static final byte[] lock = new byte[1];
    /**
     * Several methods copy this to a local, so one null check covers the read. close sets it to
     * null, after which doCommand drops every command and isCurrentUser returns false.
     */
    @Nullable
    public MeetingRoomInfo roomInfo;

    public TRTCCloud trtcCloud;
    /**
     * Each incoming IM command goes to every handler here before the type dispatch in
     * handleIncomingMessage; close releases those that are RemoteOperationTask instances.
     */
    public List<CommandHandler> commandHandlers = new ArrayList<>();
    /**
     * Registered observers, deduplicated by addListener. Callbacks iterate copies from
     * getListeners, and close empties the list.
     */
    public ArrayList<MeetingListener> listeners = new ArrayList<>();
    public List<TRTCCloudListener.TRTCAudioFrameListener> audioFrameListeners = new ArrayList<>();
    /**
     * The room's own member list, searched by getMemberById and the VSHAREON, VSHAREOFF, FSHAREON
     * and FSHAREOFF branches, and cleared by resetMeetingStatus. It is separate from
     * memberManager.session.members, which JOIN, QUIT and hand changes edit.
     */
    public List<MeetingMember> members = new ArrayList<>();
    /**
     * Holds the member state handleIncomingMessage edits: the session list, the active and enabled
     * flags, the memberMap buffer used before the list is active, and the screen-share state.
     */
    public MeetingMemberManager memberManager = new MeetingMemberManager(this);
    /**
     * IM channel used by sendImMessage for outgoing commands; close also calls it.
     */
    public final RoomOperations<Clock> imClient = new TimManagerV2(Utils.getApp());
    /**
     * Main-looper handler: commands from handleCommand and dispatchCommand, join-report results
     * and the delayed share notifications are posted here.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    //当前会议相关状态
    public MeetingStatus meetingStatus = new MeetingStatus();

    /**
     * Copies roomInfo to a local so the null check and the id comparison see the same object; with
     * no room every id gives false.
     */
    public boolean isCurrentUser(int userId) {
        RoomInfo currentRoomInfo = roomInfo;
        return currentRoomInfo != null && currentRoomInfo.userId == userId;
    }

    /**
     * The first call creates the room. Later calls return the same instance even after close,
     * which clears state but keeps the object.
     */
    public static MeetingRoom getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MeetingRoom();
                }
            }
        }
        return instance;
    }

    /**
     * True only when RoomManager's current session has type 1 (the value getType returns here) and
     * its status reports a meeting. With no current session the type falls back to 0, so the
     * result is false.
     */
    public static boolean isInMeeting() {
        RoomManager roomManager = RoomManager.SingletonHolder.INSTANCE;
        MeetingSession meetingSession = roomManager.currentRoom;
        return (meetingSession != null ? meetingSession.getType() : 0) == 1
                && roomManager.roomStatus.isMeeting();
    }


    /**
     * Works on the singleton. A listener already present (by equals) is not added twice, so each
     * event reaches it once.
     */
    public static void addListener(MeetingListener l) {
        MeetingRoom meetingRoom = getInstance();
        if (!meetingRoom.listeners.contains(l)) {
            meetingRoom.listeners.add(l);
        }
    }

    @Override
    public void onAudioRouteChanged(int newRoute, int oldRoute) {
        // Route 0 is logged as SPEAKER and any other value as EARPIECE; for example, new 1 and old
        // 0 log EARPIECE, then SPEAKER. Listeners receive the raw values.
        LogFacade.info("Meeting onAudioRouteChanged new route: " + newRoute + (newRoute == 0 ? ": SPEAKER " : ": EARPIECE") + " old route: " + oldRoute + (oldRoute == 0 ? ": SPEAKER " : ": EARPIECE"));
        // Like every forwarding loop here, this walks a copy from getListeners, so a listener that
        // adds or removes listeners during the callback does not disturb the iteration.
        for (TRTCCloudListener listener : getListeners()) {
            listener.onAudioRouteChanged(newRoute, oldRoute);
        }
    }

    @Override
    public void onCameraDidReady() {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onCameraDidReady();
        }
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        LogFacade.errorWithTag(TAG, "onConnectOtherRoom" + " attendId:" + userId);
        for (TRTCCloudListener listener : getListeners()) {
            listener.onConnectOtherRoom(userId, errCode, errMsg);
        }
    }

    @Override
    public void onConnectionLost() {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void onConnectionRecovery() {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onConnectionRecovery();
        }
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
        LogFacade.errorWithTag(TAG, "onDisConnectOtherRoom" + " s:" + errMsg);
        for (TRTCCloudListener listener : getListeners()) {
            listener.onDisConnectOtherRoom(errCode, errMsg);
        }
    }

    @Override
    public void onEnterRoom(long result) {
        // The connection flag is set before listeners run, so a listener that checks RoomManager's
        // roomStatus inside onEnterRoom already sees the room as connected.
        RoomManager.SingletonHolder.INSTANCE.roomStatus.setTrtcConnect(true);
        LogFacade.errorWithTag(TAG, " mTrtcCloud onEnterRoom ");

        for (TRTCCloudListener listener : getListeners()) {
            listener.onEnterRoom(result);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        LogFacade.errorWithTag(TAG, "onError code: " + errCode + " msg: " + errMsg + " bundle: " + extraInfo);

        for (TRTCCloudListener listener : getListeners()) {
            listener.onError(errCode, errMsg, extraInfo);
        }
        // After listeners are told, the error is logged remotely and then recorded with the app
        // context, both room ids of the current roomInfo and the constant 1.
        CommonUtils.logError(TAG, "TRTCCloudListener error{errCode:" + errCode + ",errMsg:" + errMsg + "}");
        RoomInfo curRoomInfo = roomInfo;
        MeetingErrorMonitor.INSTANCE.recordError(Utils.getApp(), curRoomInfo.rtcRoomId, curRoomInfo.txRoomId, 1);

    }

    @Override
    public void onExitRoom(int reason) {
        // Cleared before forwarding, mirroring onEnterRoom.
        RoomManager.SingletonHolder.INSTANCE.roomStatus.setTrtcConnect(false);
        for (TRTCCloudListener listener : getListeners()) {
            listener.onExitRoom(reason);
        }
        LogFacade.errorWithTag(TAG, "RtcManager onExitRoom");

    }

    @Override
    public void onFirstAudioFrame(String userId) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onFirstAudioFrame(userId);
        }
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onFirstVideoFrame(userId, streamType, width, height);
        }
    }

    @Override
    public void onMicDidReady() {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onMicDidReady();
        }
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {

        for (TRTCCloudListener listener : getListeners()) {
            listener.onNetworkQuality(localQuality, remoteQuality);
        }
    }

    /**
     * Custom command messages from the engine are neither handled nor forwarded.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }

    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onRecvSEIMsg(userId, data);
        }
    }

    @Override
    public void onRemoteAudioStatusUpdated(String userId, int status, int reason, Bundle extraInfo) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onRemoteAudioStatusUpdated(userId, status, reason, extraInfo);
        }
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        LogFacade.errorWithTag(TAG, "onRemoteUserEnterRoom" + " userId:" + userId);
        for (TRTCCloudListener listener : getListeners()) {
            listener.onRemoteUserEnterRoom(userId);
        }
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        LogFacade.errorWithTag(TAG, "onRemoteUserLeaveRoom userId: " + userId + " reason: " + reason);
        // An id that is not all digits returns before any listener is told, including the TRTC
        // forwarding below.
        if (!CommonUtils.isDigits(userId)) {
            return;
        }
        // A known member first produces onMemberLeft, then the raw leave is forwarded; an unknown
        // numeric id skips only onMemberLeft.
        MeetingMember member = memberManager.findMember(Integer.parseInt(userId));
        if (member != null) {
            for (MeetingListener meetingListener : getListeners()) {
                meetingListener.onMemberLeft(member);
            }
        }
        for (TRTCCloudListener listener : getListeners()) {
            listener.onRemoteUserLeaveRoom(userId, reason);
        }
    }

    /**
     * Pause and resume of screen capture are only logged, never forwarded to listeners.
     */
    @Override
    public void onScreenCapturePaused() {
        LogFacade.warnWithTag(TAG, "onScreenCapturePaused");
    }

    @Override
    public void onScreenCaptureResumed() {
        LogFacade.warnWithTag(TAG, "onScreenCaptureResumed");
    }

    @Override
    public void onScreenCaptureStarted() {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onScreenCaptureStarted();
        }
    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onScreenCaptureStopped(reason);
        }
    }

    @Override
    public void onSendFirstLocalVideoFrame(int streamType) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onSendFirstLocalVideoFrame(streamType);
        }
    }

    @Override
    public void onSetMixTranscodingConfig(int errCode, String errMsg) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onSetMixTranscodingConfig(errCode, errMsg);
        }
    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult result, int finishedCount, int totalCount) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onSpeedTest(result, finishedCount, totalCount);
        }
    }

    @Override
    public void onStartPublishCDNStream(int errCode, String errMsg) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onStartPublishCDNStream(errCode, errMsg);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics statistics) {

        for (TRTCCloudListener listener : getListeners()) {
            listener.onStatistics(statistics);
        }
    }

    @Override
    public void onStopPublishCDNStream(int errCode, String errMsg) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onStopPublishCDNStream(errCode, errMsg);
        }
    }

    @Override
    public void onTryToReconnect() {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onTryToReconnect();
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        LogFacade.errorWithTag(TAG, "onUserAudioAvailable" + " userId:" + userId + "/" + available);
        // Unlike onUserVideoAvailable, a non-numeric id returns before forwarding, so listeners
        // never see audio changes for such ids.
        if (!CommonUtils.isDigits(userId)) {
            return;
        }
        // Availability maps onto the status strings the MUTE and UNMUTE commands use: true gives
        // UNMUTE, false gives MUTE.
        memberManager.updateMemberStatus(userId, available ? "UNMUTE" : "MUTE");

        for (TRTCCloudListener listener : getListeners()) {
            listener.onUserAudioAvailable(userId, available);
        }
    }

    /**
     * The engine's onUserEnter and onUserExit are ignored; arrivals and departures are handled in
     * onRemoteUserEnterRoom and onRemoteUserLeaveRoom.
     */
    @Override
    public void onUserEnter(String userId) {
    }

    @Override
    public void onUserExit(String userId, int reason) {
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onUserSubStreamAvailable(userId, available);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        LogFacade.errorWithTag(TAG, "onUserVideoAvailable userId: " + userId + " available: " + available);

        // Forwarding comes before the digit check, so listeners see every id, numeric or not, and
        // see it before any member state changes.
        for (TRTCCloudListener listener : getListeners()) {
            listener.onUserVideoAvailable(userId, available);
        }
        if (CommonUtils.isDigits(userId)) {
            MeetingMember sharingMember = memberManager.shareState.sharingMember;

            // The stream counts as the sharer's when its id equals the sharing member's user id or
            // real share id. With a sharer of id 1001 and real share id "2002", calls for 1001 or
            // 2002 leave members alone, while a call for 3003 goes on.
            boolean isSharingUser = (sharingMember == null || !(userId.equals(String.valueOf(sharingMember.getUserId())) || userId.equals(sharingMember.getRealVShareUserId()))) ? false : true;
            if (!isSharingUser) {
                // only members already in the member list are updated
                boolean notInMembers = true;
                // A digit string outside int range makes parseInt throw. The catch leaves
                // notInMembers true, so the second parse below is never reached.
                try {
                    int id = Integer.parseInt(userId);
                    for (MeetingMember existing : memberManager.session.members) {
                        if (id == existing.getUserId()) {
                            notInMembers = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!notInMembers) {
                    // Membership is checked against the session list, but the member updated is
                    // the one findMember returns. onMemberSpeakerChanged fires, with the new
                    // availability, only when both lookups find the member.
                    MeetingMember member = memberManager.findMember(Integer.parseInt(userId));
                    if (member != null) {
                        member.setVideoAvailable(available);
                        for (MeetingListener meetingListener : getListeners()) {
                            meetingListener.onMemberSpeakerChanged(member, available);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (TRTCCloudListener listener : getListeners()) {
            listener.onUserVoiceVolume(userVolumes, totalVolume);
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
        LogFacade.errorWithTag(TAG, "onWarning code: " + warningCode + " msg: " + warningMsg + " bundle: " + extraInfo);

        for (TRTCCloudListener listener : getListeners()) {
            listener.onWarning(warningCode, warningMsg, extraInfo);
        }
    }

    /**
     * Removes the first listener equal to the argument; a listener that is not present leaves the
     * list unchanged.
     */
    public static void removeListener(MeetingListener meetingListener) {
        getInstance().listeners.remove(meetingListener);
    }

    public void initTrtcCloud() {
        LogFacade.errorWithTag(TAG, " initTRTCCloud ");
        // The SDK's console log follows LogFacade's switch, and the engine is the SDK's shared
        // instance for the application context.
        TRTCCloud.setConsoleEnabled(LogFacade.enabled);
        trtcCloud = TRTCCloud.sharedInstance(Utils.getApp());
    }

    /** The server-side kick's callback; the remote kick's notices name the member through memberId. */
    public abstract static class KickTask implements Callback2<String> {
        public final int memberId;

        public KickTask(int memberId) {
            this.memberId = memberId;
        }
    }

    /**
     * Works in two steps. The server first marks the member KICK through sendMemberStatus; only on
     * success is a KICK command with QUIT sent to that member through RemoteOperationTask.
     * roomInfo is read once up front and must be set.
     */
    public final void kickMember(String reason, final int userId) {
        final MeetingRoomInfo meetingRoomInfo = roomInfo;
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(userId));
        // The status request targets a one-element list; for example, userId 57 posts
        // targetUserIds [57] under the room's rtcRoomId.
        sendMemberStatus(meetingRoomInfo.rtcRoomId, arrayList, "KICK", new KickTask(userId) {
            @Override
            public void onSuccess(String result) {
                // Runs on the UI thread, since sendMemberStatus delivers success there. The
                // command uses the same roomInfo captured before the request, even if the field
                // has changed since.
                RemoteOperationTask remoteOperationTask = new RemoteOperationTask(meetingRoomInfo, "KICK", "QUIT", userId, new RemoteKickCallback(this));
                remoteOperationTask.sendCommand();
            }

            @Override
            public void onError(String module, int code, String message) {
                // A server failure only shows a short toast: no command is sent and no listener is
                // told.
                PUIToast.showShortToast(StringRes2.rtc_op_fail);
            }
        });
    }


    /** The join report's callback; the tasks it posts reach the room through owner. */
    public abstract static class EnterRoomTask implements Reporter<Ignored> {
        public final MeetingRoom owner;

        public EnterRoomTask(MeetingRoom owner) {
            this.owner = owner;
        }
    }

    /**
     * When z is false, a successful report posts a MeetingRoomInfoTask to the main thread. When
     * true, nothing follows success. A failure always posts EnterRoomFailedTask.
     */
    public final void reportJoinRoom(final MeetingRoomInfo meetingRoomInfo, final boolean z) {
        // The report's roomId is the TX room id, not the rtcRoomId that sendMemberStatus sends.
        int txRoomId = meetingRoomInfo.getTxRoomId();
        String attendId = meetingRoomInfo.getAttendId();
        // Apart from call and error, every Reporter method delegates to the shared CallbacksKt
        // helpers with this callback.
        Reporter<Ignored> callback = new EnterRoomTask(this) {
            @Override
            public void call(Ignored ignored) {
                if (!z) {
                    // Success and failure are both posted to the main looper, so
                    // MeetingRoomInfoTask and EnterRoomFailedTask run on the UI thread whatever
                    // thread the response arrives on.
                    handler.post(new MeetingRoomInfoTask(this, meetingRoomInfo));
                }
            }

            @Override
            public boolean handleCode(int code, String message) {
                return CallbacksKt.canHandleCode(this, code, message);
            }

            @Override
            public void error(String message) {
                handler.post(new EnterRoomFailedTask(this));
            }

            @Override
            public void onList(List list) {
                CallbacksKt.dispatchList(this, list);
            }

            @Override
            public boolean isValid(String voidResult) {
                return CallbacksKt.canHandle(this, voidResult);
            }

            @Override
            public void onStatus(int statusCode, String message) {
                CallbacksKt.reportError(this, statusCode, message);
            }

            @Override
            public boolean matches(String message) {
                return CallbacksKt.canRetry(this, message);
            }
        };
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("attendId", attendId);
            jSONObject.put("devType", "ANDROID");
            // The remark packs device data into one string, for example
            // MODEL=X1;VERSION_NAME=13;VERSION_CODE=33.
            jSONObject.put("remark", "MODEL=" + Build.MODEL + ";VERSION_NAME=" + Build.VERSION.RELEASE + ";VERSION_CODE=" + Build.VERSION.SDK_INT);
            jSONObject.put("roomId", txRoomId);
            // The JSON text is posted as a form to the site's reportJoinRoom endpoint, and the
            // response reaches the callback above.
            MediaHelper.postForm(callback, SiteConfig.getApiUrl("/meetingAction/reportJoinRoom"), jSONObject.toString());
        } catch (JSONException e) {
            // If building the body throws, nothing is posted, and neither a success nor a failure
            // task is ever posted.
            e.printStackTrace();
        }
    }


    /**
     * Resets the member manager for the new room and requests the member list, passing the
     * callback below wrapped in MemberListCallback. The callback's success path notifies
     * listeners, enters TRTC for speakers and, in big meetings, dispatches the server's member
     * list.
     */
    public final void enterRoom(final MeetingRoomInfo meetingRoomInfo) {
        MeetingMemberManager manager = memberManager;
        Callback2<String> callback = new Callback2<String>() {
            @Override
            public void onError(String module, int code, String message) {
                LogFacade.errorWithTag(TAG, "enterRoom onError msg = " + message);
                for (MeetingListener listener : getListeners()) {
                    // A failed entry only notifies listeners; no TRTC room is entered.
                    listener.onEnterRoomFailed();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogFacade.errorWithTag(TAG, "enterRoom onSuccess");
                // Listeners hear of success before the TRTC entry starts, and that entry still
                // requires RoomManager's status to report a meeting.
                for (MeetingListener listener : getListeners()) {
                    listener.onEnterRoomSuccess();
                }
                if (meetingRoomInfo.isSpeakerRole()) {
                    //只有上麦状态的人才可以进入真实trtc房间
                    enterTrtcRoom(meetingRoomInfo);
                }
                // Only big meetings dispatch the member list here. The last flag follows the own
                // speaker role: a speaker passes true, an audience member false.
                if (meetingRoomInfo.isBigMeeting()) {
                    //是大会,获取后台的成员列表
                    if (meetingRoomInfo.isSpeakerRole()) {
                        memberManager.dispatchMessage(meetingRoomInfo, null, true, true);
                    } else {
                        memberManager.dispatchMessage(meetingRoomInfo, null, true, false);
                    }
                }

            }
        };
        //清空成员列表
        manager.active = false;
        // With active false and enabled true, JOIN and QUIT messages that arrive before the list
        // are kept in memberMap instead of editing the session list. close later sets enabled
        // false, so further JOINs are ignored.
        manager.enabled = true;
        manager.roomInfo = meetingRoomInfo;
        manager.memberMap.clear();
        // Share state is zeroed too, so a sharer from the previous room cannot affect
        // onUserVideoAvailable in this one.
        MeetingMemberManager.ShareState shareState = manager.shareState;
        shareState.width = 0;
        shareState.rotation = 0;
        shareState.height = 0;
        shareState.sharingMember = null;
        shareState.renderView = null;
        shareState.streamId = null;
        CollectionUtils2.requestMemberList(meetingRoomInfo, new MemberListCallback(manager, callback));
    }

    /**
     * Does nothing until enterTrtcRoom or initTrtcCloud has created the engine.
     */
    public void reconfigureTrtcCloud() {
        TRTCCloud cloud = trtcCloud;
        if (cloud != null) {
            configureTrtcCloud(cloud);
        }
    }


    public void resetMeetingStatus() {
        LogFacade.error("Meeting/MeetingRoom: resetMeetingStatus");
        // Clears only the room's own list and RoomManager's status; close clears the member
        // manager's lists separately.
        members.clear();
        RoomManager.SingletonHolder.INSTANCE.roomStatus.reset();
    }


    //设置实验性参数
    public void setExperimentalVideoParams(TRTCCloud trtcCloud) {
        // Uses fastjson's JSONObject by full name because the imported JSONObject is org.json's.
        // The call sent is {"api":"setVideoEncodeParamEx","params":{...}} with 10 fps, bitrate 600
        // and 480 by 480. The call goes to the engine passed as the parameter, which shadows the
        // field.
        com.alibaba.fastjson.JSONObject jSONObject = new com.alibaba.fastjson.JSONObject();
        jSONObject.put("api", "setVideoEncodeParamEx");
        com.alibaba.fastjson.JSONObject jSONObject2 = new com.alibaba.fastjson.JSONObject();
        //帧率
        jSONObject2.put("videoFps", 10);
        //码率
        jSONObject2.put("videoBitrate", 600);
        //视频分辨率width
        jSONObject2.put("videoWidth", 480);
        //视频分辨率height
        jSONObject2.put("videoHeight", 480);
        jSONObject.put("params", jSONObject2);
        trtcCloud.callExperimentalAPI(jSONObject.toJSONString());

    }


    /**
     * Sends the command through IM and also applies it locally by posting doCommand to the main
     * looper; the local run does not wait for the send to succeed.
     */
    public void handleCommand(final ICommandMessage message) {
        sendImMessage(message, null);
        handler.post(() -> doCommand(message));
    }

    /**
     * Only sends: unlike handleCommand and sendAndDispatch, nothing is applied locally.
     */
    public void sendCommand(ICommandMessage commandMessage) {
        sendImMessage(commandMessage, null);
    }

    /**
     * callback may be null. Every failure is logged remotely.
     */
    public void sendImMessage(ICommandMessage message, Callback2<Clock> callback) {
        RoomOperations<Clock> client = imClient;
        if (client != null) {
            // sendCommandAsync receives the current roomInfo, which is null after close.
            client.sendCommandAsync(roomInfo, message, new Callback2<Clock>() {
                @Override
                public void onSuccess(Clock closeClock) {
                    if (callback != null) {
                        callback.onSuccess(closeClock);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    if (callback != null) {
                        callback.onError(module, errCode, errMsg);
                    }
                    // Error 6014 from the IM send is taken as the room being gone. After callback
                    // runs, every listener in a snapshot is told onRoomDestroyed.
                    if (errCode == 6014) {
                        // A snapshot is used so a listener can unregister inside onRoomDestroyed
                        // without breaking the loop.
                        List<MeetingListener> arrayList = new ArrayList<>(listeners);
                        Iterator<MeetingListener> it = arrayList.iterator();
                        while (it.hasNext()) {
                            MeetingListener next = it.next();
                            next.onRoomDestroyed();
                        }
                    }
                    // Logged on every failure, after the caller's callback and any onRoomDestroyed
                    // calls.
                    CommonUtils.logError(TAG, "Tim sendMsg error{module:" + module + ",errCode:" + errCode + ",errMsg:" + errMsg + "}");
                }
            });
            return;
        }
        // Without a client the caller still hears back, with module TAG and code -1, before the
        // same remote log a failed send produces.
        if (callback != null) {
            callback.onError(TAG, -1, "no init");
        }
        CommonUtils.logError(TAG, "Tim sendMsg error{errCode:-1,errMsg:no init}");
    }


    public void sendAndDispatch(ICommandMessage message) {
        sendImMessage(message, null);
        // The message goes out through IM asynchronously, while the member manager applies it to
        // the own status right away on the caller's thread.
        memberManager.onSelfStatusMessage(message);
    }


    /**
     * Applies fixed local render, encoder, network and audio-callback settings. enterTrtcRoom
     * calls it on every entry, and reconfigureTrtcCloud reapplies it.
     */
    public void configureTrtcCloud(TRTCCloud trtcCloud) {
        TRTCCloudDef.TRTCRenderParams tRTCRenderParams = new TRTCCloudDef.TRTCRenderParams();
        tRTCRenderParams.fillMode = 0;
        tRTCRenderParams.rotation = 0;
        tRTCRenderParams.mirrorType = 0;
        trtcCloud.setLocalRenderParams(tRTCRenderParams);
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();

        encParam.videoResolution = 7;
        encParam.videoFps = 15;
        encParam.videoBitrate = 500;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;

        // These encoder settings (15 fps, bitrate 500, portrait) are the SDK's regular ones;
        // setExperimentalVideoParams is a separate call with other values.
        trtcCloud.setVideoEncoderParam(encParam);
        trtcCloud.setVideoEncoderRotation(0);
        TRTCCloudDef.TRTCNetworkQosParam networkQosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        networkQosParam.controlMode = 1;
        networkQosParam.preference = 1;
        trtcCloud.setNetworkQosParam(networkQosParam);
        trtcCloud.setPriorRemoteVideoStreamType(0);
        // Captured audio is delivered mono at 48000 Hz with 960 samples per call, so 960 / 48000 =
        // 0.02 s: one 20 ms frame per callback.
        TRTCCloudDef.TRTCAudioFrameCallbackFormat format = new TRTCCloudDef.TRTCAudioFrameCallbackFormat();
        format.channel = 1;
        format.sampleRate = 48000;
        format.samplesPerCall = 960;
        trtcCloud.setCapturedAudioFrameCallbackFormat(format);


        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // The debug flag is read under its encrypted key name and defaults to false, so the debug
        // view appears only when true has been stored.
        if (prefs.prefs.getBoolean(prefs.encrypt("w3c_meeting_debug"), false)) {
            trtcCloud.showDebugView(1);
        }
    }


    @Override
    public void close() {
        LogFacade.errorWithTag(TAG, "exitRoom");
        // Teardown runs in this order: RoomManager's room if it is a type-1 meeting, member
        // manager state, the monitor throttle, IM calls that still receive roomInfo, the TRTC
        // room, status, pending remote operations, listeners, and only last roomInfo itself.
        RoomManager.SingletonHolder.INSTANCE.resetRoomIfTypeMatch(1);
        MeetingMemberManager manager = memberManager;
        manager.memberMap.clear();
        manager.roomInfo = null;
        // With enabled false, handleIncomingMessage drops later JOIN messages and MEMSTATUS2
        // syncs, since both require the flag.
        manager.active = false;
        manager.enabled = false;
        MeetingMemberManager.ShareState shareState = manager.shareState;
        shareState.width = 0;
        shareState.rotation = 0;
        shareState.height = 0;
        shareState.sharingMember = null;
        shareState.renderView = null;
        shareState.streamId = null;
        manager.session.members.clear();
        // The member monitor's throttle is this room's: a check of the next room within 5 s of this
        // room's last one would be dropped, and its new member never fetched.
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        prefs.editor.remove(prefs.encrypt("last_monitor_time")).commit();
        // Both IM calls pass a null callback; roomInfo is still set here because it is cleared
        // only at the end.
        imClient.fetchStatus(roomInfo, null);
        imClient.fetchUserId(null);
        // With a null callback, exitTrtcRoom detaches this room as the engine listener, so this
        // exit reaches no listener through onExitRoom.
        exitTrtcRoom(null);
        resetMeetingStatus();
        // the host's remote operations still waiting for their member's answer end with the room
        for (CommandHandler handler : new ArrayList<>(commandHandlers)) {
            // Iterating a copy keeps the loop valid even if a release changes commandHandlers.
            if (handler instanceof RemoteOperationTask) ((RemoteOperationTask) handler).release();
        }
        // Listeners must register again for the next room, since getInstance keeps returning this
        // same object.
        listeners.clear();
        audioFrameListeners.clear();
        roomInfo = null;
    }

    /**
     * Results are delivered on the UI thread. If building the JSON throws, nothing is sent and
     * callback never hears back.
     */
    public final void sendMemberStatus(int meetingId, List<Integer> targetUserIds, String status, final Callback2 callback) {
        try {
            // Builds, for example, {"meetingId":12,"status":"KICK","targetUserIds":[57]}; an empty
            // id list posts an empty array.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("meetingId", meetingId);
            jSONObject.put("status", status);
            JSONArray jSONArray = new JSONArray();
            for (Integer next : targetUserIds) {
                jSONArray.put(next.intValue());
            }
            jSONObject.put("targetUserIds", jSONArray);
            MediaHelper.postForm(new Reporter<Ignored>() {
                @Override
                public void call(Ignored ignored) {
                    // Success and status results hop to the UI thread through task objects that
                    // wrap callback.
                    ThreadUtils.runOnUiThread(new SuccessCallbackTask(callback));
                }

                @Override
                public void onStatus(int statusCode, String message) {
                    ThreadUtils.runOnUiThread(new StatusChangeTask(callback, statusCode, message));
                }

                @Override
                public boolean isValid(String voidResult) {
                    return CallbacksKt.canHandle(this, voidResult);
                }

                @Override
                public boolean matches(String message) {
                    return CallbacksKt.canRetry(this, message);
                }

                @Override
                public void onList(List list) {
                    CallbacksKt.dispatchList(this, list);
                }

                @Override
                public boolean handleCode(int code, String message) {
                    return CallbacksKt.canHandleCode(this, code, message);
                }

                @Override
                public void error(String message) {
                    // A request-level error goes to the shared CallbacksKt failure helper with
                    // this reporter, not to callback directly.
                    CallbacksKt.onFailure(this, message);
                }
            }, SiteConfig.getApiUrl("/meetingAction/operMmsStatus"), jSONObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public RoomInfo getRoomInfo() {
        // The MeetingRoomInfo is returned as its RoomInfo supertype; it is null outside a room.
        return roomInfo;
    }

    @Override
    public RoomStatus getRoomStatus() {
        // Returns the room's own MeetingStatus, not RoomManager's roomStatus, which the engine
        // callbacks and enterTrtcRoom use.
        return meetingStatus;
    }

    /**
     * Applies one IM command. Every command handler sees it first; then either the own status is
     * updated, or the type branches update the member manager and notify list, the listener
     * snapshot that doCommand passes.
     */
    public final void handleIncomingMessage(MeetingRoomInfo info, ICommandMessage message, List<MeetingListener> list) {
        // Handlers are iterated over a copy, so a handler may add or remove handlers while
        // handling.
        for (CommandHandler commandHandler : new ArrayList<>(commandHandlers)) {
            commandHandler.handleCommand(message);
        }
        // messages addressed to another user
        if (message.getToUserId() != -1 && message.getToUserId() != info.userId) {
            memberManager.onSelfStatusMessage(message);
            return;
        }
        // Chat types are compared case-sensitively. After notifying listeners they match no later
        // branch. The listener method is the one the room's presenter hands to its view's
        // handleCommand, which takes exactly these types.
        if ("WDKEYWORDS".equals(message.getType()) || "CHATDELETE".equals(message.getType())
                || "CREATECOMMENT".equals(message.getType())) {
            // These go to a fresh snapshot from getListeners, whereas the other branches use list.
            for (MeetingListener listener : getListeners()) {
                listener.onRoleChanged(message);
            }
        }
        // Hand raising and lowering share the final else branch; every other type goes through the
        // chain of case-insensitive comparisons.
        boolean isHandsUp = "HANDSUP".equalsIgnoreCase(message.getType());
        // Default argument for notifyMembersChanged. JOIN sets 1 for a speaker joining or staying
        // a speaker and 0 when the role flipped; QUIT sends 1 for a speaker.
        int changeType = 2;
        MeetingMember member = null;
        boolean changed = false;
        if (!isHandsUp && !"HANDSDOWN".equalsIgnoreCase(message.getType())) {
            // Phone open and phone end both pass the whole message to the member manager.
            if ("PHONEOPEN".equalsIgnoreCase(message.getType())) {
                memberManager.onPhoneStatus(message);
            } else if ("PHONEEND".equalsIgnoreCase(message.getType())) {
                memberManager.onPhoneStatus(message);
            } else if ("MUTE".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onScreenShareChanged(false, message);
                }
            } else if ("UNMUTE".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onScreenShareChanged(true, message);
                }
            } else if ("VMUTE".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onRecordingChanged(false, message);
                }
                CollectionUtils2.reportEvent("VMUTE");
            } else if ("VUNMUTE".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onRecordingChanged(true, message);
                }
            } else if ("VSHAREON".equalsIgnoreCase(message.getType())) {
                // Every member whose id matches the sender is flagged and the last match is kept;
                // the real share id comes from the message text.
                for (MeetingMember existing : members) {
                    if (existing.getUserId() == message.getFromUserId()) {
                        existing.setIsvshare(true);
                        existing.setRealVShareUserId(message.getMsg());
                        member = existing;
                    }
                }
                // A sharer missing from the room's own list gets a placeholder built from the
                // message, so listeners never receive null here.
                if (member == null) {
                    member = new MeetingMember();
                    member.setRealVShareUserId(message.getMsg());
                    member.setId(message.getFromUserId());
                    member.setNickName(message.getName());
                    member.setIsvshare(true);
                }
                // Set at once, before the delayed notification, so onUserVideoAvailable already
                // skips the sharer's streams.
                memberManager.shareState.sharingMember = member;
                AudioOnNotifyTask videoShareTask = new AudioOnNotifyTask(list, member);
                if (info.isBigMeeting()) {
                    videoShareTask.run();
                } else {
                    // Small meetings spread the notification: nextInt(1600) + 400 gives 400 to
                    // 1999 ms, so a draw of 0 waits 400 ms. Big meetings notify at once.
                    long delay = new Random().nextInt(1600) + 400;
                    handler.postDelayed(videoShareTask, delay);
                }
            } else if ("VSHAREOFF".equalsIgnoreCase(message.getType())) {
                // Every flagged member is cleared and the last one is reported; with none flagged,
                // listeners receive null.
                MeetingMember sharingMember = null;
                for (MeetingMember existing : members) {
                    if (existing.isIsvshare()) {
                        existing.setIsvshare(false);
                        sharingMember = existing;
                    }
                }
                memberManager.shareState.sharingMember = null;
                for (MeetingListener listener : list) {
                    listener.onMemberAudioChanged(false, sharingMember);
                }
            } else if ("KICK".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onKicked(message);
                }
            } else if ("CLOSE".equalsIgnoreCase(message.getType())) {
                RoomManager roomManager = RoomManager.SingletonHolder.INSTANCE;
                MeetingSession currentRoom = roomManager.currentRoom;
                // Only a type-1 session is reset and its listeners told the meeting ended; with
                // another session or none, the command is ignored.
                if ((currentRoom != null ? currentRoom.getType() : 0) == 1) {
                    roomManager.resetRoomIfTypeMatch(1);
                    for (MeetingListener listener : list) {
                        listener.onMeetingEnded();
                    }
                }
            } else if ("FSHAREON".equalsIgnoreCase(message.getType())) {
                // Same lookup as VSHAREON, but file sharing leaves the share state untouched.
                for (MeetingMember existing : members) {
                    if (existing.getUserId() == message.getFromUserId()) {
                        existing.setIsfshare(true);
                        member = existing;
                    }
                }
                if (member == null) {
                    member = new MeetingMember();
                    member.setId(message.getFromUserId());
                    member.setNickName(message.getName());
                    member.setIsfshare(true);
                }
                MemberChangeNotifyTask fileShareTask = new MemberChangeNotifyTask(list, member);
                // The delay is 0 to 1999 ms, in big meetings too.
                long delay = new Random().nextInt(2000);
                handler.postDelayed(fileShareTask, delay);
            } else if ("FSHAREOFF".equalsIgnoreCase(message.getType())) {
                for (MeetingMember existing : members) {
                    if (existing.isIsfshare()) {
                        existing.setIsfshare(false);
                    }
                }
                // Listeners are told with a null member, whichever member had been sharing.
                for (MeetingListener listener : list) {
                    listener.onMemberVideoChanged(false, null);
                }
            } else if ("MEMSTATUS2".equalsIgnoreCase(message.getType())) {
                MeetingMemberManager manager = memberManager;
                String msg = message.getMsg();
                // Ignored when the message is empty, the manager is disabled or it has no room.
                if (!TextUtils.isEmpty(msg) && manager.enabled && manager.roomInfo != null) {
                    try {
                        // The text may be Base64 of gzip data. Only gzipped bytes are replaced by
                        // their uncompressed text; otherwise the original string is parsed. A
                        // decode failure is only logged.
                        byte[] bytes = CommonUtils.decodeBase64(msg);
                        if (bytes != null && CommonUtils.isGzipped(bytes)) {
                            msg = CommonUtils.uncompress(bytes);
                        }
                    } catch (Exception e) {
                        LogFacade.error("uncompress error");
                    }
                    List users = CommonUtils.parseArray(msg, MeetingUser.class);
                    // A full sync needs an active manager and more than 2000 ms since the last
                    // sync. JOIN and QUIT reset that time, so a list arriving 1500 ms after a JOIN
                    // is dropped.
                    if (users != null && manager.active && System.currentTimeMillis() - manager.lastSyncTime > 2000L) {
                        manager.syncMembers(users);
                    }
                }
            } else if ("JOIN".equalsIgnoreCase(message.getType())) {
                MeetingMemberManager manager = memberManager;
                String msg = message.getMsg();
                MeetingMember joined;
                // An empty or unparsable message yields no member, and the command then has no
                // effect.
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        joined = JSON.parseObject(msg, MeetingUser.class).parse(manager.roomInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        joined = null;
                    }
                } else {
                    joined = null;
                }
                if (joined != null && manager.enabled) {
                    if (manager.active) {
                        // The session list is copied, changed and handed to sortMembers rather
                        // than edited in place.
                        ArrayList<MeetingMember> newMembers = new ArrayList<>(manager.session.members);
                        for (int i = 0; i < newMembers.size(); i++) {
                            MeetingMember existing = newMembers.get(i);
                            // For a known member, member keeps a copy of the old state for the
                            // role comparison, while the existing entry takes the new values with
                            // its hand lowered.
                            if (existing.getUserId() == joined.getUserId()) {
                                member = existing.copy();
                                existing.copyValue(joined);
                                existing.setHandsUp(false);
                                break;
                            }
                        }
                        // A new member gives 1 if a speaker, else the default 2. A known member
                        // gives 0 when the speaker role flipped, 1 when old and new are both
                        // speakers, else 2.
                        if (member == null) {
                            joined.setHandsUp(false);
                            newMembers.add(joined);
                            if (joined.isSpeakerRole()) {
                                changeType = 1;
                            }
                        } else if (member.isSpeakerRole() != joined.isSpeakerRole()) {
                            changeType = 0;
                        } else if (joined.isSpeakerRole()) {
                            changeType = 1;
                        }
                        // New or previously offline members raise pendingCount by one; a member
                        // already online does not.
                        if (member == null || !member.isIsonline()) {
                            manager.pendingCount++;
                        }
                        for (MeetingListener listener : manager.session.getListeners()) {
                            listener.onMemberJoined(joined);
                        }
                        manager.sortMembers(newMembers, manager.roomInfo.isBigMeeting());
                        manager.notifyMembersChanged(changeType);
                        manager.lastSyncTime = System.currentTimeMillis();
                        return;
                    }
                    // Before the list is active, joins are kept in memberMap by user id, and a
                    // later join of the same id replaces the earlier one.
                    manager.memberMap.put(joined.getUserId(), joined);
                }
            } else if ("QUIT".equalsIgnoreCase(message.getType())) {
                MeetingMemberManager manager = memberManager;
                if (manager.active) {
                    // Leaving members are marked offline, not removed.
                    ArrayList<MeetingMember> newMembers = new ArrayList<>(manager.session.members);
                    for (int i = 0; i < newMembers.size(); i++) {
                        MeetingMember existing = newMembers.get(i);
                        if (existing.getUserId() == message.getFromUserId()) {
                            existing.setIsonline(false);
                            member = existing;
                            break;
                        }
                    }
                    if (manager.pendingSync) {
                        // While a sync is pending, the count drops by one but never below 1: 3
                        // becomes 2, and 1 stays 1.
                        manager.pendingCount = Math.max(1, manager.pendingCount - 1);
                    }
                    // A leaving speaker is sorted and reported with 1. An unknown sender still
                    // triggers notifyMembersChanged(2), without sorting.
                    if (member != null) {
                        manager.sortMembers(newMembers, manager.roomInfo.isBigMeeting());
                        manager.notifyMembersChanged(member.isSpeakerRole() ? 1 : changeType);
                    } else {
                        manager.notifyMembersChanged(2);
                    }
                    manager.lastSyncTime = System.currentTimeMillis();
                    return;
                }
                // Before the list is active, a quit only removes the buffered join, if there is
                // one.
                manager.memberMap.remove(Integer.valueOf(message.getFromUserId()));
            } else if ("TOGUEST".equalsIgnoreCase(message.getType())) {
                memberManager.dispatchMessage(info, message, false, true);
            } else if ("GUEST".equalsIgnoreCase(message.getType())) {
                // The own speaker role gates only the notification; grantSpeaker is called either
                // way with the sender's id.
                if (info.isSpeakerRole()) {
                    for (MeetingListener listener : list) {
                        listener.onRoleChanged(message);
                    }
                }
                memberManager.grantSpeaker(message.getFromUserId(), true);
            } else if ("TOAUDIENCE".equalsIgnoreCase(message.getType())) {
                memberManager.dispatchMessage(info, message, false, false);
            } else if ("AUDIENCE".equalsIgnoreCase(message.getType())) {
                if (info.isSpeakerRole()) {
                    for (MeetingListener listener : list) {
                        listener.onRoleChanged(message);
                    }
                }
                memberManager.grantSpeaker(message.getFromUserId(), false);
            } else if ("GUESTFAIL".equalsIgnoreCase(message.getType())) {
                if (info.isSpeakerRole()) {
                    for (MeetingListener listener : list) {
                        listener.onRoleChangeFailed(message);
                    }
                }
                CommonUtils.logError(TAG, "Tim receive error msg:change audience to guest failed");
            } else if ("STREAMSTYPE".equalsIgnoreCase(message.getType())) {
                try {
                    // A missing streamType reads as 4. Message text that is not a JSON object
                    // throws, and then no listener is notified.
                    int streamType = new JSONObject(message.getMsg()).optInt("streamType", 4);
                    MeetingMemberManager manager = memberManager;
                    MeetingRoomInfo managerRoomInfo = manager.roomInfo;
                    if (managerRoomInfo != null && managerRoomInfo.isSpeakerRole()) {
                        CollectionUtils2.requestMemberList(manager.roomInfo, new MemberListRequestCallback(manager));
                    }
                    for (MeetingListener listener : list) {
                        // The command result is true only for streamType 0, so 0 gives true and 4
                        // gives false; the raw type goes to onNetworkQualityChanged.
                        listener.onCommandResult(message, streamType == 0);
                        listener.onNetworkQualityChanged(streamType);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("OCMCNOTICE".equalsIgnoreCase(message.getType())) {
                // Presenter notices reach listeners only while the own role is speaker.
                if (info.isSpeakerRole()) {
                    for (MeetingListener listener : list) {
                        listener.onPresenterChanged(message, true);
                    }
                }
            } else if ("CCMCNOTICE".equalsIgnoreCase(message.getType())) {
                if (info.isSpeakerRole()) {
                    for (MeetingListener listener : list) {
                        listener.onPresenterChanged(message, false);
                    }
                }
            } else if ("LOCKMEETING".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onMeetingLockChanged(true);
                }
            } else if ("UNLOCKMEETING".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onMeetingLockChanged(false);
                }
            } else if ("STREAMERROR".equalsIgnoreCase(message.getType())) {
                for (MeetingListener listener : list) {
                    listener.onCommandFailed(message);
                }
                CommonUtils.logError(TAG, "Tim recive error msg:STREAM_ERROR");
            } else if (!"ENABLECUSTOMMIC".equals(message.getType())) {
                if ("NETWORKQUALITY_BAD".equalsIgnoreCase(message.getType())) {
                    for (MeetingListener listener : list) {
                        listener.onRoomStatusChanged(message);
                    }
                } else if ("NETWORKQUALITY_GOOD".equalsIgnoreCase(message.getType())) {
                    for (MeetingListener listener : list) {
                        listener.onRoomInfoUpdated(message);
                    }
                }
            }
        } else {
            int fromUserId = message.getFromUserId();
            boolean handsUp;
            if ("HANDSDOWN".equalsIgnoreCase(message.getType())) {
                try {
                    // HANDSDOWN names the member in the hUserId JSON field. If parsing fails or
                    // the field is missing, the exception is caught and the sender's id is kept.
                    fromUserId = JSON.parseObject(message.getMsg()).getInteger("hUserId");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handsUp = false;
            } else {
                handsUp = true;
            }
            MeetingMemberManager manager = memberManager;
            // Hand changes apply only when the list is active and a room is set; otherwise they
            // are dropped, not buffered.
            if (manager.active && manager.roomInfo != null) {
                ArrayList<MeetingMember> newMembers = new ArrayList<>(manager.session.members);
                for (MeetingMember existing : newMembers) {
                    if (handsUp) {
                        // Only non-speakers can raise a hand, and a member whose hand is already
                        // raised stops the search with no change.
                        if (fromUserId != existing.getUserId() || existing.isSpeakerRole()) {
                            continue;
                        }
                        if (existing.isHandsUp()) {
                            break;
                        }
                        existing.setHandsUp(true);
                        // raised hands move to the top of the list
                        newMembers.remove(existing);
                        // The loop breaks right after this move, so the modified list is never
                        // iterated further.
                        newMembers.add(0, existing);
                    } else {
                        // Lowering matches the id regardless of role; a hand that is not raised
                        // ends the search with no change.
                        if (fromUserId != existing.getUserId()) {
                            continue;
                        }
                        if (!existing.isHandsUp()) {
                            break;
                        }
                        existing.setHandsUp(false);
                    }
                    member = existing;
                    changed = true;
                    break;
                }
                // Sorting and notifyMembersChanged(2) run only when a hand actually changed.
                if (changed) {
                    manager.sortMembers(newMembers, manager.roomInfo.isBigMeeting());
                    manager.notifyMembersChanged(2);
                }
                // member is set only on a change, so onMemberAdded reports real changes, with true
                // for a raised hand.
                if (member != null) {
                    for (MeetingListener listener : manager.session.getListeners()) {
                        listener.onMemberAdded(member, handsUp);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless both a room and a message are present.
     */
    public void doCommand(ICommandMessage commandMessage) {
        if (roomInfo != null && commandMessage != null) {
            LogFacade.errorWithTag(TAG, "doCommand Meeting msg : " + commandMessage.toString());
            // Show messages skip the type lookup, go to onShowMessage, and then still run through
            // handleIncomingMessage.
            if (commandMessage.isShow()) {
                Iterator<MeetingListener> it = getListeners().iterator();
                while (it.hasNext()) {
                    it.next().onShowMessage((IShowMessage) commandMessage);
                }
            } else {
                // Other messages are checked against the room. A non-zero code becomes an error
                // message for listeners, and the command is not applied.
                MessageType findMessageType = RoomUtils.findMessageType(roomInfo, commandMessage.getType());
                if (findMessageType.code != 0) {
                    Iterator<MeetingListener> it2 = getListeners().iterator();
                    while (it2.hasNext()) {
                        it2.next().onErrorMessage(RoomUtils.getErrorMessage(findMessageType.code));
                    }
                    return;
                }
            }
            // The command is applied with a fresh listener snapshot as list.
            handleIncomingMessage(roomInfo, commandMessage, getListeners());
        }
    }

    public void dispatchCommand(ICommandMessage commandMessage) {
        // Posts to the main looper and returns at once.
        handler.post(new MeetingRoomCommandTask(this, commandMessage));
    }

    /**
     * Looks up the member manager, not the room's own members list that getMemberById searches.
     */
    @Override
    public MeetingMember getMember(int id) {
        return memberManager.findMember(id);
    }


    // 进入Trtc房间
    public void enterTrtcRoom(MeetingRoomInfo meetingRoomInfo) {
        // Refuses to connect once RoomManager's status no longer reports a meeting.
        if (!RoomManager.SingletonHolder.INSTANCE.roomStatus.isMeeting()) {
            LogFacade.errorWithTag(TAG, "enterTrtcRoom fail, meeting end");
            return;
        }
        // The engine is created on first entry and reused afterwards.
        if (trtcCloud == null) {
            initTrtcCloud();
        }
        trtcCloud.enableAudioVolumeEvaluation(300, true);
        // Registering this room before enterRoom routes every engine callback of this session,
        // onEnterRoom included, through the overrides above.
        trtcCloud.setListener(this);
        configureTrtcCloud(trtcCloud);
        trtcCloud.setSystemVolumeType(2);
        trtcCloud.startLocalAudio(1);
        trtcCloud.setGSensorMode(0);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(meetingRoomInfo.sdkAppId, meetingRoomInfo.getUserIdStr(), meetingRoomInfo.getToken(), meetingRoomInfo.getTxRoomId(), meetingRoomInfo.getPrivateMapKey(), "");
        // Big meetings add the CDN stream id and role 20; both paths pass 0 as the second
        // argument.
        if (meetingRoomInfo.isBigMeeting()) {
            //CDN streamId
            params.streamId = meetingRoomInfo.getInStreamId();
            params.role = 20;
            trtcCloud.enterRoom(params, 0);
        } else {
            trtcCloud.enterRoom(params, 0);
        }
    }

    public void exitTrtcRoom(final Callback2 callback) {
        LogFacade.errorWithTag(TAG, "exitTrtcRoom");
        // The flag is cleared at once because the listener swap below keeps this room's onExitRoom
        // from running for this exit.
        RoomManager.SingletonHolder.INSTANCE.roomStatus.setTrtcConnect(false);
        if (trtcCloud != null) {
            if (callback != null) {
                // With a callback, a one-off listener turns the engine's onExitRoom into
                // callback.onSuccess with an empty string, and this room's listeners are no longer
                // called.
                trtcCloud.setListener(new TRTCCloudListener() {
                    @Override
                    public void onExitRoom(int result) {
                        callback.onSuccess("");
                    }
                });
            } else {
                trtcCloud.setListener(null);
            }
            trtcCloud.stopLocalAudio();
            TXDeviceManager deviceManager = trtcCloud.getDeviceManager();
            // The volume type is set back to media before leaving.
            deviceManager.setSystemVolumeType(TXDeviceManager.TXSystemVolumeType.TXSystemVolumeTypeMedia);
            trtcCloud.exitRoom();
        } else if (callback != null) {
            callback.onSuccess("");
        }

    }

    /**
     * Returns a copy, so callers can iterate while listeners add or remove themselves.
     */
    public ArrayList<MeetingListener> getListeners() {
        return new ArrayList<>(listeners);
    }


    /**
     * Delegates to the member manager.
     */
    public MeetingMember getSelfMember() {
        return memberManager.getSelfMember();
    }

    /**
     * Linear search of the room's own list; returns null when the id is absent.
     */
    public MeetingMember getMemberById(int userId) {
        for (MeetingMember member : members) {
            if (userId == member.getUserId()) {
                return member;
            }
        }
        return null;
    }

    /**
     * Type 1 marks this session as a meeting; isInMeeting, the CLOSE branch and close all compare
     * against it.
     */
    @Override
    public int getType() {
        return 1;
    }

}
