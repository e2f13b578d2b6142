/*
 * Reacts to a phone call starting or ending during a meeting. Each event first announces PHONEOPEN
 * or PHONEEND to the room and records it in the shared meeting status. For a speaker it then mutes
 * or unmutes all remote audio through TRTC; for other roles it pauses or resumes the presenter's
 * live player. The audio and playback changes depend only on a room being present, not on the
 * announcement having been sent.
 */
package app.meeting.cases;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.trtc.TRTCCloud;
import com.selmetix.midavex.api.MeetingRoomInfo;
import com.selmetix.midavex.meeting.data.MeetingStatus;

import app.im.tim.MeetingRoom;
import app.lifecycle.PlayerLifecycleHelper;
import app.lifecycle.PlayerLifecycleListener;
import app.log2.CollectionUtils2;
import app.meeting.timer.MeetingPresenter;

import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;

public class PhoneStateCase implements PlayerLifecycleListener {
    public MeetingPresenter stateHolder;

    public PhoneStateCase(MeetingPresenter meetingStatusPresenter) {
        this.stateHolder = meetingStatusPresenter;
    }

    public void onPhoneOpen() {
        sendPhoneState("PHONEOPEN");
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo != null) {
            // In the speaker branch only TRTC is touched, and the live player is left as it is.
            if (roomInfo.isSpeakerRole) {
                TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
                if (trtcCloud != null) {
                    trtcCloud.muteAllRemoteAudio(true);
                    return;
                }
                return;
            }
            // For non-speakers the player is optional, so each link from presenter to manager to
            // player is null-checked before pausing.
            TxVideoPlayerManager txVideoPlayerManager = this.stateHolder.livePlayerManager;
            if (txVideoPlayerManager != null) {
                TXLivePlayer livePlayer = txVideoPlayerManager.livePlayer;
                if (livePlayer != null) {
                    livePlayer.pause();
                }
            }
        }
    }

    public void onPhoneEnd() {
        sendPhoneState("PHONEEND");
        RoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo != null) {
            // Mirrors onPhoneOpen and undoes its remote-audio mute or player pause for the same
            // role.
            if (roomInfo.isSpeakerRole) {
                TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
                if (trtcCloud != null) {
                    trtcCloud.muteAllRemoteAudio(false);
                    return;
                }
                return;
            }
            TxVideoPlayerManager txVideoPlayerManager = this.stateHolder.livePlayerManager;
            if (txVideoPlayerManager != null) {
                TXLivePlayer livePlayer = txVideoPlayerManager.livePlayer;
                if (livePlayer != null) {
                    livePlayer.resume();
                }
            }
        }
    }

    /**
     * Nothing is sent, stored or reported when there is no room or the presenter holds no status.
     * Any string other than PHONEOPEN, such as PHONEEND, sets phoneOpen to false.
     */
    public final void sendPhoneState(String str) {
        MeetingRoomInfo roomInfo = MeetingRoom.getInstance().roomInfo;
        if (roomInfo != null && this.stateHolder.hasValue()) {
            MeetingRoom.getInstance().sendAndDispatch(RtcMessage.create(roomInfo, str));
            MeetingStatus status = MeetingRoom.getInstance().meetingStatus;
            if (str.equals("PHONEOPEN")) {
                status.setPhoneOpen(true);
            } else {
                status.setPhoneOpen(false);
            }
            this.stateHolder.updateMeetingStatus(status);
            // The event is reported with the same string that was sent to the room.
            CollectionUtils2.reportEvent(str);
        }
    }

    @Override // app.lifecycle.PlayerLifecycleListener
    public void onCreate() {
        PlayerLifecycleHelper.handleCreate(this);
    }

    @Override // app.lifecycle.PlayerLifecycleListener
    public void onDestroy() {
        PlayerLifecycleHelper.handleDestroy(this);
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
