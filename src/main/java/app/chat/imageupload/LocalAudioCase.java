/*
 * Controls the local microphone in a live room and keeps the room's speaking state in step with
 * it. onEnter mutes and onExit unmutes. Each needs a TRTC connection and support for the command.
 * It then either mutes or unmutes the TRTC engine and reports the change, or, on dev device
 * models, sends the command and sets the speaking flag at once. Remote MUTE and UNMUTE commands
 * arrive through onMute, and TRTC audio-availability events through onUserAudioAvailable. Both end
 * in router and LiveStatus updates.
 */
package app.chat.imageupload;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import j.k.h.e.o0.liveroom.LiveRoomView;
import j.k.h.e.o0.liveroom.RoomStateView;
import app.common.CommonUtils;
import app.lifecycle.PlayerLifecycleHelper;
import app.live.nav.StringResources;
import app.live.roadshow.member.state.LiveRoomListener;
import app.live.roadshow.member.state.LiveRoomManager;
import app.log.LogFacade;
import app.site.config.SiteConfig;
import app.util.AppUtils2;
import midavex.api.RoomUtils;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;

public class LocalAudioCase extends LiveRoomListener implements RoomStateView {
    public LiveRoomView roomController;

    public LocalAudioCase(final LiveRoomView roomController) {
        this.roomController = roomController;
    }

    /**
     * Starts the report chain: sendCommand, then AudioCaseHolder.onSuccess sends the message as an
     * RTC message, then AudioStatusCallback posts a SpeakingStatusTask that sets speaking from the
     * message type. Speaking changes only after both steps succeed.
     */
    public final void sendAudioStatusCommand(final RtcMessage message) {
        LogFacade.errorWithTag("Loong/ILiveAudioCase", AppUtils2.newBuilderWith("sendShareStatus message:").append(message.toString()).toString());
        this.roomController.sendCommand(message, new AudioCaseHolder(this, message));
    }

    /** Reports the share status once the command has gone out. */
    public static class AudioCaseHolder implements Callback2 {
        public final LocalAudioCase audioCase;
        public final RtcMessage message;

        public AudioCaseHolder(final LocalAudioCase audioCase, final RtcMessage message) {
            this.audioCase = audioCase;
            this.message = message;
        }

        @Override
        public void onSuccess(final Object o) {
            final ICommandMessage commandMessage = (ICommandMessage) o;
            final LiveRoomView roomController = this.audioCase.roomController;
            roomController.sendRtcMessage(roomController.getRoomInfo(), this.message, new AudioStatusCallback(this));
        }

        /**
         * Command errors end the chain here: no RTC report is sent and the speaking state is
         * unchanged.
         */
        @Override
        public void onError(final String source, final int code, final String message) {
        }
    }

    @Override
    public void onCreate() {
        PlayerLifecycleHelper.handleCreate(this);
    }

    @Override
    public void onDestroy() {
        PlayerLifecycleHelper.handleDestroy(this);
    }

    @Override
    public void onEnter() {
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "stopLocalAudio reportState:true");
        // Without a TRTC connection the call returns before anything is muted or sent.
        if (!this.roomController.getRoomStatus().isTrtcConnect()) {
            return;
        }
        // When the room does not support MUTE, the error text for code 600603 is shown and nothing
        // else happens.
        if (!RoomUtils.isMessageSupported(this.roomController.getRoomInfo(), "MUTE")) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }
        // On dev device models the TRTC engine is not muted. The command is still reported, and
        // the speaking flag is cleared at once instead of waiting for the report callback.
        if (SiteConfig.isDevDeviceModel()) {
            final RtcMessage create = RtcMessage.create(this.roomController.getRoomInfo(), "MUTE", -1, false);
            this.sendAudioStatusCommand(create);
            this.roomController.getRouter().onCommandChange(create);
            final LiveStatus liveStatus = this.roomController.getLiveStatus();
            liveStatus.setSpeaking(false);
            this.roomController.updateStatus(liveStatus);
            return;
        }
        final TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
        if (trtcCloud == null) {
            return;
        }
        trtcCloud.muteLocalAudio(true);
        this.sendAudioStatusCommand(RtcMessage.create(this.roomController.getRoomInfo(), "MUTE", -1, false));
    }

    @Override
    public void onExit() {
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "startLocalAudio reportState:true");
        if (!this.roomController.getRoomStatus().isTrtcConnect()) {
            return;
        }
        if (!RoomUtils.isMessageSupported(this.roomController.getRoomInfo(), "UNMUTE")) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }
        // Unlike onEnter's dev path, UNMUTE goes out through sendCommand with no callback, so no
        // RTC report follows. The speaking flag is set here directly.
        if (SiteConfig.isDevDeviceModel()) {
            final RtcMessage create = RtcMessage.create(this.roomController.getRoomInfo(), "UNMUTE", -1, false);
            this.roomController.sendCommand(create, null);
            this.roomController.getRouter().onCommandChange(create);
            final LiveStatus liveStatus = this.roomController.getLiveStatus();
            liveStatus.setSpeaking(true);
            this.roomController.updateStatus(liveStatus);
            return;
        }
        final TRTCCloud trtcCloud = LiveRoomManager.getInstance().trtcCloud;
        if (trtcCloud == null) {
            return;
        }
        trtcCloud.muteLocalAudio(false);
        this.sendAudioStatusCommand(RtcMessage.create(this.roomController.getRoomInfo(), "UNMUTE", -1, false));
    }

    @Override
    public void onEnterRoom() {
        // Only speaker-role users are muted on entering the room; for other roles nothing happens.
        if (!this.roomController.getRoomInfo().isSpeakerRole) {
            return;
        }
        this.onEnter();
    }

    /**
     * b true handles an open request and false a mute request. A command aimed at another user
     * only shows a toast, and none when toUserId is -1. A command this user sent to itself is
     * applied at once. Any other open request asks first, and any other mute request is applied
     * with a notice.
     */
    @Override
    public void onMute(final ICommandMessage commandMessage, final boolean b) {
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "changeLocalAudioByRemote open:" + b + "/msg:" + commandMessage.getContentStr());
        if (b) {
            // Example: own userId 7 and toUserId 9 give the rtc_mute_cl toast and a return;
            // toUserId -1 returns with no toast.
            if (this.roomController.getRoomInfo().userId != commandMessage.getToUserId()) {
                if (commandMessage.getToUserId() != -1) {
                    PUIToast.showShortToast(Utils.getApp().getString(StringResources.rtc_mute_cl));
                }
                return;
            }
            if (this.roomController.getRoomInfo().userId == commandMessage.getFromUserId()) {
                PUIToast.showShortToast(Utils.getApp().getString(StringResources.rtc_mute_cl));
                this.onExit();
                return;
            }
            // An open request from someone else is not applied directly. The confirm button calls
            // onExit through UnmuteClickListener, and the dialog gets an auto-cancel time of 10000
            // ms.
            final TipsDialogBuilder tipsDialogBuilder = new TipsDialogBuilder();
            tipsDialogBuilder.setTypeId("openLocalAudio");
            tipsDialogBuilder.setTitle(Utils.getApp().getString(StringResources.rtc_tips));
            String content;
            if (TextUtils.isEmpty(commandMessage.getName())) {
                content = Utils.getApp().getString(StringResources.rtc_ps_vmute);
            }
            else {
                content = Utils.getApp().getString(StringResources.rtc_ps_vmute_with_name, commandMessage.getName());
            }
            tipsDialogBuilder.setContent(content);
            tipsDialogBuilder.setSureTxt(Utils.getApp().getString(StringResources.rtc_sure));
            tipsDialogBuilder.setCancelTxt(Utils.getApp().getString(StringResources.keep_mute));
            tipsDialogBuilder.setSureListener(new UnmuteClickListener(this));
            tipsDialogBuilder.setAutoCancelTime(10000L);
            this.roomController.showDialog(tipsDialogBuilder);
        }
        else if (this.roomController.getRoomInfo().userId != commandMessage.getToUserId()) {
            if (commandMessage.getToUserId() != -1) {
                PUIToast.showShortToast(Utils.getApp().getString(StringResources.rtc_mute_op));
            }
        }
        else {
            // A mute this user sent to itself is applied without a toast.
            if (this.roomController.getRoomInfo().userId == commandMessage.getFromUserId()) {
                this.onEnter();
                return;
            }
            String tips = "";
            // tips stays empty when toUserId is -1, so no toast is shown.
            if (commandMessage.getToUserId() != -1) {
                if (TextUtils.isEmpty(commandMessage.getName())) {
                    tips = Utils.getApp().getString(StringResources.rtc_muted_by_admin);
                }
                else {
                    tips = Utils.getApp().getString(StringResources.rtc_muted_by_admin_with_name, commandMessage.getName());
                }
            }
            if (!TextUtils.isEmpty(tips)) {
                PUIToast.showShortToast(tips);
            }
            // The command targets this user here, so it always mutes, with or without a toast.
            this.onEnter();
        }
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
    public void onUserAudioAvailable(final String userId, final boolean available) {
        LogFacade.errorWithTag("Loong/ILiveAudioCase", "onUserAudioAvailable userId:" + userId + "/available:" + available);
        // Only all-digit TRTC user ids are handled; any other id is ignored.
        if (CommonUtils.isDigits(userId)) {
            // The router gets the status for every numeric user, but the speaking flag follows
            // only this user's own id. updateStatus is still called for other users, with the flag
            // unchanged.
            this.roomController.getRouter().changeTrtcStatus(Integer.valueOf(userId), available ? "UNMUTE" : "MUTE");
            final LiveStatus liveStatus = this.roomController.getLiveStatus();
            if (Integer.valueOf(userId) == this.roomController.getRoomInfo().userId) {
                liveStatus.setSpeaking(available);
            }
            this.roomController.updateStatus(liveStatus);
        }
    }
}
