/*
 * Declares the full surface of a live room screen, which also serves as a PlayerCallback and an
 * ActionListener. It covers joining and leaving, live status and timing, RTC command and message
 * dispatch, chat, members, capture and audio controls, dialogs and progress, listeners and
 * observers, and thread helpers. Components reach each other through getCase, which returns a
 * PlayerLifecycleListener by name that callers test with instanceof, as ExitRoomClickListener and
 * LiveRoomHelper do. trackEvent and onLanguageSwitched have default bodies and need no
 * implementation.
 */
package j.k.h.e.o0.liveroom;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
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
import app.player.core.superplayer.SuperPlayer.RoomListener;
import app.callback2.ActionListener;
import app.live.detail.listener.PlayerCallback;
import app.live.roadshow.member.state.LiveMemberState;
import rtc.meeting.Callback2;

import java.util.List;
import java.util.Map;

import rtc.api.RoomStatus;
import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.stomp.data.RtcTIMMessage;

public interface LiveRoomView extends PlayerCallback, ActionListener {
    void sendChatMessage(String first, String second);

    void addListener(RoomListener roomListener);

    void addObserver(@NonNull ActionListener actionListener);

    /**
     * LiveRoomHelper calls this with false, false and null from handleCommand, and with false,
     * true and the caller's callback from handleCommandWithCallback.
     */
    void dispatchCommand(ICommandMessage commandMessage, boolean first, boolean second, Callback2<RtcTIMMessage> callback);

    /**
     * May be null. The dialog helpers then return early, as they also do when the activity is
     * finishing or destroyed.
     */
    @Nullable
    Activity getActivity();

    /**
     * The names used in these files are "IRoomCase" for the MemberView and "IChatCase" for the
     * ChatView; those callers ignore a miss or a wrong type.
     */
    PlayerLifecycleListener getCase(String name);

    List<LiveDataBean> getDataBeans();

    /**
     * Must be non-null whenever trackEvent runs, because it calls progressStr() on the result.
     */
    LiveStatus getLiveStatus();

    long getServerTime();

    void showExitConfirm();

    void setSpeakers(List<RoomMeta.SpeakerInfo> list);

    boolean isSpeaking();

    int getRetryCount();

    LiveMemberState getRouter();

    AudioRouteController getRtcEngine();

    RoomStatus getRoomStatus();

    String getUserName();

    String getRoomId();

    /**
     * trackEvent reads isSpeakerRole and rtcRoomId from this, so it must be non-null then too.
     */
    LiveRoomInfo getRoomInfo();

    @Nullable
    W3CPlayerView getPlayerView();

    /**
     * In LiveRoomPresenter this differs from handleRtcMessage only in the second dispatch flag and
     * in whether the callback reaches dispatchCommand.
     */
    void handleMessage(ICommandMessage commandMessage, Callback2<RtcTIMMessage> callback);

    void handleNoPermission(LiveNoPermissionMeta liveNoPermissionMeta);

    void handleRtcMessage(ICommandMessage commandMessage, Callback2<RtcTIMMessage> callback);

    void hideProgressMum();

    void init();

    boolean isHost();

    boolean isLiveStarted();

    boolean isLocalVideoOn();

    @Override
    boolean isPlaying();

    boolean isPublishing();

    boolean isRecording();

    boolean isScreenSharing();

    void joinRoom(LiveRoomInfo liveRoomInfo, int flag, Reporter<Ignored> reporter);

    void postDelayed2(Runnable runnable, long delay);

    @Override
    void release();

    void finishRoom();

    void removeListener(RoomListener roomListener);

    void removeObserver(@NonNull ActionListener actionListener);

    /**
     * trackSimpleEvent calls this with a null map, so implementations must accept null.
     */
    @Override
    void reportEvent(@NonNull String event, Map<String, String> map);

    void requestLink(LinkData linkData, Callback2<LinkData> callback);

    void reset();

    void resetRtcEngine();

    void runOnUiThread(Runnable runnable);

    void sendCommand(ICommandMessage commandMessage, Callback2<ICommandMessage> callback);

    /**
     * Receives showToast's message as the event name with a null bundle, by way of
     * LiveRoomHelper.sendEvent.
     */
    void sendEventWithBundle(String event, Bundle bundle);

    void sendRtcMessage(LiveRoomInfo liveRoomInfo, RtcMessage rtcMessage, Reporter<Ignored> reporter);

    void setCameraOn(boolean cameraOn);

    void setCaption(LiveCaptionDTO liveCaptionDTO, RecordInfo recordInfo);

    void setExtras(ViewRegistry viewRegistry);

    void setJoinAuth(RoomMeta.TrtcJoinAuthInfo trtcJoinAuthInfo);

    void setLayoutMode(int mode);

    void setLiveStatus(LiveStatus liveStatus);

    void setMicEnabled(boolean enabled);

    void setNickname(String nickname);

    void setRoomMeta(RoomMeta roomMeta);

    void setTitle(String title);

    void showDialog(TipsDialogBuilder tipsDialogBuilder);

    void setVolume(int volume);

    void showErrorDialog(String message);

    void showNoPermission(LiveNoPermissionMeta liveNoPermissionMeta);

    void showProgressMum();

    void showToast(String message);

    void startCapture();

    void stopCapture();

    void updateStatus(LiveStatus liveStatus);

    void refreshView();

    void resetState();

    /**
     * In LiveRoomPresenter this stores the flag and then calls setSpeakerEnabled with the same
     * value through LiveRoomHelper.applyAudioState.
     */
    void setAudio(boolean enabled);

    /** What setAudio last set (the landscape, full-screen mode). */
    boolean isAudioEnabled();

    void setControls(boolean first, boolean second);

    void setSpeakerEnabled(boolean enabled);

    void setStartTime(long startTime);

    /** Reports an event of the room with its status, the member's role and the live id (LiveRoomHelper). */
    default void trackEvent(String event, Map<String, String> map) {
        // The caller's map is copied, so it stays untouched and may be null.
        LiveRoomHelper.trackEventWithInfo(this, event, map);
    }

    /**
     * The summary switched the AI content's language (LiveRoomViewModel.setLanguage, which its
     * observers follow); the room itself keeps nothing of it.
     */
    default void onLanguageSwitched() {
    }
}
