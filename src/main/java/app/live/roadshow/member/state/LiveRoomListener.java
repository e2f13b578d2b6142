/*
 * Defines the callback surface for live-room events as a TRTCCloudListener subclass whose added
 * methods all have empty bodies, so a subscriber overrides only the events it cares about.
 * LiveRoomManager keeps a list of these listeners and, for each event, calls the matching method
 * on every one in registration order. It forwards most raw TRTC engine callbacks unchanged and
 * adds room-level events decoded from command messages.
 */
package app.live.roadshow.member.state;

import androidx.annotation.NonNull;

import com.tencent.trtc.TRTCCloudListener;
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem;

import java.util.ArrayList;

import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;
import rtc.api.data.RoomInfo;

public class LiveRoomListener extends TRTCCloudListener {


    public void onForbidReconnect() {

    }

    public void onSessionReset() {
    }


    /**
     * 房间被清除
     */
    public void onCancelLive() {

    }

    public void onMemberListChanged(ArrayList<MeetingMember> joinedList,
                                    MeetingMember exitMember, boolean online) {

    }

    public void onMemberRemoved(ArrayList<MeetingMember> meetingMember, MeetingMember member) {

    }


    /**
     * 自己或者管理员将人踢出房间
     */
    public void onKick(ICommandMessage message) {

    }

    /**
     * 收到房间刷新通知
     */
    public void onRoomInfo(RoomInfo roomInfo) {
    }

    /**
     * 从房间删除
     */
    public void onKickLive(ICommandMessage message) {

    }

    /**
     * 进入房间
     */
    public void onEnterRoom() {

    }

    /**
     * 退出房间
     */
    public void onExitRoom() {

    }


    /**
     * 关闭房间
     */
    public void onClose() {

    }


    /**
     * 直播中断或者关闭
     */
    public void onStreamError(ICommandMessage commandMessage) {

    }


    /**
     * 新增视频
     */
    public void onAddLink(ICommandMessage commandMessage) {

    }

    /**
     * 删除视频画面
     */
    public void onDeleteLink(ICommandMessage commandMessage) {

    }

    /**
     * 视频画面置顶
     */
    public void onTopLink(ICommandMessage commandMessage) {

    }

    /**
     * 取消视频画面置顶
     */
    public void onCancelTop(ICommandMessage commandMessage) {

    }

    /**
     * 麦位中静音人员
     */
    public void onMute(ICommandMessage message, boolean enable) {

    }

    /**
     * Called for VMUTE with enable false and for VUNMUTE with enable true, so enable means the
     * video is allowed; onMute follows the same convention for MUTE and UNMUTE.
     */
    public void onVideoMute(ICommandMessage message, boolean enable) {


    }


    /**
     * 主讲人开启发言
     */
    public void onShowQaOn(ICommandMessage message) {

    }

    /**
     * 主讲人关闭发言
     */
    public void onShowQaOff(ICommandMessage message) {

    }

    /**
     * 允许提问
     */
    public void onPermitQaOn(ICommandMessage message) {
    }

    /**
     * 禁止提问
     */
    public void onPermitQaOff(ICommandMessage message) {
    }


    /**
     * 回答问题
     */
    public void onAnswerQa(ICommandMessage message) {
    }

    /**
     * 发布可分享的问题
     */
    public void onPublishQa(ICommandMessage message) {
    }

    /**
     * 删除问题
     */
    public void onDeleteQa(ICommandMessage message) {

    }

    /**
     * 房间状态改变,
     * 下架
     */
    public void onUnshelve() {
    }

    /**
     * 直播观众消息
     */
    public void onLiveViewers(ICommandMessage message) {

    }

    /**
     * 实时字幕消息
     */
    public void onCaptionItem(@NonNull RealtimeCaptionItem item) {

    }

    /**
     * Fired after the type-specific callback for every command that reaches the manager's
     * dispatch, including types it does not recognise, but not for commands addressed to another
     * user.
     */
    public void onAnyCommand(ICommandMessage message) {

    }

    public void onTopContent(ICommandMessage message) {


    }

    public void onClearTop() {

    }

    /**
     * streamType is -1 when the message JSON lacks a streamType field; malformed JSON skips this
     * call entirely.
     */
    public void onStreamsType(ICommandMessage message, int streamType) {

    }

    /**
     * Called before the command itself is dispatched, so a subscriber sees the show message first
     * and its typed callback afterwards.
     */
    public void onShowMessage(IShowMessage commandMessage) {

    }

    /**
     * Overridden with an empty body so subscribers do not inherit the base listener's behaviour.
     */
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {

    }

    /**
     * Also invoked with available false when a remote user leaves the room, so subscribers can
     * drop that user's video view.
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {

    }


    /**
     * From the manager's VSHAREON and VSHAREOFF handling, isPc is always true and available
     * reflects which of the two arrived.
     */
    public void onMemberShareChanged(MeetingMember member, boolean isPc, boolean available) {

    }

}
