/*
 * Coordinates one live room per process: it is registered as the TRTC engine's listener, relays
 * most engine callbacks unchanged to the registered LiveRoomListeners, and turns custom command
 * messages into member-state updates and typed listener calls. Commands arrive either from the
 * TRTC custom channel (onRecvCustomCmdMsg) or from the message source (handleRtcMessage); both go
 * through prepareCommand, which filters them, then handleCommandMessage, which branches on the
 * command type. Room info and live status are read from roomView when one is attached, otherwise
 * from the manager's own fields. The member state shares the listener list, so member events reach
 * the same subscribers. close resets member state, leaves TRTC and clears the global room entry.
 */
package app.live.roadshow.member.state;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import app.clock.MeetingSession;
import app.clock.RoomOperations;
import app.common.CommonUtils;
import j.k.h.e.o0.liveroom.LiveRoomView;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import midavex.api.RoomUtils;
import app.site.config.SiteConfig;
import rtc.meeting.Callback2;
import rtc.meeting.RoomManager;
import app.live.rtc.RtcTimManager;

import java.util.ArrayList;

import org.json.JSONException;

import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.MeetingUser;
import rtc.api.messagecontrol.MessageType;
import rtc.api.stomp.data.RtcTIMMessage;

public class LiveRoomManager extends TRTCCloudListener implements MeetingSession,
        RtcTimManager.RtcListener {

    /**
     * Monitor used only by getInstance to serialise first construction.
     */
    public static final byte[] lock = new byte[]{};

    /**
     * volatile so the double-checked read in getInstance never sees a partly constructed manager
     * from another thread.
     */
    public static volatile LiveRoomManager instance;

    /**
     * When set, getRoomInfo and getRoomStatus read from this view instead of the local roomInfo
     * and liveStatus fields.
     */
    public LiveRoomView roomView;

    /**
     * Must be assigned before sendCommand, which calls it without a null check; exitTrtcRoom
     * tolerates null.
     */
    public TRTCCloud trtcCloud;

    /**
     * Fallback status and room info, used only while roomView is null.
     */
    public final LiveStatus liveStatus = new LiveStatus();
    public final LiveRoomInfo roomInfo = new LiveRoomInfo();
    public LiveMemberState memberManager;

    /**
     * Cleared with fetchUserId(null) on close and on a CLOSEMSGCONNECTION command.
     */
    public RoomOperations<RtcTIMMessage> messageSource = new RtcTimManager(this);
    /** The speaker's media engine while TRTC is off (ApiConfig.isTrtcDisabled). */
    public final stubs.rtc.FallbackEngine fallbackEngine = new stubs.rtc.FallbackEngine();


    /**
     * Not synchronised and iterated with for-each everywhere, so adding a listener from inside a
     * dispatch loop would throw ConcurrentModificationException.
     */
    public ArrayList<LiveRoomListener> listeners = new ArrayList<>();

    public LiveRoomManager() {
        // Hands the listener list to the member state so member join and exit events reach the
        // same subscribers.
        memberManager = new LiveMemberState(listeners);
    }

    /**
     * Double-checked locking: the unsynchronised null test avoids taking the lock after the first
     * call, and the second test inside the lock stops two racing threads from each creating a
     * manager.
     */
    public static LiveRoomManager getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new LiveRoomManager();
                }
            }
        }
        return instance;
    }


    /**
     * Sends the command over the TRTC custom message channel with cmdID 1, reliable and ordered.
     * Success is reported as soon as the engine accepts the message, not when peers receive it; a
     * missing room or a refused send both report code -1 with empty strings.
     */
    public void sendCommand(ICommandMessage message, final Callback2<ICommandMessage> callback) {

        final LiveRoomInfo roomInfo1 = getRoomInfo();
        if (roomInfo1 == null) {
            if (null != callback) {
                callback.onError("", -1, "");
            }
            return;
        }
        boolean result = trtcCloud.sendCustomCmdMsg(1, message.getContent(), true, true);
        if (result) {
            if (null != callback) {
                callback.onSuccess(message);
            }
        } else {
            if (null != callback) {
                callback.onError("", -1, "");
            }
            CommonUtils.logError("Loong/LiveRoom",
                    "Tim Live send message error{errCode:" + -1 + ",message:" + message.getContentStr() + "}");

        }
    }


    /**
     * Main stream is encoded at 10 fps and 600 kbps, and a second small stream at 10 fps and 200
     * kbps is enabled alongside it, giving remote viewers a lighter stream to pull.
     */
    public void configureCloud(TRTCCloud cloud) {
        //初始化缩放和重力感应模式
        cloud.setZoom(1);
        cloud.setGSensorMode(2);
        // 默认编码参数
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        encParam.videoFps = 10;
        encParam.videoBitrate = 600;
        encParam.videoResolution = 112;
        encParam.videoResolutionMode = 0;
        cloud.setVideoEncoderParam(encParam);

        // 小流编码参数
        TRTCCloudDef.TRTCVideoEncParam smallEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        smallEncParam.videoFps = 10;
        smallEncParam.videoBitrate = 200;
        smallEncParam.videoResolution = 100;
        smallEncParam.videoResolutionMode = 0;
        cloud.enableEncSmallVideoStream(true, smallEncParam);

    }




    /**
     * Order matters: member state is wiped first, then TRTC is left, then the message source's
     * user is cleared, and the global room is reset last.
     */
    @Override
    public void close() {
        //重置房间状态
        resetState();
        //退出trtc房间
        exitTrtcRoom();

        messageSource.fetchUserId(null);


        // 2 matches getType, so the global room is cleared only when it is still this live room.
        RoomManager.SingletonHolder.INSTANCE.resetRoomIfTypeMatch(2);

        LogFacade.errorWithTag("Loong/LiveRoom", "exitRoom Lifecycle LiveRoom");

    }


    /**
     * enable is passed straight through: MUTE calls this with false and UNMUTE with true.
     */
    public void dispatchMute(ICommandMessage commandMessage, boolean mute) {
        for (LiveRoomListener listener : listeners) {
            listener.onMute(commandMessage, mute);
        }
    }

    public void dispatchVideoMute(ICommandMessage commandMessage, boolean mute) {
        for (LiveRoomListener listener : listeners) {
            listener.onVideoMute(commandMessage, mute);
        }
    }


    /**
     * This and the plain loops below forward the engine callback unchanged to each listener in
     * registration order, adding at most a log line.
     */
    @Override
    public void onAudioRouteChanged(int newRoute, int oldRoute) {
        for (LiveRoomListener listener : listeners) {
            listener.onAudioRouteChanged(newRoute, oldRoute);
        }
    }

    @Override
    public void onCameraDidReady() {
        for (LiveRoomListener listener : listeners) {
            listener.onCameraDidReady();
        }
    }

    @Override
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
        for (LiveRoomListener listener : listeners) {
            listener.onConnectOtherRoom(userId, errCode, errMsg);
        }
    }

    @Override
    public void onConnectionLost() {
        for (LiveRoomListener listener : listeners) {
            listener.onConnectionLost();
        }
    }


    @Override
    public void onConnectionRecovery() {
        for (LiveRoomListener listener : listeners) {
            listener.onConnectionRecovery();
        }
    }

    @Override
    public void onDisConnectOtherRoom(int errCode, String errMsg) {
        for (LiveRoomListener listener : listeners) {
            listener.onDisConnectOtherRoom(errCode, errMsg);
        }
    }


    /**
     * Hides the progress indicator, marks TRTC as connected on the current status, notifies
     * listeners, then registers the local user and syncs video state, so listeners learn of the
     * room before member updates arrive.
     */
    @Override
    public void onEnterRoom(long result) {
        if (null != roomView) roomView.hideProgressMum();//结束 progress

        LiveStatus liveStatus1 = getRoomStatus();
        liveStatus1.setTrtcConnect(true);
        if (null != roomView) roomView.setLiveStatus(liveStatus1);
        LogFacade.errorWithTag("Loong/LiveRoom", "onEnterRoom Lifecycle mTrtcCloud ");

        for (LiveRoomListener listener : listeners) {
            listener.onEnterRoom();
        }

        memberManager.userJoin(getRoomInfo());
        memberManager.syncVideoStatus();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        for (LiveRoomListener listener : listeners) {
            listener.onError(errCode, errMsg, extraInfo);
        }
    }

    /**
     * Only clears the connected flag and notifies listeners; member lists are left for resetState
     * to clear.
     */
    @Override
    public void onExitRoom(int reason) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onExitRoom");

        LiveStatus status = getRoomStatus();
        status.setTrtcConnect(false);
        if (null != roomView) roomView.setLiveStatus(status);


        for (LiveRoomListener listener : listeners) {
            listener.onExitRoom();
        }
    }

    @Override
    public void onFirstAudioFrame(String userId) {
        for (LiveRoomListener listener : listeners) {
            listener.onFirstAudioFrame(userId);
        }
    }

    @Override
    public void onMicDidReady() {
        for (LiveRoomListener listener : listeners) {
            listener.onMicDidReady();
        }
    }

    @Override
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onMissCustomCmdMsg s:" + userId);

        for (LiveRoomListener listener : listeners) {
            listener.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
        }

    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        for (LiveRoomListener listener : listeners) {
            listener.onNetworkQuality(trtcQuality, arrayList);
        }
    }


    /**
     * Bytes are decoded with the platform default charset, and the message is dropped when no room
     * info is available, since parsing needs the room.
     */
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        final LiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        String tmp = new String(message);
        LogFacade.errorWithTag("Loong/LiveRoom", "onRecvCustomCmdMsg attendId:"
                + userId + "/message:" + tmp);
        ICommandMessage commandMessage = RtcMessage.parseJson(roomInfo, tmp, seq, cmdID);

        prepareCommand(commandMessage);
    }


    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onRecvSEIMsg s:" + userId);
        for (LiveRoomListener listener : listeners) {
            listener.onRecvSEIMsg(userId, data);
        }
    }

    /**
     * Non-numeric user ids are ignored. A member already known is joined directly; an unknown id
     * triggers a member-list refresh for the room, with the callback holding this manager and the
     * id.
     */
    @Override
    public void onRemoteUserEnterRoom(String userId) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onRemoteUserEnterRoom userId:" + userId);
        if (!CommonUtils.isDigits(userId)) return;
        final MeetingMember user = memberManager.getMember(Integer.valueOf(userId));
        if (user != null) {
            memberManager.userJoinIm(user);
            return;
        }
        LogFacade.errorWithTag("Loong/LiveRoom",
                "refreshLiveMembers userId:" + userId);
        LiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo != null) {
            CollectionUtils2.refreshLiveMembers(roomInfo, new RefreshLiveMembersCallback(this, userId));
        }
    }

    /**
     * Reason 2 is turned into a synthetic KICK command so the member state handles it like a
     * server kick; any other reason is a plain exit. Either way the user's video is then reported
     * unavailable through this manager's own onUserVideoAvailable, which logs and forwards it.
     */
    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onRemoteUserLeaveRoom userId:" + userId + "/i=" + reason);

        if (!CommonUtils.isDigits(userId)) return;

        final LiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        if (reason == 2) {
            ICommandMessage commandMessage = RtcMessage.create(roomInfo, "KICK", Integer.valueOf(userId), false);
            memberManager.userExitCommand(commandMessage);
        } else {
            memberManager.userExit(Integer.valueOf(userId));
        }

        onUserVideoAvailable(userId, false);
    }

    @Override
    public void onScreenCaptureStarted() {
        for (LiveRoomListener listener : listeners) {
            listener.onScreenCaptureStarted();
        }
    }

    @Override
    public void onScreenCaptureStopped(int i) {
        for (LiveRoomListener listener : listeners) {
            listener.onScreenCaptureStopped(i);
        }
    }

    @Override
    public void onSetMixTranscodingConfig(int errCode, String msg) {
        for (LiveRoomListener listener : listeners) {
            listener.onSetMixTranscodingConfig(errCode, msg);
        }
    }

    @Override
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult trtcSpeedTestResult, int total, int success) {
        for (LiveRoomListener listener : listeners) {
            listener.onSpeedTest(trtcSpeedTestResult, total, success);
        }
    }

    @Override
    public void onStartPublishCDNStream(int errCode, String errMsg) {
        for (LiveRoomListener listener : listeners) {
            listener.onStartPublishCDNStream(errCode, errMsg);
        }
    }

    @Override
    public void onStatistics(TRTCStatistics trtcStatistics) {
        for (LiveRoomListener listener : listeners) {
            listener.onStatistics(trtcStatistics);
        }
    }

    @Override
    public void onStopPublishCDNStream(int errCode, String errMsg) {
        for (LiveRoomListener listener : listeners) {
            listener.onStopPublishCDNStream(errCode, errMsg);
        }
    }

    @Override
    public void onTryToReconnect() {
        for (LiveRoomListener listener : listeners) {
            listener.onTryToReconnect();
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onUserAudioAvailable userId:" + userId + "/available:" + available);
        for (LiveRoomListener listener : listeners) {
            listener.onUserAudioAvailable(userId, available);
        }
    }

    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onUserSubStreamAvailable id:" + userId + "/available:" + available);
        for (LiveRoomListener listener : listeners) {
            listener.onUserSubStreamAvailable(userId, available);
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onUserVideoAvailable userId:" + userId + "/available:" + available);
        for (LiveRoomListener listener : listeners) {
            listener.onUserVideoAvailable(userId, available);
        }
    }

    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int totalVolume) {
        for (LiveRoomListener listener : listeners) {
            listener.onUserVoiceVolume(arrayList, totalVolume);
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle bu) {
        for (TRTCCloudListener listener : listeners) {
            listener.onWarning(warningCode, warningMsg, bu);
        }
    }


    /**
     * A toUserId of -1 addresses everyone. A command aimed at another user only updates member
     * state, and a KICK among those also removes that member, then it returns early without firing
     * onAnyCommand. Otherwise the type is matched case-insensitively: MUTE calls dispatchMute with
     * false, UNMUTE with true.
     */
    public final void handleCommandMessage(final ICommandMessage commandMessage) {
        LogFacade.errorWithTag("Loong/LiveRoom", "command msg:" + commandMessage.getContentStr());

        final LiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        if (commandMessage.getToUserId() != -1
                && commandMessage.getToUserId() != roomInfo.userId) {
            memberManager.onCommandChange(commandMessage);

            if ("KICK".equalsIgnoreCase(commandMessage.getType())) {
                memberManager.userExitCommand(commandMessage);
            }
            return;
        }


        if ("MUTE".equalsIgnoreCase(commandMessage.getType())) {
            dispatchMute(commandMessage, false);
        } else if ("UNMUTE".equalsIgnoreCase(commandMessage.getType())) {
            dispatchMute(commandMessage, true);
        } else if ("VMUTE".equalsIgnoreCase(commandMessage.getType())) {
            dispatchVideoMute(commandMessage, false);

        } else if ("VUNMUTE".equalsIgnoreCase(commandMessage.getType())) {
            dispatchVideoMute(commandMessage, true);
        } else if ("VSHAREON".equalsIgnoreCase(commandMessage.getType())) {

            // Only the first guest whose id matches the sender is updated, and the share id is
            // read from the ext JSON; recountActive runs even when no guest matches.
            for (MeetingMember member : memberManager.guestMembers) {
                if (member.getUserId() == commandMessage.getFromUserId()) {
                    final JSONObject parseObject = JSON.parseObject(commandMessage.getExt());
                    member.setIsvshare(true);
                    member.setRealVShareUserId(parseObject.getString("vshareId"));
                    for (LiveRoomListener listener : listeners) {
                        listener.onMemberShareChanged(member, true, true);
                    }
                    break;
                }
            }
            memberManager.recountActive();
        } else if ("VSHAREOFF".equalsIgnoreCase(commandMessage.getType())) {
            for (MeetingMember member : memberManager.guestMembers) {
                if (member.getUserId() == commandMessage.getFromUserId()) {
                    member.setIsvshare(false);
                    for (LiveRoomListener listener : listeners) {
                        listener.onMemberShareChanged(member, true, false);
                    }
                    break;
                }
            }
            memberManager.recountActive();
        } else if ("KICK".equalsIgnoreCase(commandMessage.getType())) {
            // Commands for other users returned earlier, so the else branch is reached only when
            // toUserId is -1, and then passes -1 to userExit.
            if (getRoomInfo() != null && getRoomInfo().userId == commandMessage.getToUserId()) {
                for (LiveRoomListener listener : listeners) {
                    listener.onKick(commandMessage);
                }
            } else {
                memberManager.userExit(commandMessage.getToUserId());
            }

        } else if ("JOIN".equalsIgnoreCase(commandMessage.getType())) {
            // If msg is empty or fails to parse, member stays null and is still passed to
            // userJoinIm.
            MeetingMember member = null;
            String msg = commandMessage.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                try {
                    member = JSON.parseObject(msg, MeetingUser.class).parse(memberManager.roomInfo);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            memberManager.userJoinIm(member);

        } else if ("QUIT".equalsIgnoreCase(commandMessage.getType())) {
            memberManager.userExit(commandMessage.getFromUserId());

        } else if ("CLOSE".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onClose();
            }

            LogFacade.errorWithTag("Loong/LiveRoom", "Lifecycle MSG_CLOSE");
        } else if ("FSHAREON".equalsIgnoreCase(commandMessage.getType())) {
            // Unlike VSHAREON there is no break, so every guest matching the sender is flagged.
            for (MeetingMember member : memberManager.guestMembers) {
                if (member.getUserId() == commandMessage.getFromUserId()) {
                    member.setIsfshare(true);
                }
            }
        } else if ("FSHAREOFF".equalsIgnoreCase(commandMessage.getType())) {
            // Clears the file-share flag on every guest, whoever sent the command.
            for (MeetingMember member : memberManager.guestMembers) {
                if (member.isIsfshare()) {
                    member.setIsfshare(false);
                }
            }
        } else if ("STREAMSTYPE".equalsIgnoreCase(commandMessage.getType())) {
            // A missing streamType field yields -1; malformed JSON is logged and skips the
            // listener calls, though onAnyCommand below still fires.
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(commandMessage.getMsg());
                int streamType = jsonObject.optInt("streamType", -1);
                for (LiveRoomListener listener : listeners) {
                    listener.onStreamsType(commandMessage, streamType);
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if ("CANCELLIVE".equalsIgnoreCase(commandMessage.getType())) {
            // CANCELLIVE and CANCEL both end in onCancelLive.
            for (LiveRoomListener listener : listeners) {
                listener.onCancelLive();
            }
        } else if ("CLOSEMSGCONNECTION".equalsIgnoreCase(commandMessage.getType())) {
            messageSource.fetchUserId(null);
        } else if ("CANCEL".equalsIgnoreCase(commandMessage.getType())) { //取消直播

            for (LiveRoomListener listener : listeners) {
                listener.onCancelLive();
            }
        } else if ("UNSHELVE".equalsIgnoreCase(commandMessage.getType())) { //下架
            for (LiveRoomListener listener : listeners) {
                listener.onUnshelve();
            }
        } else if ("LIVEVIEWERS".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onLiveViewers(commandMessage);
            }
        } else if ("TOPCONTENT".equalsIgnoreCase(commandMessage.getType())) {
            LogFacade.errorWithTag("Loong/LiveRoom", "command top msg: " + commandMessage.getMsg());
            for (LiveRoomListener listener : listeners) {
                listener.onTopContent(commandMessage);
            }
        } else if ("CLEARTOP".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onClearTop();
            }
        } else if ("STREAMERROR".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onStreamError(commandMessage);
            }
        } else if ("ADDLINK".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onAddLink(commandMessage);
            }
        } else if ("DELETELINK".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onDeleteLink(commandMessage);
            }
        } else if ("TOPLINK".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onTopLink(commandMessage);
            }
        } else if ("CANCELTOP".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onCancelTop(commandMessage);
            }
        } else if ("KICKLIVE".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onKickLive(commandMessage);
            }
        } else if ("ANSWER_QA".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onAnswerQa(commandMessage);
            }
        } else if ("PUBLISH_QA".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onPublishQa(commandMessage);
            }
        } else if ("DELETE_QA".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onDeleteQa(commandMessage);
            }
        } else if ("SHOW_QA_ON".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onShowQaOn(commandMessage);
            }
        } else if ("SHOW_QA_OFF".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onShowQaOff(commandMessage);
            }
        } else if ("PERMIT_QA_ON".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onPermitQaOn(commandMessage);
            }
        } else if ("PERMIT_QA_OFF".equalsIgnoreCase(commandMessage.getType())) {
            for (LiveRoomListener listener : listeners) {
                listener.onPermitQaOff(commandMessage);
            }
        }

        // Runs after the matched branch for every command not aimed at another user, including
        // unrecognised types.
        for (LiveRoomListener listener : listeners) {
            listener.onAnyCommand(commandMessage);
        }
    }


    /**
     * The engine listener is detached before exitRoom, so this method updates the status itself
     * instead of waiting for the engine's exit callback; on a dev device model listeners are also
     * told of the exit at once.
     */
    public void exitTrtcRoom() {

        LogFacade.errorWithTag("Loong/LiveRoom", " exitTrtcRoom");
        LiveStatus liveStatus = getRoomStatus();
        liveStatus.setTrtcConnect(false);
        if (SiteConfig.isDevDeviceModel()) {
            liveStatus.setTrtcConnect(false);
            for (LiveRoomListener listener : listeners) {
                listener.onExitRoom();
            }
        }
        if (trtcCloud != null) {
            trtcCloud.setListener(null);
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
        }

        if (null != roomView) roomView.setLiveStatus(liveStatus);
    }

    /**
     * Room type 2 identifies this live room to RoomManager, as used in close.
     */
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public MeetingMember getMember(int id) {
        return memberManager.findMember(id);
    }

    /**
     * Prefers the attached view's status, so setTrtcConnect here changes the view's object when a
     * view is present.
     */
    @Override
    public LiveStatus getRoomStatus() {
        if (null == roomView) {
            return liveStatus;
        }
        return roomView.getLiveStatus();
    }

    /**
     * Messages from the message source are handled only while the status reports isMeeting; others
     * are logged and dropped.
     */
    public void handleRtcMessage(RtcMessage message) {
        LogFacade.errorWithTag("Loong/LiveRoom", "onMessage message:" + message.toString());
        if (getRoomStatus().isMeeting()) {
            prepareCommand(message);
        }
    }


    /**
     * Show messages skip the type check: listeners get onShowMessage, then the command is
     * dispatched. Any other type is looked up for the room, and a non-zero code ends processing
     * with no callback; the lookup result must be non-null because its code is read directly.
     */
    public final void prepareCommand(ICommandMessage commandMessage) {
        LogFacade.errorWithTag("Loong/LiveRoom", " prepareCommand message:" + commandMessage.getContentStr());

        final LiveRoomInfo roomInfo = getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        if (commandMessage.isShow()) {
            for (LiveRoomListener listener : listeners) {
                listener.onShowMessage((IShowMessage) commandMessage);
            }
            handleCommandMessage(commandMessage);
            return;
        }

        final MessageType messageType = RoomUtils.findMessageType(roomInfo, commandMessage.getType());
        if (messageType.code != 0) {
            // 只取错误信息，不回调监听者
            for (LiveRoomListener listener : listeners) {
                RoomUtils.getErrorMessage(messageType.code);
            }
            return;
        }

        handleCommandMessage(commandMessage);

    }

    /**
     * Returns the view's room info when a view is attached, so callers check for null; the local
     * fallback field itself is never null.
     */
    @Override
    public LiveRoomInfo getRoomInfo() {
        if (null == roomView) {
            return roomInfo;
        }
        return roomView.getRoomInfo();
    }


    /**
     * Duplicates are detected with equals, so the same listener registered twice is notified once.
     */
    public void addListener(LiveRoomListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }


    /**
     * 重置房间状态
     */
    public void resetState() {
        RoomManager.SingletonHolder.INSTANCE.roomStatus.reset();
        memberManager.removedMembers.clear();
        memberManager.nameMembers.clear();
        memberManager.guestMembers.clear();
        memberManager.pendingMembers.clear();
        memberManager.onlineCount = 0;
        memberManager.selfMember = null;
        memberManager.roomInfo = null;
        memberManager.inited = false;
        memberManager.ready = false;
    }


    /**
     * Runs the send task synchronously when already on the main looper, otherwise hands it to
     * ThreadUtils.runOnUiThread, so the caller may be on any thread.
     */
    public void sendMessageAsync(ICommandMessage commandMessage, Callback2<RtcTIMMessage> callback) {
        SendCommandNoCheckTask task = new SendCommandNoCheckTask(this, callback, commandMessage);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            ThreadUtils.runOnUiThread(task);
        }
    }
}
