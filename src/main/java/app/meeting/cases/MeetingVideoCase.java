/*
 * Drives the video side of a large meeting room for a video grid view: it turns off the local
 * camera, switches the grid between live TRTC views and a single output-stream player, and asks
 * members to take or give up speaker seats. Most shared state lives in the MeetingRoom singleton,
 * which holds the room info, the members, the status and the TRTC instance. This class keeps only
 * the pending role requests, the player manager and a main-thread handler. A role request enters
 * pendingRequests in updateMemberState. It leaves through onCommandSent, onCommandReceived, the
 * send callback's error path or an 8-second timeout, and only the first of these to remove it
 * acts.
 */
package app.meeting.cases;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.DeprecatedTRTCCloud;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import com.selmetix.midavex.meeting.view.video.BigRoomVideoView;

import app.cache.ActionReporter;
import app.im.tim.MeetingMemberManager;
import app.im.tim.MeetingRoom;
import app.lifecycle.PlayerLifecycleHelper;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import app.meeting.listener2.StringRes2;
import meeting.view.contract.MemberMeetingView;
import meeting.view.contract.VideoGridView;
import app.meeting.timer.MeetingPresenter;
import app.util.AppUtils2;

import midavex.api.RoomUtils;
import rtc.meeting.Callback2;

import java.util.HashMap;

import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class MeetingVideoCase implements MemberMeetingView {

    /**
     * Requests still awaiting an outcome, keyed by the user id they were sent to. There is one
     * entry per user, so a second request to the same user replaces the first.
     */
    public ArrayMap<Integer, RtcMessage> pendingRequests = new ArrayMap<>();
    public VideoGridView view;
    public MeetingPresenter meetingController;
    /**
     * This is the same instance the meeting controller holds, not a copy.
     */
    public TxVideoPlayerManager playerManager;
    /**
     * Supplied from outside and null until then. While it is null, the result toasts, the speaker
     * dialog and the audience player are all skipped.
     */
    public VideoPlayerProvider videoPlayerProvider;
    /**
     * Bound to the main looper, so timeouts and cross-thread removals from pendingRequests run on
     * the UI thread.
     */
    public Handler mainHandler;
    /**
     * Set by onDestroy and checked by RequestTimeoutTask, so a timeout that fires after teardown
     * does nothing.
     */
    public boolean destroyed;

    public MeetingVideoCase(VideoGridView view, MeetingPresenter meetingController) {
        this.view = view;
        this.meetingController = meetingController;
        playerManager = meetingController.livePlayerManager;
        mainHandler = new Handler(Looper.getMainLooper());
        destroyed = false;
    }

    @Override
    public void setMuted(boolean showToast) {
        MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
        if (info == null) {
            return;
        }
        LogFacade.errorWithTag("Loong/VideoCase", "stopLocalVideo info:" + info.toString());
        if(!RoomUtils.isMessageSupported(info, "VMUTE")){
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }
        MeetingMember member = MeetingRoom.getInstance().getMemberById(info.userId);
        if (member == null) {
            return;
        }
        // The flag change and toast happen only when the camera was on. A call while it is already
        // off still stops the preview and sends VMUTE again.
        if (member.isOpenVideo()) {
            member.setVideoAvailable(false);
            if (showToast) {
                PUIToast.showShortToast(StringRes2.rtc_camera_cl_ok);
            }
        }
        view.removeMemberView(member);
        TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            RtcMessage message = RtcMessage.create(info, "VMUTE",
                    info.userId, false);
            MeetingRoom.getInstance().sendAndDispatch(message);
            MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
            // The shared status object is changed in place and then handed to the view so the view
            // redraws with local video off.
            status.setOpenLocalVideo(false);
            view.setMeetingStatus(status);
            CollectionUtils2.reportEvent("VMUTE");
            LogFacade.info("info != null--->stopLocalPreview");
        }
    }

    @Override
    public void updateRoomInfo(RoomInfo info, boolean inited) {
        LogFacade.infoWithTag("Loong/VideoCase", "changeRoleToGuest inited = " + inited);
        playerManager.releasePlayer();
        view.clearGrid();
    }

    @Override
    public void onCommandReceived(ICommandMessage message) {
        int userId = "TOGUEST".equals(message.getType()) || "TOAUDIENCE".equals(message.getType()) ?
                message.getToUserId() : message.getFromUserId();
        if (pendingRequests.remove(userId) != null) {
            if (videoPlayerProvider != null) {
                try {
                    // A failure while parsing msg or reading its code lands in the catch below,
                    // which skips the toast but still hides the loading indicator.
                    if (message.getMsg() != null && message.getMsg().contains("code")) {
                        // 400701 means the guest seats are full
                        if (JSON.parseObject(message.getMsg()).getInteger("code").intValue() == 400701) {
                            PUIToast.showShortToast(StringRes2.rtc_guest_full);
                        } else {
                            PUIToast.showShortToast(StringRes2.rtc_op_fail);
                        }
                    } else {
                        PUIToast.showShortToast(StringRes2.rtc_op_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            meetingController.hideLoading();
        }
    }

    @Override
    public void onCommandSent(ICommandMessage message) {
        int userId = "TOGUEST".equals(message.getType()) || "TOAUDIENCE".equals(message.getType()) ?
                message.getToUserId() : message.getFromUserId();
        if (pendingRequests.remove(userId) != null) {
            if (videoPlayerProvider != null) {
                PUIToast.showShortToast(StringRes2.rtc_op_ok);
            }
            meetingController.hideLoading();
        }
    }

    @Override
    public void onMemberJoin(MeetingMember member) {
        LogFacade.info(JSON.toJSONString(member));
        member.setVideoAvailable(false);
        view.removeMemberView(member);
        DeprecatedTRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        if (trtcCloud != null) {
            trtcCloud.stopRemoteView(String.valueOf(member.getUserId()));
        }
    }

    @Override
    public void onMemberLeave(MeetingMember member) {
        LogFacade.info(JSON.toJSONString(member));
        if (MeetingRoom.getInstance().isCurrentUser(member.getUserId())) {
            return;
        }
        if (!MeetingRoom.getInstance().meetingStatus.isSharingOrWatching()) {
            TXCloudVideoView videoView = view.getMemberVideoView(member);
            if (videoView != null) {
                TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
                if (trtcCloud == null) {
                    return;
                }
                TRTCCloudDef.TRTCRenderParams trtcRenderParams = new TRTCCloudDef.TRTCRenderParams();
                trtcRenderParams.fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                trtcCloud.setRemoteRenderParams(String.valueOf(member.getUserId()), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, trtcRenderParams);
                trtcCloud.startRemoteView(String.valueOf(member.getUserId()), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView);
                view.setShareView(videoView);
            }
        }
    }

    @Override
    public void onCommand(ICommandMessage message, boolean show) {
        RoomStatus status = MeetingRoom.getInstance().meetingStatus;
        if (show) {
            status.setShareType(5);
        } else {
            status.setShareType(0);
        }
        if (videoPlayerProvider != null) {
            BigRoomVideoView videoView = (BigRoomVideoView) videoPlayerProvider;
            LogFacade.infoWithTag(videoView.logTag, "showVideoPlayer isShow = " + show);
            if (show) {
                videoView.speakerDialog.show();
            } else {
                videoView.speakerDialog.hide();
            }
        }
        meetingController.refreshMeetingStatus();
    }

    @Override
    public void onHandsDown() {
        MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
        LogFacade.info(JSON.toJSONString(info));
        if (info == null) {
            return;
        }
        meetingController.checkMeetingAction(info, new UnmuteVideoTask(this, info), 1);
    }

    @Override
    public void updateMeetingInfo(MeetingRoomInfo info, boolean inited) {
        LogFacade.infoWithTag("Loong/VideoCase", "changeRoleToAudience inited = " + inited);
        view.clearGrid();
        if (videoPlayerProvider != null) {
            playerManager.preparePlayer(info.getMeetingOutputURL(), videoPlayerProvider.getVideoPlayer(), meetingController);
            boolean sharing = MeetingRoom.getInstance().memberManager.shareState.sharingMember != null;
            if (sharing) {
                onCommand(null, true);
            }
        }
    }

    @Override
    public void onCreate() {
        view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        pendingRequests.clear();
        playerManager.releasePlayer();
        videoPlayerProvider = null;
    }

    @Override
    public void onPause() {
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override
    public void onResume() {
        PlayerLifecycleHelper.handleResume(this);
    }

    @Override
    public void updateMemberState(MeetingMember member, boolean grant, boolean showError) {
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo == null || !roomInfo.isSpeakerRole() || member.isIsadmin()) {
            return;
        }
        MeetingMemberManager manager = MeetingRoom.getInstance().memberManager;
        // With speakerCount at 15 a grant is refused, with the seats-full toast if showError is
        // set. At 14 the grant goes ahead. Revokes are never capped.
        if (grant && manager.stats.speakerCount >= 15) {
            if (showError) {
                PUIToast.showShortToast(StringRes2.rtc_guest_full);
            }
            return;
        }
        if (member.getUserId() == roomInfo.userId && !grant) {
            manager.dispatchMessage(roomInfo, null, false, false);
            return;
        }
        MeetingMember existing = manager.findMember(member.getUserId());
        // For example, a grant for a member who is already in speaker role fails this check and
        // leads to the failure toast in the else branch.
        if (existing != null && existing.isIsonline() && member.isSpeakerRole() != grant) {
            Callback2 callback = createRequestCallback(showError, existing);
            String cmdType = grant ? "TOGUEST" : "TOAUDIENCE";
            // When the room does not support the command, the error toast shows whatever showError
            // says.
            if(!RoomUtils.isMessageSupported(MeetingRoom.getInstance().roomInfo, cmdType)){
                PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
                return;
            }
            // The reported action id depends on the direction of the request and is saved with a
            // page property before the message is sent.
            String actionId  = grant?"922603190056":"922603190057";
            ActionReporter.saveAction(actionId,AppUtils2.newSingleEntryMap("Page","大会议室"));
            RtcMessage message = RtcMessage.create(roomInfo, cmdType,
                    existing.getUserId(), false);
            MeetingRoom.getInstance().sendImMessage(message, callback);
            if (showError) {
                meetingController.showLoading();
            }
            // Keyed by the target user id, which is the same key that onCommandSent and
            // onCommandReceived compute for TOGUEST and TOAUDIENCE.
            pendingRequests.put(message.getToUserId(), message);
            // The timeout is always scheduled. If the entry is gone by the time it runs, the task
            // does nothing.
            mainHandler.postDelayed(new RequestTimeoutTask(message), 8000L);
        } else {
            if (showError) {
                PUIToast.showShortToast(StringRes2.rtc_op_fail);
            }
        }
    }

    @Override
    public void switchCamera()
    {
        HashMap<String,String> propertyMap = new HashMap<>();
        propertyMap.put("Page","会议室-摄像头翻转");
        ActionReporter.saveAction("922603190234",propertyMap);
        RoomStatus meetingStatus = MeetingRoom.getInstance().meetingStatus;
        if (!meetingStatus.isMeeting()) {
            PUIToast.showShortToast(StringRes2.rtc_wait_meeting);
            return;
        }
        if (!meetingStatus.isOpenLocalVideo()) {
            PUIToast.showShortToast(StringRes2.rtc_ps_open_camera);
            return;
        }
        if (MeetingRoom.getInstance().trtcCloud != null) {
            MeetingRoom.getInstance().trtcCloud.switchCamera();
        }
    }

    /** Treats a role request that is still pending after 8 seconds as failed. */
    public class RequestTimeoutTask implements Runnable {
        public RtcMessage message;

        public RequestTimeoutTask(RtcMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            RtcMessage target = pendingRequests.get(message.getToUserId());
            if (target == null) {
                return;
            }
            if (System.currentTimeMillis() - target.getReceiverTime() > 8000L) {
                // Passing the stored request back in works because its type is TOGUEST or
                // TOAUDIENCE. onCommandReceived therefore keys it by the target user, removes it
                // and shows the failure toast.
                onCommandReceived(target);
            }
        }
    }

    /**
     * Builds the send callback for one role request, and success does nothing here. On error it
     * shows a toast when showError is set and removes the member's pending entry. The removal runs
     * directly on the main thread, or is posted there through RemoveMemberTask from any other
     * thread.
     */
    private Callback2 createRequestCallback(final boolean showError, final MeetingMember existing) {
        return new Callback2() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String msg, int code, String exception) {
                if (showError) {
                    PUIToast.showShortToast(StringRes2.rtc_op_fail);
                }
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    pendingRequests.remove(existing.getUserId());
                } else {
                    mainHandler.post(new RemoveMemberTask(MeetingVideoCase.this, existing));
                }
            }
        };
    }

    /**
     * Supplies the view into which updateMeetingInfo prepares the meeting output stream.
     */
    public interface VideoPlayerProvider {
        TXCloudVideoView getVideoPlayer();
    }
}
