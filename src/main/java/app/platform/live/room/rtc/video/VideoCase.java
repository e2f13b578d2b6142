/*
 * Runs the video side of a live room, acting on most room commands and engine events only for
 * speaker-role users. Room commands and TRTC callbacks come in, and the caster layout is fetched
 * from the business server. That layout becomes subscribe and unsubscribe calls on the TRTCCloud
 * held by LiveRoomManager and views on each registered VideoViewProvider. Two pieces of state are
 * shared by the methods: the listeners list, and layoutParams, which subVideoGroup compares with
 * every new layout and then replaces. Camera and screen share are changed on the engine and
 * announced with VMUTE/VUNMUTE or VSHAREON/VSHAREOFF commands. onCreate registers with
 * MessageChannel, and onDestroy unregisters, cancels pending refreshes and clears listeners, so
 * later calls reach no views.
 */
package app.platform.live.room.rtc.video;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.VideosLayoutParams;
import com.selmetix.midavex.network.Ignored;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

import app.common.CommonUtils;
import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.lifecycle.PlayerLifecycleHelper;
import app.calendar.DisposableManager;
import app.log.LogFacade;
import app.net.NetworkManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.chat.imageupload.DesktopShareClickListener;
import app.chat.imageupload.StartVideoCallback;
import app.chat.imageupload.StopCameraCallback;
import app.chat.imageupload.StopCameraHolder;
import app.chat.imageupload.VideoRestartHolder;
import app.chat.imageupload.VideoRestartTask;
import app.platform.live.room.R;
import j.k.h.e.caster.api.CasterApi;
import j.k.h.e.o0.liveroom.CameraView;
import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.VideoLayoutView;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.net.converter.JsonConverterFactory;
import midavex.api.RoomUtils;
import rtc.meeting.Callback2;
import app.net.client.OkHttpClientProvider;
import app.net.converter.NullOnEmptyConverterFactory;
import app.base.thread.ErrorSubscriber;

/**
 * <pre>
 *   desc   : 视频相关的逻辑
 * </pre>
 */
public class VideoCase extends LiveRoomListener implements CameraView {

    private static final String TAG = "Loong/ILiveVideoCase";

    /**
     * Supplies room info, statuses, the router with member lists, the engine, dialogs and the
     * command and RTC-message senders used throughout.
     */
    public LiveRoomView presenter;

    /**
     * Every layout update, volume change and view removal is sent to each provider in this list;
     * setViewProvider keeps entries distinct.
     */
    public ArrayList<VideoViewProvider> listeners;
    /**
     * The layout last applied. subVideoGroup removes matched entries from its config list in place
     * while comparing, then swaps in the new layout object.
     */
    public VideosLayoutParams layoutParams;

    /**
     * A single shared Runnable, so the delayed refreshes posted on QUIT and on share changes can
     * all be cancelled by one removeCallbacks in onDestroy.
     */
    private final Runnable updateLayoutTask = new Runnable() {
        @Override
        public void run() {
            updateVideoLayout();
        }
    };

    /**
     * Starts with no providers and an empty layout, so the first layout fetched is treated as all
     * new videos to subscribe.
     */
    public VideoCase(LiveRoomView presenter) {
        this.presenter = presenter;
        listeners = new ArrayList<>();
        layoutParams = new VideosLayoutParams();
    }

    @Override
    public void onAnyCommand(ICommandMessage message) {
        // Logs every command before filtering, including ones this user will ignore.
        LogFacade.errorWithTag(TAG, "onReceiveCmdMsg isSpeakerRole:" + presenter.getRoomInfo().isSpeakerRole
                + "/isBroadcastRoom:" + presenter.getLiveStatus().isBroadcastRoom() + "/message:" + message.getContentStr());
        // Audience users never change video layout from commands.
        if (!presenter.getRoomInfo().isSpeakerRole) {
            return;
        }
        // Outside a broadcast room no command below is handled.
        if (presenter.getLiveStatus().isBroadcastRoom()) {
            if ("VIDEOLAYOUT".equals(message.getType())) {
                updateVideoLayout();
            } else if ("VIDEOCASTERNOTICE".equals(message.getType())) {
                // The message carries JSON with actId and videoType naming the cast video; with an
                // empty message, videoCaster keeps its default fields and may match no candidate.
                String ext = message.getMsg();
                VideosLayoutParams.VideoOrder videoCaster = new VideosLayoutParams.VideoOrder();
                if (!TextUtils.isEmpty(ext)) {
                    JSONObject extra = JSON.parseObject(ext);
                    videoCaster.userId = extra.getInteger("actId");
                    videoCaster.videoType = extra.getInteger("videoType");
                }
                // Builds one candidate per open camera (videoType 1, id is the user id) and one
                // per active share (videoType 2, id from getRealVShareUserIdV2), so a member with
                // both yields two candidates.
                ArrayList<VideosLayoutParams.VideoOrder> newOrders = new ArrayList<>();
                for (MeetingMember member : presenter.getRouter().guestMembers) {
                    if (member.isOpenVideo()) {
                        VideosLayoutParams.VideoOrder videoOrder = new VideosLayoutParams.VideoOrder();
                        videoOrder.userId = member.getUserId();
                        videoOrder.videoType = 1;
                        videoOrder.vRealShareId = String.valueOf(videoOrder.userId);
                        videoOrder.setTag(member);
                        newOrders.add(videoOrder);
                    }
                    if (member.isIsvshare()) {
                        VideosLayoutParams.VideoOrder videoOrder = new VideosLayoutParams.VideoOrder();
                        videoOrder.userId = member.getUserId();
                        videoOrder.videoType = 2;
                        videoOrder.vRealShareId = member.getRealVShareUserIdV2();
                        videoOrder.setTag(member);
                        newOrders.add(videoOrder);
                    }
                }
                // Walks backwards so remove(i) never shifts an index still to be visited. It
                // copies the matching member onto videoCaster and drops candidates already in the
                // current layout, leaving only videos not yet placed.
                for (int i = newOrders.size() - 1; i >= 0; i--) {
                    VideosLayoutParams.VideoOrder videoOrder = newOrders.get(i);
                    if (videoOrder.isSame(videoCaster)) {
                        videoCaster.setTag(videoOrder.getTag());
                    }
                    for (VideosLayoutParams.VideoOrder video : layoutParams.getConfigVideos()) {
                        if (videoOrder.isSame(video)) {
                            newOrders.remove(i);
                        }
                    }
                }
                // Each provider gets the cast video and the unplaced candidates to order on its
                // own view.
                for (VideoViewProvider listener : listeners) {
                    listener.getVideoView().updateVideoOrder(videoCaster, newOrders);
                }
            } else if ("VMUTE".equals(message.getType())) {
                updateVideoLayout();
                if (message.getFromUserId() == presenter.getRoomInfo().userId) {
                    presenter.getRouter().onCommandChange(message);
                }
            } else if ("VUNMUTE".equals(message.getType())) {
                updateVideoLayout();
                if (message.getFromUserId() == presenter.getRoomInfo().userId) {
                    presenter.getRouter().onCommandChange(message);
                }
            } else if ("JOIN".equals(message.getType())) {
            } else if ("QUIT".equals(message.getType())) {
                // Leaving members trigger a refetch after 2000 ms instead of at once.
                ThreadUtils.mainHandler.postDelayed(updateLayoutTask, 2000);
            }
        }
    }

    @Override
    public void onResume() {
        // Layout is refetched on resume only when the hosting activity is the live detail screen.
        LogFacade.errorWithTag(TAG, "onResume");
        if (presenter.getActivity() instanceof W3CLiveDetailActivity) {
            updateVideoLayout();
        }
    }

    @Override
    public void onCreate() {
        // Paired with the unregister in onDestroy.
        MessageChannel.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Pause handling is passed on to PlayerLifecycleHelper with this instance.
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override
    public void onDestroy() {
        // Stops command delivery, drops a pending layout refresh, forgets providers and cancels
        // work registered under this object, so no late callback draws into released views.
        MessageChannel.getDefault().unregister(this);
        ThreadUtils.mainHandler.removeCallbacks(updateLayoutTask);
        listeners.clear();
        DisposableManager.INSTANCE.cancel(this);
    }

    @Override
    public void onClose() {
        // Only speakers hold camera or share, so others have nothing to close.
        if (!presenter.getRoomInfo().isSpeakerRole) {
            return;
        }
        // stopPreview stops all remote views and then closes the local camera and screen share if
        // either is on.
        stopPreview();
    }

    @Override
    public void onEnterRoom() {
        if (!presenter.getRoomInfo().isSpeakerRole) {
            return;
        }
        // Speakers fetch the layout as soon as they enter.
        updateVideoLayout();
    }

    @Override
    public void onExitRoom() {
        // Puts the engine in mode 0, then closes an open camera through startPreview (which sends
        // VMUTE) and an active share through resume.
        presenter.getRtcEngine().setMode(0);
        if (presenter.getRoomStatus().isOpenLocalVideo()) {
            startPreview();
        }
        if (presenter.getRoomStatus().isDesktopSharing()) {//是否桌面共享
            resume();
        }
    }

    /**
     * Reconfigures the engine after a rotation, but only while the local camera is on and the
     * engine exists. Posted by setFilterLevel.
     */
    public Runnable restartPreviewTask = new Runnable() {
        @Override
        public void run() {
            TRTCCloud cloudInstance = LiveRoomManager.getInstance().trtcCloud;
            if (cloudInstance == null || !presenter.getRoomStatus().isOpenLocalVideo()) {
                return;
            }
            getScreenRotation();
            LiveRoomManager.getInstance().configureCloud(cloudInstance);
        }
    };

    @Override
    public void switchCamera() {
        // Switching is refused with a toast before the meeting starts or while the camera is off.
        RoomStatus roomStatus = presenter.getLiveStatus();
        if (!roomStatus.isMeeting()){
            PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_wait_meeting));
        }else if (!roomStatus.isOpenLocalVideo()){
            PUIToast.showShortToast(R.string.rtc_ps_open_camera);
        }else{
            TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
            if (trtcCloud != null) {
                // The front flag is flipped first so the mirror setting matches the camera being
                // switched to: front gives mirror on, back gives mirror off.
                presenter.getRoomStatus().setFrontCamera(!presenter.getRoomStatus().isFrontCamera());
                if (presenter.getRoomStatus().isFrontCamera()) {
                    trtcCloud.setVideoEncoderMirror(true);
                } else {
                    trtcCloud.setVideoEncoderMirror(false);
                }
                getScreenRotation();
                LiveRoomManager.getInstance().configureCloud(trtcCloud);
                trtcCloud.switchCamera();
            }
        }
    }

    @Override
    public void setFilterLevel(int rotation) {
        // 横屏旋转时延迟更久再重新配置预览
        if (rotation == 90 || rotation == 270) {
            // For example rotation 90 or 270 waits 2000 ms, while 0 or 180 waits 1000 ms before
            // restartPreviewTask runs.
            presenter.postDelayed2(restartPreviewTask, 2 * 1000);
        } else {
            presenter.postDelayed2(restartPreviewTask, 1000);
        }
    }

    @Override
    public void startPreview() {
        // Closes the local camera: it checks that VMUTE is supported and needs the router's own
        // member to go on.
        LogFacade.errorWithTag(TAG, "stopLocalCamera");
        if (!RoomUtils.isMessageSupported(presenter.getRoomInfo(), "VMUTE")) {
            String tips = RoomUtils.getErrorMessage(600603);
            PUIToast.showShortToast(tips);
            return;
        }

        MeetingMember myInfo = presenter.getRouter().selfMember;
        if (myInfo == null) {
            //拿不到自己的信息，就无法继续后续操作
            return;
        }
        // The confirmation toast shows only if the camera was marked open.
        if (myInfo.isOpenVideo()) {
            myInfo.setVideoAvailable(false);
            PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_camera_cl_ok));
        }
        // Own camera tile is removed by plain user id from every provider.
        for (VideoViewProvider listener : listeners) {
            listener.getVideoView().removeVideoView(String.valueOf(myInfo.getUserId()));
        }
        TRTCCloud cloud = LiveRoomManager.getInstance().trtcCloud;
        if (cloud != null) {
            // Resets to the front camera so the next opening starts from it.
            presenter.getRoomStatus().setFrontCamera(true);
            cloud.stopLocalPreview();
            final RtcMessage rtcMsg = RtcMessage.create(presenter.getRoomInfo(), "VMUTE", -1, false);
            // The VMUTE command is sent first; only on its success is the same message also sent
            // through sendRtcMessage, and a command failure is just logged.
            presenter.sendCommand(rtcMsg, new StopCameraHolder(this, rtcMsg) {
                @Override
                public void onSuccess(Object data) {
                    ICommandMessage cmd = (ICommandMessage) data;
                    LogFacade.errorWithTag(TAG, "stopLocalCamera sendCommandTrtc onSuccess");
                    presenter.sendRtcMessage(presenter.getRoomInfo(), rtcMsg, new StopCameraCallback(this));
                }

                @Override
                public void onError(String action, int errCode, String errInfo) {
                    LogFacade.errorWithTag(TAG, "stopLocalCamera sendCommandTrtc onError");
                }
            });
        }
    }

    @Override
    public void onMemberShareChanged(MeetingMember member, boolean isScreen, boolean available) {
        LogFacade.errorWithTag(TAG, "onMemberVideoAvailable member:" + member.toString() + "/isScreen:" + isScreen + "/available:" + available);
        // Share changes refetch the layout after 1000 ms rather than at once.
        ThreadUtils.mainHandler.postDelayed(updateLayoutTask, 1000);
    }

    @Override
    public void stopPreview() {
        // Stops every remote stream first, then closes local camera and share only where they are
        // on.
        TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
        if (trtcCloud != null) {
            trtcCloud.stopAllRemoteView();
        }
        if (presenter.getRoomStatus().isOpenLocalVideo()) {
            startPreview();
        }
        if (presenter.getRoomStatus().isDesktopSharing()) {
            resume();
        }
    }

    @Override
    public void toggleMute() {
        // Starts desktop sharing: it needs VSHAREON support and a closed camera, since both cannot
        // run together here.
        LogFacade.errorWithTag(TAG, "startShareDesktop");

        if (!RoomUtils.isMessageSupported(presenter.getRoomInfo(), "VSHAREON")) {
            String tips = RoomUtils.getErrorMessage(600603);
            PUIToast.showShortToast(tips);
            return;
        }
        if (presenter.getRoomStatus().isOpenLocalVideo()) {
            PUIToast.showShortToast(R.string.close_camera_first);
            return;
        }
        // Without a TRTC connection nothing happens and no toast is shown.
        if (presenter.getRoomStatus().isTrtcConnect()) {
            // Calls joinRoom with 2; capture begins only in the success callback.
            presenter.joinRoom(presenter.getRoomInfo(), 2, new Reporter<Ignored>() {
                @Override
                public void call(Ignored value) {
                    LogFacade.errorWithTag(TAG, "startCustomVideo");
                    TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
                    if (trtcCloud == null) return;
                    // Encoder rotation is fixed at 0 so the shared screen does not follow the
                    // device orientation.
                    trtcCloud.setVideoEncoderRotation(TRTCCloudDef.TRTC_VIDEO_ROTATION_0);
                    TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
                    // Screen share is encoded at 1280x720, resolution mode 1, 10 fps and 1200 kbps
                    // with resolution adjustment off, matching the 1280*720 sent in the VSHAREON
                    // extension.
                    videoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
                    videoEncParam.videoResolutionMode = 1;
                    videoEncParam.videoFps = 10;
                    videoEncParam.enableAdjustRes = false;
                    videoEncParam.videoBitrate = 1200;

                    TRTCCloudDef.TRTCScreenShareParams screenShareParams = new TRTCCloudDef.TRTCScreenShareParams();

                    trtcCloud.startScreenCapture(0, videoEncParam, screenShareParams);
                }

                @Override
                public void error(String errMsg) {
                    PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_camera_over));
                }

                // These Reporter hooks add nothing of their own and pass each status, check, list
                // and code to the matching CallbacksKt helper.
                @Override
                public void onStatus(int code, String errMsg) {
                    CallbacksKt.reportError(this, code, errMsg);
                }

                @Override
                public boolean isValid(String errMsg) {
                    return CallbacksKt.canHandle(this, errMsg);
                }

                @Override
                public boolean matches(String errMsg) {
                    return CallbacksKt.canRetry(this, errMsg);
                }

                @Override
                public void onList(List list) {
                    CallbacksKt.dispatchList(this, list);
                }

                @Override
                public boolean handleCode(int code, String errMsg) {
                    return CallbacksKt.canHandleCode(this, code, errMsg);
                }
            });
        }
    }

    /**
     * Builds a hidden message from this user to toUserId -1 and sends it through LiveRoomManager
     * with no callback, returning it so callers can also report it with sendRtcMessage.
     */
    public final RtcMessage sendCommand(String messageType, Callback2 callback2) {
        RoomInfo roomInfo = presenter.getRoomInfo();
        RtcMessage msg = new RtcMessage();
        msg.type = messageType;
        msg.fromUserId = roomInfo.userId;
        msg.isShow = false;
        msg.name = roomInfo.myName;
        msg.toUserId = -1;
        if ("VSHAREON".equals(messageType)) {
            //目前分辨率先按照1280*720传递
            JSONObject ext = new JSONObject();
            // For example user 42 gives ext {"vshareId":"42","resolution":"1280*720"} and chat
            // "42".
            ext.put("vshareId", String.valueOf(presenter.getRoomInfo().userId));
            ext.put("resolution", "1280*720");
            msg.ext = ext.toJSONString();
            msg.chat = String.valueOf(roomInfo.userId);
        }
        LiveRoomManager.getInstance().sendCommand(msg, null);
        return msg;
    }

    @Override
    public void resume() {
        // Stops screen capture only; share state and the VSHAREOFF command are left to
        // onScreenCaptureStopped.
        LogFacade.errorWithTag(TAG, "stopShareDesktop");
        if (LiveRoomManager.getInstance().trtcCloud != null) {
            LiveRoomManager.getInstance().trtcCloud.stopScreenCapture();
        }
    }

    @Override
    public void onScreenCaptureStarted() {
        LogFacade.errorWithTag(TAG, "onScreenCaptureStarted");
        // Announces the share, marks the live status as desktop sharing (1), then reports the same
        // message; a report error shows a toast and does not undo the status.
        RtcMessage msg = sendCommand("VSHAREON", null);
        LiveStatus liveStatus = presenter.getLiveStatus();
        liveStatus.setShareType(1); //修改直播间状态，1是桌面
        presenter.updateStatus(liveStatus);
        presenter.sendRtcMessage(presenter.getRoomInfo(), msg, new Reporter<Ignored>() {
            @Override
            public void call(Ignored value) {
                LogFacade.errorWithTag(TAG, "onScreenCaptureStarted reportAction call");
            }

            @Override
            public void error(String errMsg) {
                PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_camera_over));
            }

            @Override
            public void onStatus(int code, String errMsg) {
                CallbacksKt.reportError(this, code, errMsg);
            }

            @Override
            public boolean isValid(String errMsg) {
                return CallbacksKt.canHandle(this, errMsg);
            }

            @Override
            public boolean matches(String errMsg) {
                return CallbacksKt.canRetry(this, errMsg);
            }

            @Override
            public void onList(List list) {
                CallbacksKt.dispatchList(this, list);
            }

            @Override
            public boolean handleCode(int code, String errMsg) {
                return CallbacksKt.canHandleCode(this, code, errMsg);
            }
        });

    }

    @Override
    public void onScreenCaptureStopped(int reason) {
        LogFacade.errorWithTag(TAG, "onScreenCaptureStopped reason=" + reason);
        // Reapplies the engine configuration once capture has ended.
        LiveRoomManager roomManager = LiveRoomManager.getInstance();
        TRTCCloud cloudInstance = roomManager.trtcCloud;
        if (cloudInstance != null) {
            roomManager.configureCloud(cloudInstance);
        }
        // Removes the share tile from each provider, keyed by the plain user id.
        for (VideoViewProvider listener : listeners) {
            listener.getVideoView().removeVideoView(String.valueOf(presenter.getRoomInfo().userId));
        }
        RtcMessage msg = sendCommand("VSHAREOFF", null);
        // On success VideoRestartTask runs on the UI thread; a status callback only shows a toast.
        presenter.sendRtcMessage(presenter.getRoomInfo(), msg, new VideoRestartHolder(this) {
            @Override
            public void onStatus(int code, String errMsg) {
                PUIToast.showShortToast("stop Share Desktop error");
            }

            @Override
            public void call(Ignored value) {
                LogFacade.errorWithTag(TAG, "stopShareDesktop reportAction call success");
                ThreadUtils.runOnUiThread(new VideoRestartTask(this));
            }

            @Override
            public boolean isValid(String errMsg) {
                return CallbacksKt.canHandle(this, errMsg);
            }

            @Override
            public boolean matches(String errMsg) {
                return CallbacksKt.canRetry(this, errMsg);
            }

            @Override
            public void onList(List list) {
                CallbacksKt.dispatchList(this, list);
            }

            @Override
            public boolean handleCode(int code, String errMsg) {
                return CallbacksKt.canHandleCode(this, code, errMsg);
            }

            @Override
            public void error(String errMsg) {
                CallbacksKt.onFailure(this, errMsg);
            }
        });
        // Share type returns to 0 right away, without waiting for the VSHAREOFF report.
        LiveStatus liveStatus = presenter.getLiveStatus();
        liveStatus.setShareType(0); //修改直播间状态
        presenter.updateStatus(liveStatus);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        LogFacade.errorWithTag(TAG, "onUserVideoAvailable userId:" + userId + "/available:" + available);
        // All-digit ids update that user's router state, for example "1005" with available true
        // gives changeTrtcStatus(1005, "VUNMUTE"); any other id refetches the layout instead.
        if (CommonUtils.isDigits(userId)) {
            presenter.getRouter().changeTrtcStatus(Integer.valueOf(userId), available ? "VUNMUTE" : "VMUTE");
        } else {
            updateVideoLayout();
        }
    }

    /**
     * 用户说话音量大小提示回调
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // The volume list is passed unchanged to each provider; totalVolume is not used.
        for (VideoViewProvider listener : listeners) {
            listener.getVideoView().onVolumeChanged(userVolumes);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        // Only the local quality is read; a value of 5 or more shows the weak-network toast and a
        // warning log.
        int downQuality = trtcQuality.quality;
        if (downQuality >= 5) {
            PUIToast.showShortToast(R.string.rtc_network_weak);
            LogFacade.warn("网络质量：" + downQuality);
        }
    }

    @Override
    public void onError(int error, String errorMsg, Bundle extraInfo) {
        LogFacade.errorWithTag(TAG, error + " " + errorMsg + " " + extraInfo);
        // On this error capture is stopped and the engine reconfigured, the same steps
        // onScreenCaptureStopped starts with.
        if (error == -1308) {//屏幕采集错误
            TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
            if (trtcCloud != null) {
                trtcCloud.stopScreenCapture();
            }
            TRTCCloud cloudInstance = LiveRoomManager.getInstance().trtcCloud;
            if (cloudInstance != null) {
                LiveRoomManager.getInstance().configureCloud(cloudInstance);
            }
        }
    }

    @Override
    public void onVideoMute(ICommandMessage noticeMessage, boolean videoOpenStatus) {
        LogFacade.errorWithTag(TAG, "changeLocalPreviewByRemote videoOpenStatus:" + videoOpenStatus + "/msg:" + noticeMessage.getContentStr());
        if (videoOpenStatus) {//说明是vunmute 去打开摄像头
            if (presenter.getRoomInfo().userId == noticeMessage.getToUserId()) {//打开我自己的摄像头
                // A VUNMUTE aimed at this user and sent by this user opens the camera directly
                // through stop.
                if (presenter.getRoomInfo().userId == noticeMessage.getFromUserId()) {
                    stop();
                } else {
                    // When someone else asks, the user confirms in a dialog that closes itself
                    // after 10 s; the sure button runs DesktopShareClickListener.
                    TipsDialogBuilder builder = new TipsDialogBuilder();
                    builder.setTypeId("openLocalPreview");
                    builder.setTitle(Utils.getApp().getString(R.string.rtc_tips));
                    builder.setContent(TextUtils.isEmpty(noticeMessage.getName()) ? Utils.getApp().getString(R.string.rtc_admin_ps_open_camera)
                            : Utils.getApp().getString(R.string.rtc_admin_ps_open_camera_with_name, noticeMessage.getName()));
                    builder.setCancelTxt(Utils.getApp().getString(R.string.keep_off));
                    builder.setSureTxt(Utils.getApp().getString(R.string.rtc_sure));
                    builder.setSureListener(new DesktopShareClickListener(this));
                    builder.setAutoCancelTime(10 * 1000);
                    presenter.showDialog(builder);
                }
            } else if (presenter.getRoomInfo().userId == noticeMessage.getFromUserId()) {
                // A VUNMUTE this user sent to another user also calls stop, opening this user's
                // own camera.
                stop();
            }
        } else {//关闭摄像头
            if (presenter.getRoomInfo().userId == noticeMessage.getToUserId()) {//关闭我自己的摄像头
                // Closing always goes through startPreview, which closes the camera; the toast
                // says whether this user or the sender did it.
                startPreview();
                if (presenter.getRoomInfo().userId == noticeMessage.getFromUserId()) {
                    PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_camera_cl_ok));
                } else {
                    PUIToast.showShortToast(TextUtils.isEmpty(noticeMessage.getName()) ? Utils.getApp().getString(R.string.rtc_vmuted_by_admin) :
                            Utils.getApp().getString(R.string.rtc_vmuted_by_admin_with_name, noticeMessage.getName()));
                }
            } else if (presenter.getRoomInfo().userId == noticeMessage.getFromUserId()) {
                // A VMUTE this user sent to another user also calls startPreview, closing this
                // user's own camera.
                startPreview();
            }
        }
    }

    @Override
    public void stop() {
        // Opens the local camera: calls joinRoom with 1 and does the rest only in the success
        // callback.
        LogFacade.errorWithTag(TAG, "openLocalCamera");
        presenter.joinRoom(presenter.getRoomInfo(), 1, new Reporter<Ignored>() {
            @Override
            public void call(Ignored value) {
                // VUNMUTE support and camera permission are checked after joining, each failing
                // with a toast and no further change.
                if (!RoomUtils.isMessageSupported(presenter.getRoomInfo(), "VUNMUTE")) {
                    String tips = RoomUtils.getErrorMessage(600603);
                    PUIToast.showShortToast(tips);
                    return;
                }
                if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                    PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_ps_permiss_camera));
                    return;
                }
                // The success toast is shown before it is known whether the engine exists.
                PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_camera_op_ok));
                MeetingMember myInfo = presenter.getRouter().selfMember;
                // Own member is marked available up front; if the engine turns out to be missing
                // it is set back to unavailable.
                if (myInfo != null) {
                    myInfo.setVideoAvailable(true);
                }
                TRTCCloud cloud = LiveRoomManager.getInstance().trtcCloud;
                if (cloud != null) {
                    LogFacade.errorWithTag(TAG, "startVideo videoView != null--->startLocalPreview");
                    // The VUNMUTE is sent through sendRtcMessage, and StartVideoCallback receives
                    // this instance and the message.
                    final RtcMessage rtcMsg = RtcMessage.create(presenter.getRoomInfo(), "VUNMUTE", -1, false);
                    presenter.sendRtcMessage(presenter.getRoomInfo(), rtcMsg, new StartVideoCallback(VideoCase.this, rtcMsg));
                } else {
                    if (myInfo != null) {
                        myInfo.setVideoAvailable(false);
                    }
                }
            }

            @Override
            public void error(String errMsg) {
                PUIToast.showShortToast(Utils.getApp().getString(R.string.rtc_camera_over));
            }

            @Override
            public void onStatus(int code, String errMsg) {
                CallbacksKt.reportError(this, code, errMsg);
            }

            @Override
            public boolean isValid(String errMsg) {
                return CallbacksKt.canHandle(this, errMsg);
            }

            @Override
            public boolean matches(String errMsg) {
                return CallbacksKt.canRetry(this, errMsg);
            }

            @Override
            public void onList(List list) {
                CallbacksKt.dispatchList(this, list);
            }

            @Override
            public boolean handleCode(int code, String errMsg) {
                return CallbacksKt.canHandleCode(this, code, errMsg);
            }
        });
    }

    @Override
    public void setViewProvider(VideoViewProvider videoViewProvider) {
        // A duplicate provider is ignored, so each provider gets every update once.
        if (!listeners.contains(videoViewProvider)) {
            listeners.add(videoViewProvider);
        }
    }

    @Override
    public void removeViewProvider(VideoViewProvider videoViewProvider) {
        // Removing a provider that is not registered changes nothing.
        listeners.remove(videoViewProvider);
    }

    @Override
    public VideosLayoutParams getLayoutParams() {
        return layoutParams;
    }

    public final void updateVideoLayout() {
        RoomInfo roomInfo = presenter.getRoomInfo();
        // With no room info there is no room id to query, so no request is made.
        if (roomInfo == null) {
            return;
        }
        // A new Retrofit is built on each call; converters are tried in the order added, so the
        // empty-body converter runs before JSON and scalars.
        Retrofit retrofit = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        // Bodies without data are filtered out, so onNext sees only real layouts; the request runs
        // on the IO scheduler and results arrive on the main thread.
        Observable<VideosLayoutParams.Layout> observable = retrofit.create(CasterApi.class).queryLayout(roomInfo.rtcRoomId)
                .filter(body -> body.data != null).map(body -> body.data)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ErrorSubscriber<VideosLayoutParams.Layout> subscriber = new ErrorSubscriber<VideosLayoutParams.Layout>() {
            @Override
            public void onError(Throwable throwable) {
                // Failures are only logged and the previous layout stays on screen.
                LogFacade.errorWithTag(TAG, "LiveGuestVideoCase queryLiveCasterInfo2 fail");
            }

            @Override
            public void onNext(VideosLayoutParams.Layout layout) {
                if (layout != null) {
                    LogFacade.errorWithTag(TAG, "updateVideoLayout layout:" + layout.toString());
                    // Members must be attached before subVideoGroup, because subVideo skips any
                    // order without a member tag.
                    VideosLayoutParams videosLayoutParams = VideosLayoutParams.configVideosLayoutParams(layout);
                    updateVideoMemberConfig(videosLayoutParams);
                    subVideoGroup(videosLayoutParams);
                }
            }
        };
        observable.subscribe(subscriber);
        // Registers the subscription under this instance.
        CommonUtils.addDisposable(subscriber, this);
    }

    /**
     * 给模块中的VideoOrder对象关联MeetMember
     */
    private void updateVideoMemberConfig(VideosLayoutParams videosLayoutParams) {
        //建立videosLayoutParams与RemoteUser的关联关系
        LogFacade.errorWithTag(TAG, "updateVideoMemberConfig videosLayoutParams:" + videosLayoutParams.toString());
        LogFacade.errorWithTag(TAG, "updateVideoMemberConfig size:" + presenter.getRouter().guestMembers.size() + "/GuestMembers:" + presenter.getRouter().guestMembers.toString());
        // Every guest whose user id matches an order becomes its tag; a screen-share order also
        // sets the member's share id and share flag so subVideo treats that member as sharing.
        // Orders with no matching guest keep no tag.
        for (VideosLayoutParams.VideoOrder videoOrder : videosLayoutParams.getConfigVideos()) {
            for (MeetingMember member : presenter.getRouter().guestMembers) {
                if (member.getUserId() == videoOrder.userId) {
                    videoOrder.setTag(member);

                    //根据视频布局参数更新用户辅流状态
                    if (videoOrder.isScreenShare()) {
                        member.setRealVShareUserId(videoOrder.getRealVideoId());
                        member.setIsvshare(true);
                    }
                }
            }
        }
    }

    /**
     * Compares the new layout with the current one. Entries in both are re-subscribed, old-only
     * entries are unsubscribed, new-only entries are subscribed, and each provider then redraws.
     * For example old [A, B] and new [B, C] gives A unsubscribed, B re-subscribed and C
     * subscribed.
     */
    private void subVideoGroup(VideosLayoutParams videosLayoutParams) {
        LogFacade.errorWithTag(TAG, "subVideoGroup " + videosLayoutParams.toString());
        List<VideosLayoutParams.VideoOrder> reSubOrders = new ArrayList<>();
        // A copy, so matched entries can be removed without touching the new layout's own list.
        List<VideosLayoutParams.VideoOrder> subOrders = new ArrayList<>(videosLayoutParams.getConfigVideos());
        //然后判断需要移除谁
        for (int i = layoutParams.getSelectedVideoSize() - 1; i >= 0; i--) {
            // Only the first getSelectedVideoSize entries of the old list are compared, walked
            // from the end so removals leave the lower indexes valid.
            VideosLayoutParams.VideoOrder localVideoOrder = layoutParams.getConfigVideos().get(i);
            boolean needRemoveLocal = false;
            for (int j = subOrders.size() - 1; j >= 0; j--) {
                //还有就是大小流的事情
                VideosLayoutParams.VideoOrder order = subOrders.get(j);
                if (localVideoOrder.isSame(order)) {//说明要订阅的是当前的这个流，不能取消订阅，因为没变化
                    TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;

                    // Stream size is only adjusted for camera videos outside the average layout.
                    // Losing first place switches to the small stream, and gaining it switches to
                    // the big one.
                    if (!videosLayoutParams.isAverage() && order.isOpenVideo() && trtcCloud != null) {
                        if (localVideoOrder.isFirstFrame() && !order.isFirstFrame()) {//本地的是第一帧，新的不是第一帧，切换为小流
                            trtcCloud.setRemoteVideoStreamType(order.getRealVideoId(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL);
                        }
                        if (!localVideoOrder.isFirstFrame() && order.isFirstFrame()) {//本地的不是第一帧，新的是第一帧，切换为大流
                            trtcCloud.setRemoteVideoStreamType(order.getRealVideoId(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                        }
                    }
                    // A matched entry leaves both lists, so what remains in subOrders is new and
                    // what remains in the old list is gone.
                    subOrders.remove(j);
                    reSubOrders.add(order);
                    needRemoveLocal = true;
                    break;
                }
            }
            if (needRemoveLocal) {
                layoutParams.getConfigVideos().remove(localVideoOrder);
            }
        }
        // Taken from the old list after matches are removed, so it holds exactly the videos to
        // stop.
        List<VideosLayoutParams.VideoOrder> unSubOrders = new ArrayList<>(layoutParams.getConfigVideos());
        List<VideosLayoutParams.VideoOrder> addSubOrders = new ArrayList<>(subOrders);
        // Replaced before any subscribing, so isBigStream and the fill mode in subVideo read the
        // new layout.
        layoutParams = videosLayoutParams;
        //取消订阅
        for (VideosLayoutParams.VideoOrder unSubOrder : unSubOrders) {
            // Unsubscribing runs before subscribing, so a view is released before a new one might
            // take its place.
            for (VideoViewProvider listener : listeners) {
                VideoLayoutView layoutView = listener.getVideoView();
                unSubVideo(unSubOrder, layoutView);
            }
        }
        //订阅不重复的
        for (VideosLayoutParams.VideoOrder reSubOrder : reSubOrders) {
            for (VideoViewProvider listener : listeners) {
                VideoLayoutView layoutView = listener.getVideoView();
                String realVideoId = reSubOrder.getRealVideoId();
                if (!TextUtils.isEmpty(realVideoId)) {
                    // An existing view is reused so a kept video does not flicker; if this
                    // provider has none, subVideo creates one.
                    TXCloudVideoView videoView = layoutView.findVideoView(realVideoId);
                    if (videoView == null) {
                        //传null表示重新订阅
                        subVideo(null, reSubOrder, listener.getVideoView(), layoutParams.isBigStream(reSubOrder));
                    } else {
                        // Orders with an empty video id are skipped above, as unSubVideo and
                        // subVideo would do anyway.
                        subVideo(videoView, reSubOrder, listener.getVideoView(), layoutParams.isBigStream(reSubOrder));
                    }
                }
            }
        }
        //订阅未订阅的所有视频，需要注意顺序
        for (VideosLayoutParams.VideoOrder subOrder : addSubOrders) {
            for (VideoViewProvider listener : listeners) {
                // New videos are subscribed in the layout's order, so views are created in display
                // order.
                subVideo(null, subOrder, listener.getVideoView(), layoutParams.isBigStream(subOrder));
            }
        }

        for (VideoViewProvider listener : listeners) {
            // Each provider lays out its views after all subscription changes are done.
            listener.getVideoView().updateLayout(layoutParams);
        }
    }


    private void unSubVideo(VideosLayoutParams.VideoOrder videoOrder, VideoLayoutView layoutView) {
        LogFacade.errorWithTag(TAG, "unSubVideo order:" + videoOrder.toString());
        String realVideoId = videoOrder.getRealVideoId();
        // An order without a video id has no view or stream to stop.
        if (TextUtils.isEmpty(realVideoId)) {
            return;
        }
        layoutView.removeVideoView(realVideoId);

        TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
        if (trtcCloud != null) {
            // Remote ids ending in -VSHARE are screen shares: the suffix is removed to get the
            // engine user id and the SUB stream is stopped, so "1005-VSHARE" stops ("1005", SUB).
            // Other ids stop the BIG stream.
            if (videoOrder.userId != presenter.getRoomInfo().userId) {
                if (realVideoId.contains("-VSHARE")) {
                    realVideoId = realVideoId.replace("-VSHARE", "");
                    trtcCloud.stopRemoteView(realVideoId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                } else {
                    trtcCloud.stopRemoteView(realVideoId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            } else {
                // For this user, only a camera order stops the local preview, and only while the
                // camera is marked open.
                if (videoOrder.isOpenVideo()) {
                    //关闭本地画面
                    if (presenter.getRoomStatus().isOpenLocalVideo()) {
                        trtcCloud.stopLocalPreview();
                    }
                }
            }
        }
    }

    public final int getScreenRotation() {
        // Falls back to the top activity when the presenter has none.
        Activity activity = presenter.getActivity();
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        return ScreenUtils.getScreenRotation(activity);
    }

    public void subVideo(TXCloudVideoView videoView, VideosLayoutParams.VideoOrder videoOrder, VideoLayoutView layoutView, boolean isBigStream) {
        LogFacade.errorWithTag(TAG, "subVideo order:" + videoOrder.toString());
        // Only orders with an attached member are drawn; a member with only a share open still
        // counts.
        MeetingMember memberInfo = videoOrder.getTag();
        if (memberInfo != null) {
            if (memberInfo.isOpenVideo() || memberInfo.isIsvshare()) {//还有可能只是辅流开启
                String realVideoId = videoOrder.getRealVideoId();
                TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
                // With no video id or no engine nothing is created.
                if (TextUtils.isEmpty(realVideoId) || trtcCloud == null) {
                    return;
                }
                // A null view asks the layout view for a new one, which it may also fail to make.
                if (videoView == null) {
                    videoView = layoutView.createVideoView(memberInfo, videoOrder, realVideoId);
                }
                if (videoView != null) {
                    // For this user's own camera the mirror follows the front flag and the engine
                    // is reconfigured before the preview starts; if the camera is marked closed
                    // the preview is stopped.
                    if (videoOrder.userId == presenter.getRoomInfo().userId) {
                        //本地画面直接切
                        if (videoOrder.isOpenVideo()) {
                            if (presenter.getRoomStatus().isOpenLocalVideo()) {
                                if (presenter.getRoomStatus().isFrontCamera()) {
                                    trtcCloud.setVideoEncoderMirror(true);
                                } else {
                                    trtcCloud.setVideoEncoderMirror(false);
                                }
                                getScreenRotation();
                                LiveRoomManager.getInstance().configureCloud(trtcCloud);
                                trtcCloud.startLocalPreview(presenter.getRoomStatus().isFrontCamera(), videoView);
                            } else {
                                trtcCloud.stopLocalPreview();
                            }
                        }
                    } else {
                        // Layout mode 3 always uses FIT. Mode 4, or any camera video in other
                        // modes, uses FILL, and screen shares elsewhere use FIT. For example a
                        // share in mode 2 gets FIT and a camera in mode 2 gets FILL.
                        int fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT;//先设置视频的填充模式
                        if (layoutParams.getLayoutMode() != 3
                                && (layoutParams.getLayoutMode() == 4 || videoOrder.isOpenVideo())) {
                            //TRTC_VIDEO_RENDER_MODE_FIT 图像长边填满 view（屏幕适配中的 AdjustViewBounds ），可能有黑边。
                            //TRTC_VIDEO_RENDER_MODE_FILL 图像铺满 view（屏幕适配中的 CenterCrop ），可能有部分被裁减。
                            fillMode = TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL;
                        }
                        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
                        // A -VSHARE id is played as the owner's SUB stream with the suffix
                        // removed; any other id is played as the BIG stream.
                        if (realVideoId.contains("-VSHARE")) {
                            String shareUserId = realVideoId.replace("-VSHARE", "");
                            params.fillMode = fillMode;
                            trtcCloud.setRemoteRenderParams(shareUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, params);
                            trtcCloud.setRemoteVideoStreamType(shareUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                            trtcCloud.startRemoteView(shareUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, videoView);
                        } else {
                            params.fillMode = fillMode;
                            trtcCloud.setRemoteRenderParams(realVideoId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, params);
                            trtcCloud.setRemoteVideoStreamType(realVideoId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                            trtcCloud.startRemoteView(realVideoId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView);
                        }
                    }
                    // The view is tagged with its video id twice, once as the plain tag and once
                    // under the user-id key, before it is added to the layout view.
                    videoView.setTag(realVideoId);
                    videoView.setTag(R.id.lib_live_video_view_user_id, realVideoId);
                    layoutView.addVideoView(videoView);
                }
            }
        }
    }
}
