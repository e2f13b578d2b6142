/*
 * Base listener for meeting events, built on the TRTC cloud listener so one object can take both
 * media callbacks and meeting callbacks. Every method here has an empty body, so a subclass
 * overrides only the events it needs and the rest are ignored. The task and callback classes in
 * this package walk MeetingRoom.getListeners() and call these methods on each entry.
 */
package app.im.tim;

import com.tencent.trtc.TRTCCloudListener;

import java.util.List;

import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;

/**
 * 会议监听器
 *
 * @see MeetingRoom
 */
public abstract class MeetingListener extends TRTCCloudListener {

    public void onEnterRoomStart() {
    }

    public void onEnterRoomSuccess() {
    }

    public void onCommandReceived(ICommandMessage message) {

    }

    /**
     * Called by EnterRoomCallback once the room name fetch succeeds and before the signature
     * check, so it fires even when enterRoom is then skipped.
     */
    public void onRoomEnterSuccess() {
    }

    public void onCommandAck(ICommandMessage message) {
    }

    public void onShowMessage(IShowMessage message) {

    }

    public void onRoomStatusChanged(ICommandMessage message) {
    }

    public void onRoomInfoUpdated(ICommandMessage message) {
    }

    public void onCommandFailed(ICommandMessage message) {

    }

    public void onCommandSent(ICommandMessage message) {
    }

    public void onNetworkQualityChanged(int quality) {

    }

    public void onMemberJoined(MeetingMember member) {
    }

    public void onMemberLeft(MeetingMember member) {
    }

    public void onMemberSpeakerChanged(MeetingMember member, boolean isSpeaker) {
    }

    public void onErrorMessage(String message) {
    }

    /**
     * MemberChangeNotifyTask always passes true for isVed.
     */
    public void onMemberVideoChanged(boolean isVed, MeetingMember member) {
    }

    /**
     * AudioOnNotifyTask always passes true for isAud.
     */
    public void onMemberAudioChanged(boolean isAud, MeetingMember member) {
    }

    public void onCommandResult(ICommandMessage message, boolean result) {
    }

    public void onScreenShareChanged(boolean isShare, ICommandMessage message) {
    }

    public void onRecordingChanged(boolean isRec, ICommandMessage message) {
    }

    public void onHandsUpChanged(boolean isHandsUp) {
    }

    public void onMuteAllChanged(boolean isAllMute, ICommandMessage message) {
    }

    public void onLockChanged(boolean isLocked, ICommandMessage message) {
    }

    public void onRoleChanged(ICommandMessage message) {
    }

    public void onPresenterChanged(ICommandMessage message, boolean isStart) {
    }

    /**
     * Fired on IM login failure, group join failure, and from EnterRoomFailedTask.
     */
    public void onEnterRoomFailed() {
    }

    public void onMemberAdded(MeetingMember member, boolean isVisited) {
    }

    public void onMemberListUpdated(List<MeetingMember> data, boolean isFirst, int num) {
    }

    public void onRoomDestroyed() {
    }

    public void onKicked(ICommandMessage message) {
    }

    public void onMeetingEnded() {
    }

    public void onRoleChangeFailed(ICommandMessage message) {
    }

    public void onMeetingLockChanged(boolean isLocked) {
    }
}
