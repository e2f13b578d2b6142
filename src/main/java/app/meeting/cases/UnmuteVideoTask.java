/*
 * Turns on local video for MeetingVideoCase using the room info captured when the task was posted.
 * It marks the local member as video-available, then resolves that member's view and TRTC; if
 * either is missing it reverts the flag and stops. Otherwise it sets up beauty and encoder
 * rotation, posts StartPreviewTask, sends VUNMUTE, sets openLocalVideo in the shared status and
 * hands both the view and the status to the case's view.
 */
package app.meeting.cases;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.active.beauty.Beauty;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.calendar.EncryptedPrefs;
import app.im.tim.MeetingRoom;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import app.meeting.listener2.StringRes2;
import midavex.api.RoomUtils;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import rtc.api.command.RtcMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

/**
 * Turns the local camera back on: applies the cached beauty settings and encoder rotation,
 * starts the preview and announces {@code VUNMUTE}.
 */
public final class UnmuteVideoTask implements Runnable {

    public final MeetingVideoCase owner;
    public final RoomInfo roomInfo;

    public UnmuteVideoTask(
            MeetingVideoCase owner,
            RoomInfo roomInfo) {
        this.owner = owner;
        this.roomInfo = roomInfo;
    }

    @Override
    public final void run() {
        MeetingVideoCase owner = this.owner;
        RoomInfo roomInfo = this.roomInfo;

        Objects.requireNonNull(owner);

        if (!RoomUtils.isMessageSupported(roomInfo, "VUNMUTE")) {

            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));

            return;
        }

        // The success toast is shown before the view and TRTC checks, so it appears even when
        // those checks end the task early.
        PUIToast.showShortToast(StringRes2.rtc_camera_op_ok);

        MeetingMember memberById = MeetingRoom.getInstance().getMemberById(roomInfo.userId);

        if (memberById != null) {

            memberById.setVideoAvailable(true);
        }

        // memberById may be null here and is passed to getMemberVideoView as it is.
        TXCloudVideoView videoView = owner.view.getMemberVideoView(memberById);

        TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        MeetingStatus meetingStatus = MeetingRoom.getInstance().meetingStatus;
        // Undoes the flag set above, so the member is not left marked as having video.
        if (videoView == null || trtcCloud == null) {

            if (memberById != null) {

                memberById.setVideoAvailable(false);
            }

            return;
        }

        LogFacade.errorWithTag("Loong/VideoCase", "videoView != null--->startLocalPreview");

        TXBeautyManager beautyManager = trtcCloud.getBeautyManager();
        if (beautyManager != null) {

            beautyManager.setBeautyStyle(1);

            // The saved selection is stored as JSON; an empty value leads to the zero levels
            // below.
            String decryptedString = EncryptedPrefs.InstanceHolder.instance.getDecryptedString(
                    "beauty_selected_cache", "");

            Beauty beauty;
            if (decryptedString.length() == 0) {

                LogFacade.info(Intrinsics.stringPlus("beauty_selected_cache", " : null"));

                beauty = null;
            } else {

                LogFacade.info("beauty_selected_cache : " + decryptedString);

                beauty = JSON.parseObject(decryptedString, Beauty.class);
            }

            if (beauty != null) {

                // Each stored level goes through Beauty.levelToFloatValue to get the float the
                // beauty manager takes.
                beautyManager.setBeautyLevel(Beauty.levelToFloatValue(beauty.beautyLevel));

                beautyManager.setWhitenessLevel(Beauty.levelToFloatValue(beauty.whitenessLevel));

                beautyManager.setRuddyLevel(Beauty.levelToFloatValue(beauty.ruddyLevel));
            } else {

                beautyManager.setBeautyLevel(0.0F);

                beautyManager.setWhitenessLevel(0.0F);

                beautyManager.setRuddyLevel(0.0F);
            }
        }

        MeetingRoom room = MeetingRoom.getInstance();
        Activity rtcActivity = owner.view.getRtcActivity();

        Objects.requireNonNull(room);

        // Falls back to the top activity when the case has none; with neither, the encoder
        // rotation is left unchanged.
        if (rtcActivity == null) rtcActivity = ActivityUtils.getTopActivity();

        if (rtcActivity != null) {

            int screenRotation = ScreenUtils.getScreenRotation(rtcActivity);
            // Only a 180-degree screen gives encoder rotation 2; 0, 90 and 270 all give 0.
            if (screenRotation != 0) {

                if (screenRotation != 180) {

                    trtcCloud.setVideoEncoderRotation(0);
                } else { // screenRotation == 180

                    trtcCloud.setVideoEncoderRotation(2);
                }
            } else {

                trtcCloud.setVideoEncoderRotation(0);
            }
        }

        MeetingRoom.getInstance().setExperimentalVideoParams(trtcCloud);

        trtcCloud.setLocalViewFillMode(0);

        // The preview start and its timeout monitor run through the case's main handler, using the
        // view, TRTC and status resolved here.
        owner.mainHandler.post(new StartPreviewTask(owner, trtcCloud, meetingStatus, videoView));

        RtcMessage message = RtcMessage.create(roomInfo, "VUNMUTE", roomInfo.userId, false);

        MeetingRoom.getInstance().sendAndDispatch(message);

        // This same shared status object, with openLocalVideo set, is what setMeetingStatus
        // receives below.
        meetingStatus.setOpenLocalVideo(true);

        owner.view.setShareView(videoView);

        owner.view.setMeetingStatus(meetingStatus);

        CollectionUtils2.reportEvent("VUNMUTE");
    }
}
