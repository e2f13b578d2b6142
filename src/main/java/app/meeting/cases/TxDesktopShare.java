/*
 * Runs one desktop-share session on top of the Tencent RTC room held by the MeetingRoom singleton,
 * and shares its trtcCloud, meetingStatus and roomInfo with the rest of the app. onRoomInfo starts
 * local screen capture with encoder settings sized to the clamped resolution, and onRefresh stops
 * that capture and announces VSHAREOFF. onMeetingJoined shows someone else's share: speakers get a
 * TRTC remote view, and other roles get the FLV output through TxVideoPlayerManager. onMeetingEnd
 * tears the display down, and onMeetingStart lets an admin close the share over HTTP and then poll
 * the share status. onCreate must run first, because it registers this object as the view's
 * presenter.
 */
package app.meeting.cases;

import android.graphics.Point;
import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.DeprecatedTRTCCloud;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.data.MeetingStatus;
import com.selmetix.midavex.network.Ignored;

import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;
import meeting.view.contract.MeetingPresenterView;
import meeting.view.contract.ZoomView;
import app.meeting.timer.MeetingPresenter;
import app.meeting.timer.RtcViewDelegate;
import app.meeting.timer.VideoFrameTimeoutMonitor;
import app.log.LogFacade;
import app.store.ScreenUtils2;
import app.callback.Reporter;
import app.log2.CollectionUtils2;
import app.lifecycle.PlayerLifecycleHelper;
import app.media.MediaHelper;
import app.site.config.SiteConfig;
import midavex.api.RoomUtils;
import rtc.meeting.RoomManager;

import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class TxDesktopShare implements MeetingPresenterView {
    public ZoomView view;
    public MeetingPresenter presenter;
    public TxVideoPlayerManager player;
    /**
     * Capped in the constructor so that neither side exceeds 1920. It supplies the encoder width
     * and height and the size reported with VSHAREON.
     */
    public Point resolution;


    public TxDesktopShare(ZoomView view, MeetingPresenter presenter) {
        this.presenter = presenter;
        this.player = presenter.livePlayerManager;
        this.view = view;
        // No copy is made, so the clamping below writes into the presenter's own screenSize Point.
        // When that is null, the view must be an RtcViewDelegate so the screen size can be read
        // from its activity.
        this.resolution = this.presenter.screenSize;
        if (resolution == null) {
            resolution = ScreenUtils2.getScreenSize(((RtcViewDelegate) view).getRtcActivity());
        }
        LogFacade.infoWithTag("Meeting/TxDesktopShare", "before calculateMaxResolution sw: " + resolution.x + " sh: " + resolution.y);

        // The width is clamped first and the height scales with it, using integer division.
        // Example: 2560x1440 gives y = 1440*1920/2560 = 1080, so the result is 1920x1080.
        if (resolution.x > 1920) {
            resolution.y = resolution.y * 1920 / resolution.x;
            resolution.x = 1920;
        }

        // Runs after the width clamp, so a tall screen is reduced here. Example: 1080x2400 gives x
        // = 1080*1920/2400 = 864, so the result is 864x1920.
        if (resolution.y > 1920) {
            resolution.x = resolution.x * 1920 / resolution.y;
            resolution.y = 1920;
        }
        LogFacade.infoWithTag("Meeting/TxDesktopShare", "calculateMaxResolution sw: " + resolution.x + " sh: " + resolution.y);
    }

    @Override
    public void onMeetingStart() {
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // Only an admin with room info may close the share; anyone else returns before the loading
        // indicator appears.
        if (roomInfo == null || !roomInfo.isAdmin) {
            return;
        }
        presenter.showLoading();
        // Both callbacks hide the loading shown above. On success a PollTask is run through
        // runIfAttached so the share status is fetched again; on failure the user sees an
        // operation-failed toast.
        Reporter<Ignored> reporter = new Reporter<Ignored>() {
            @Override
            public void call(Ignored response) {
                presenter.hideLoading();
                presenter.runIfAttached(new PollTask(TxDesktopShare.this));
            }

            @Override
            public void error(String message) {
                presenter.hideLoading();
                PUIToast.showShortToast(StringRes2.rtc_op_fail);

            }
        };

        try {
            JSONObject jo = new JSONObject();
            jo.put("adminUserId", roomInfo.userId);
            jo.put("meetingId", roomInfo.rtcRoomId);
            // Posts the admin's user id and the RTC room id to the close-share endpoint as a JSON
            // body.
            final String hostUrl = SiteConfig.getApiUrl("/meetingAction/adminCloseShare");
            MediaHelper.postForm(reporter, hostUrl, jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRoomInfo(RoomInfo roomInfo) {
        // Without VSHAREON support the user gets the message for code 600603 and capture never
        // starts.
        boolean support = RoomUtils.isMessageSupported(roomInfo, "VSHAREON");
        if (!support) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }
        // SDK屏幕共享
        if (RoomManager.getInstance().roomStatus.isTrtcConnect()) {
            TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
            if (trtcCloud != null) {
                TRTCCloudDef.TRTCVideoEncParam encParams = new TRTCCloudDef.TRTCVideoEncParam();
                encParams.videoResolution = 112;
                encParams.videoResolutionMode = 1;
                encParams.videoFps = 15;
                encParams.enableAdjustRes = false;  //不随带宽调整分辨率
                encParams.videoBitrate = 2000; //并且2M码率
                trtcCloud.setVideoEncoderParam(encParams);
                // After the base encoder settings, the experimental setVideoEncodeParamEx call
                // repeats the fps and bitrate and adds an explicit width and height taken from
                // resolution.
                com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                jsonObject.put("api", "setVideoEncodeParamEx");
                com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                params.put("videoFps", 15);
                params.put("videoBitrate", 2000);
                params.put("videoWidth",resolution.x);
                params.put("videoHeight", resolution.y);
                jsonObject.put("params", params);
                trtcCloud.callExperimentalAPI(jsonObject.toJSONString());
                // The frame watchdog is registered as a room listener and its timeout task fires
                // after 10 s, reporting to ScreenShareListener.INSTANCE. It is scheduled before
                // capture starts so that the window covers capture startup.
                VideoFrameTimeoutMonitor timeoutMonitor = new VideoFrameTimeoutMonitor(ScreenShareListener.INSTANCE);
                MeetingRoom.addListener(timeoutMonitor);
                timeoutMonitor.timer.schedule(timeoutMonitor.timeoutTask, 10000L);
                TRTCCloudDef.TRTCScreenShareParams screenShareParams = new TRTCCloudDef.TRTCScreenShareParams();
                // The big stream is unmuted before capture starts on that same stream, using
                // default share parameters.
                trtcCloud.muteLocalVideo(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false);
                trtcCloud.startScreenCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, null, screenShareParams);
            }
        }
    }

    @Override
    public void onMeetingJoined(MeetingRoomInfo roomInfo, MeetingMember fromMember, String userId) {
        LogFacade.infoWithTag("Meeting/TxDesktopShare", "startWatch userId:" + userId + "/roomInfo:" + roomInfo.toString());
        LogFacade.infoWithTag("Meeting/TxDesktopShare", "startWatch fromMember:" + (fromMember == null ? "null" : fromMember.toString()));
        MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
        if (roomInfo.isSpeakerRole()) {
            DeprecatedTRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
            // The share type is set before the connection check, so the status changes even when
            // the method returns early without showing the view.
            status.setShareType(3);
            if (trtcCloud == null || !status.isTrtcConnect()) {
                LogFacade.infoWithTag("Meeting/TxDesktopShare", "startWatch error trtcCloud is " + (trtcCloud == null) + " trtc state =" + status.isTrtcConnect());
                return;
            }
            // Scaling is allowed and the remote user's stream is rendered into the content view,
            // which must be a TXCloudVideoView.
            view.getScale().setAllowScale(true);
            // 设置视频画面填充模式
            trtcCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
            // 设置远端画面显示在 videoView 上
            trtcCloud.startRemoteView(userId, (TXCloudVideoView) view.getContentView());
            view.setMeetingStatus(status);
            view.show();
        } else {
            // Non-speakers pull the meeting output URL through the player, with the presenter
            // acting as its PlayerListener. The view is not shown here.
            player.preparePlayer(roomInfo.getMeetingOutputURL(), (TXCloudVideoView) view.getContentView(), presenter);
            status.setShareType(3);
        }
    }

    @Override
    public void onMeetingEnd() {
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // Remote views are stopped only under the same conditions onMeetingJoined uses to start
        // them: speaker role with TRTC connected.
        if (roomInfo != null && roomInfo.isSpeakerRole() && RoomManager.getInstance().roomStatus.isTrtcConnect()) {
            if (MeetingRoom.getInstance().trtcCloud != null) {
                MeetingRoom.getInstance().trtcCloud.stopAllRemoteView();
            }
        }
        MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
        status.setShareType(0);
        View videoView = view.getContentView();
        // 结束回看时，屏幕恢复1x，坐标恢复至中心点
        if (videoView != null) {
            try {
                videoView.setScaleX(1.0f);
                videoView.setScaleY(1.0f);
                videoView.setTranslationX(0.0f);
                videoView.setTranslationY(0.0F);
            } catch (Exception e) {
            }
        }
        view.setMeetingStatus(status);
        view.hide();
    }

    @Override
    public void onRefresh() {
        LogFacade.e("SHARE_DEBUG", "TxDesktopShare stopShareDesktop");
        // The cloud is read before reconfigureTrtcCloud and that same reference is later passed to
        // setExperimentalVideoParams. Capture is stopped before the share type is reset and
        // VSHAREOFF is sent.
        TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        if (trtcCloud != null) {
            trtcCloud.stopScreenCapture();
        }
        MeetingRoom.getInstance().reconfigureTrtcCloud();
        MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
        status.setShareType(0);
        view.setMeetingStatus(status);
        notifyShareState("VSHAREOFF");
        MeetingRoom.getInstance().setExperimentalVideoParams(trtcCloud);
    }

    @Override
    public void onCommand(ICommandMessage data, boolean isSupport) {
        // Scaling is enabled for every command, but the view is refreshed and shown only when the
        // command is supported.
        view.getScale().setAllowScale(true);
        if (isSupport) {
            MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
            view.setMeetingStatus(status);
            view.show();
        }
    }

    /** After an admin closed a share: the room's share status is asked again, so the views follow it. */
    public void poll() {
        MeetingRoomInfo info = MeetingRoom.getInstance().roomInfo;
        if (info != null) {
            MeetingPresenter.queryShareStatus(presenter, info);
        }
    }

    /**
     * For VSHAREON, the share status is reported with the user id and a "width*height" string such
     * as "1920*1080"; any other type is reported as a plain event. Both cases then send the type
     * as an IM room message, and nothing happens at all without room info.
     */
    public void notifyShareState(String type) {
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo != null) {
            if ("VSHAREON".equals(type)) {
                String resolutionStr = resolution.x + "*" + resolution.y;
                CollectionUtils2.reportShareStatus(type, String.valueOf(roomInfo.userId), resolutionStr);
            } else {
                CollectionUtils2.reportEvent(type);
            }
            RtcMessage message = RtcMessage.create(roomInfo, type, "" + roomInfo.userId, false);
            MeetingRoom.getInstance().sendImMessage(message, null);
        }
    }


    @Override
    public void onCreate() {
        view.setPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Stops and releases every player the manager holds.
        player.releasePlayer();
    }

    @Override
    public void onPause() {
        // Pause and resume handling is handed to PlayerLifecycleHelper together with this object.
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override
    public void onResume() {
        PlayerLifecycleHelper.handleResume(this);
    }
}
