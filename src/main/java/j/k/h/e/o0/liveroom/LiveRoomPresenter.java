/*
 * Gives LiveRoomView a base class with defaults for subclasses. Most methods do nothing or return
 * false, zero or null, and a few route through LiveRoomHelper to show the exit and error dialogs,
 * forward chat and dispatch commands. The only state is the audio flag kept by setAudio.
 * getActivity, reportEvent, sendEventWithBundle and setSpeakerEnabled are left to subclasses, and
 * the helper paths depend on them.
 */
package j.k.h.e.o0.liveroom;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;
import com.selmetix.midavex.live.room.api.data.RecordInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.network.Ignored;

import app.callback.Reporter;
import app.lifecycle.PlayerLifecycleListener;
import app.audio.route.AudioRouteController;
import app.live.roadshow.member.state.LiveMemberState;
import rtc.meeting.Callback2;

import java.util.List;

import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.stomp.data.RtcTIMMessage;

public abstract class LiveRoomPresenter implements LiveRoomView {
    @Override
    public void setSpeakers(List<RoomMeta.SpeakerInfo> speakers) {

    }

    @Override
    public boolean isSpeaking() {
        return false;
    }

    @Override
    public LiveStatus getLiveStatus() {
        // trackEvent calls progressStr() on this result, so a subclass must return non-null before
        // trackEvent runs.
        return null;
    }

    @Override
    public void showExitConfirm() {
        // Needs getActivity from the subclass; with a null or closing activity, nothing is shown.
        LiveRoomHelper.showExitDialog(this);
    }

    @Override
    public void attachPlayer(W3CPlayerView w3CPlayerView) {

    }

    @Override
    public void setLayoutMode(int mode) {

    }

    @Override
    public boolean isScreenSharing() {
        return false;
    }

    @Override
    public void showToast(String message) {
        // Goes to LiveRoomHelper.sendEvent, which calls sendEventWithBundle with the message as
        // the event and a null bundle; no toast is built here.
        LiveRoomHelper.sendEvent(this, message);
    }

    @Override
    public void dispatchCommand(ICommandMessage msg, boolean flag1, boolean flag2, Callback2<RtcTIMMessage> callback) {

    }

    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public void resetState() {

    }

    @Override
    public void startCapture() {

    }

    @Override
    public void stopCapture() {

    }

    @Override
    public void finishRoom() {

    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public boolean isPublishing() {
        return false;
    }

    @Override
    public boolean isLocalVideoOn() {
        return false;
    }

    @Override
    public void joinRoom(LiveRoomInfo liveRoomInfo, int flag, Reporter<Ignored> reporter) {

    }

    @Override
    public void setMicEnabled(boolean enabled) {

    }

    @Override
    public void setVolume(int volume) {

    }

    @Override
    public void setJoinAuth(RoomMeta.TrtcJoinAuthInfo joinAuthInfo) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showNoPermission(LiveNoPermissionMeta noPermissionMeta) {

    }

    @Override
    public void sendCommand(ICommandMessage cmd, Callback2<ICommandMessage> callback) {

    }

    @Override
    public boolean isHost() {
        return false;
    }

    @Override
    public void handleMessage(ICommandMessage msg, Callback2 callback) {
        // The route is handleMessage, then handleCommand, then dispatchCommand(msg, false, false,
        // null). dispatchCommand is empty in this class, so a subclass must override it for
        // anything to happen.
        LiveRoomHelper.handleCommand(this, msg, callback);
    }

    @Override
    public boolean isPlayerReady() {
        // Resolves through isRoomActive to isLiveStarted, which returns false here, so this stays
        // false until a subclass overrides isLiveStarted.
        return LiveRoomHelper.isRoomActive(this);
    }

    @Override
    public void requestLink(LinkData linkData, Callback2<LinkData> callback) {

    }

    @Override
    public PlayerLifecycleListener getCase(String name) {
        // Returning null makes every name lookup miss, so ExitRoomClickListener and
        // sendChatMessage do nothing until a subclass overrides this.
        return null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public List<LiveDataBean> getDataBeans() {
        return null;
    }

    @Override
    public void setCameraOn(boolean cameraOn) {

    }

    /** The room's status changed (a live started, paused or resumed): the same as setLiveStatus. */
    @Override
    public void updateStatus(LiveStatus status) {
        setLiveStatus(status);
    }

    @Override
    public void release() {

    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void showErrorDialog(String msg) {
        // Shows a tips dialog whose confirm and cancel both finish the activity, so an error ends
        // the screen.
        LiveRoomHelper.showTipsDialog(this, msg);
    }

    @Override
    public void handleRtcMessage(ICommandMessage msg, Callback2 callback) {
        // Takes the same route as handleMessage, but the second flag is true and the callback
        // reaches dispatchCommand.
        LiveRoomHelper.handleCommandWithCallback(this, msg, callback);
    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public boolean isLiveStarted() {
        return false;
    }

    @Override
    public void detachPlayer(W3CPlayerView w3CPlayerView) {

    }

    @Override
    public void setLiveStatus(LiveStatus status) {

    }

    @Override
    public void sendChatMessage(String first, String second) {
        // Forwards to the ChatView under "IChatCase"; because getCase returns null here, this does
        // nothing unless a subclass overrides getCase.
        LiveRoomHelper.forwardChatMessage(this, first, second);
    }

    @Override
    public void handleNoPermission(LiveNoPermissionMeta noPermissionMeta) {

    }

    @Override
    public LiveRoomInfo getRoomInfo() {
        // trackEvent reads isSpeakerRole and rtcRoomId from this result, so a subclass must return
        // a value before trackEvent is called.
        return null;
    }

    @Override
    public void setControls(boolean enabled1, boolean enabled2) {

    }

    @Override
    public void sendRtcMessage(LiveRoomInfo roomInfo, RtcMessage rtcMessage, Reporter<Ignored> reporter) {

    }

    @Override
    public RoomStatus getRoomStatus() {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isLive() {
        return false;
    }

    public boolean interceptCompletion() {
        return false;
    }

    public void onDurationPrepared(long duration) {
    }

    public void onPlayCompleted() {
    }

    @Override
    public void setRoomMeta(RoomMeta roomMeta) {

    }

    /**
     * The only state held by this class; it starts false and only setAudio changes it.
     */
    private boolean audioEnabled;

    @Override
    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    @Override
    public void setAudio(boolean enabled) {
        // Stored before applyAudioState runs, so isAudioEnabled already reports the new value
        // while setSpeakerEnabled executes.
        audioEnabled = enabled;
        LiveRoomHelper.applyAudioState(this, enabled);
    }

    @Override
    public AudioRouteController getRtcEngine() {
        return null;
    }

    @Override
    public LiveMemberState getRouter() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void setExtras(ViewRegistry registry) {

    }

    @Override
    public void setCaption(LiveCaptionDTO caption, RecordInfo recordInfo) {

    }
}
