/*
 * Mutes and unmutes the local microphone in the current meeting room. Both paths need a room, a
 * status value in the presenter and a TRTC connection, and the room must support the message. Each
 * path then changes TRTC's local audio, sends MUTE or UNMUTE, sets the speaking flag in the shared
 * meeting status and pushes that status to the presenter. While the microphone is muted, a
 * VoiceVolumeListener is registered with TRTC; unmute and onDestroy detach it.
 */
package app.meeting.cases;

import com.tencent.trtc.TRTCCloud;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.im.tim.MeetingRoom;
import app.lifecycle.PlayerLifecycleHelper;
import app.lifecycle.PlayerLifecycleListener;
import app.log.LogFacade;
import app.log2.CollectionUtils2;
import app.meeting.timer.MeetingPresenter;
import app.meeting.voice.VoiceVolumeListener;
import midavex.api.RoomUtils;
import rtc.meeting.RoomManager;

import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;

public class MeetingAudioCase implements PlayerLifecycleListener {
    /**
     * Created on the first mute and reused after that, so the same reference can be added to and
     * removed from TRTC.
     */
    public VoiceVolumeListener muteListener;
    public MeetingPresenter stateHolder;

    public MeetingAudioCase(MeetingPresenter meetingStatusPresenter) {
        this.stateHolder = meetingStatusPresenter;
    }

    public void unmute(boolean reportEvent) {
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        // Does nothing at all when there is no room, the presenter holds no status or TRTC is not
        // connected.
        if (roomInfo == null || !this.stateHolder.hasValue() || !RoomManager.SingletonHolder.INSTANCE.roomStatus.isTrtcConnect()) {
            return;
        }
        if (!RoomUtils.isMessageSupported(roomInfo, "UNMUTE")) {
            // An unsupported message shows the text for error code 600603 and leaves the audio
            // unchanged.
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }
        TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        // With no TRTC instance nothing is sent and the status stays the same, even though the
        // checks above passed.
        if (trtcCloud != null) {
            trtcCloud.muteLocalAudio(false);
            // This is still null if mute never ran; otherwise the listener stays allocated but
            // detached.
            if (this.muteListener != null) {
                trtcCloud.removeListener(this.muteListener);
            }
            RtcMessage create = RtcMessage.create(roomInfo, "UNMUTE", roomInfo.userId, false);
            MeetingRoom.getInstance().sendAndDispatch(create);
            MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
            status.setSpeaking(true);
            this.stateHolder.updateMeetingStatus(status);
            // The flag only controls whether the UNMUTE event is reported; the message to the room
            // is sent either way.
            if (reportEvent) {
                CollectionUtils2.reportEvent("UNMUTE");
            }
        }
    }

    public void mute(boolean reportEvent) {
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo == null || !this.stateHolder.hasValue() || !RoomManager.SingletonHolder.INSTANCE.roomStatus.isTrtcConnect()) {
            return;
        }
        if (!RoomUtils.isMessageSupported(roomInfo, "MUTE")) {
            PUIToast.showShortToast(RoomUtils.getErrorMessage(600603));
            return;
        }
        TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        if (trtcCloud != null) {
            trtcCloud.muteLocalAudio(true);
            // The listener is built with the local user id, so it is keyed to this user's own
            // volume.
            if (this.muteListener == null) {
                this.muteListener = new VoiceVolumeListener(String.valueOf(roomInfo.userId), this);
            }
            trtcCloud.addListener(this.muteListener);
            RtcMessage create = RtcMessage.create(roomInfo, "MUTE", roomInfo.userId, false);
            MeetingRoom.getInstance().sendAndDispatch(create);
            MeetingStatus meetingStatus = MeetingRoom.getInstance().meetingStatus;
            meetingStatus.setSpeaking(false);
            this.stateHolder.updateMeetingStatus(meetingStatus);
            if (reportEvent) {
                CollectionUtils2.reportEvent("MUTE");
            }
        }
    }

    @Override // app.lifecycle.PlayerLifecycleListener
    public void onDestroy() {
        LogFacade.infoWithTag("MeetingAudioCase", "onDestroy");
        TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
        // Skipped when mute never ran, since the listener is only created there.
        if (trtcCloud != null && this.muteListener != null) {
            trtcCloud.removeListener(this.muteListener);
        }
    }

    @Override // app.lifecycle.PlayerLifecycleListener
    public void onCreate() {
        PlayerLifecycleHelper.handleCreate(this);
    }

    @Override // app.lifecycle.PlayerLifecycleListener
    public void onPause() {
        PlayerLifecycleHelper.handlePause(this);
    }

    @Override // app.lifecycle.PlayerLifecycleListener
    public void onResume() {
        PlayerLifecycleHelper.handleResume(this);
    }
}
