/*
 * Meeting-specific room data. addEnterInfo copies the joining fields from an EnterInfo into the
 * inherited RoomInfo fields and keeps the EnterInfo itself, which the getters read for share text,
 * join code, lock state and meeting form. The role checks build on one another: the form decides
 * small or big meeting, isSpeakerRole forces true for admins and small meetings, and isAudience is
 * a big meeting without the speaker role. Until addEnterInfo runs, the share, code, lock and form
 * getters return an empty string or false.
 */
package com.selmetix.midavex.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.lib.active.data.EnterInfo;

import rtc.api.data.RoomInfo;
import rtc.api.messagecontrol.MessageSupport;

public class MeetingRoomInfo extends RoomInfo {

    @Override
    public int getRoomType() {
        return 1;
    }

    /**
     * Left out of fastjson serialization, so a serialized room carries only the copied fields and
     * not the EnterInfo itself.
     */
    @JSONField(serialize=false)
    private EnterInfo joinData;

    public void addEnterInfo(EnterInfo data) {
        // data must not be null, because its fields are read at once.
        joinData = data;
        sdkAppId = joinData.sdkAppId;
        rtcRoomId = joinData.meetingId;
        userId = joinData.userId;
        psw = joinData.psw;
        title = joinData.title;
        myName = joinData.name;
        userToken = joinData.userToken;
        adminUrl = joinData.adminUrl;
        fileListUrl = joinData.fileListUrl;
        chooseUrl = joinData.chooseUrl;
        shareUrl = joinData.shareUrl;
        shareScreen = joinData.shareScreen;
        showShare = joinData.showShare;
    }

    public EnterInfo getEnterInfo() {
        return joinData;
    }

    public String getShareTitle() {
        return joinData == null ? "" : joinData.shareTitle;
    }

    public String getShareContent() {
        return joinData == null ? "" : joinData.shareContent;
    }

    public String getMeetingCode() {
        return joinData != null ? joinData.joinCode : "";
    }


    /**
     * 是否初始化进入时就锁定
     */
    public boolean isLockInit() {
        return joinData != null && joinData.isLock;
    }

    /**
     * 大会模式
     */
    public boolean isBigMeeting() {
        // Form 20 is big and forms 10 or 0 are small. Any other form is neither, so isAudience is
        // false and the speaker role follows the stored flag.
        return joinData != null && joinData.meetingForm == 20;
    }

    /**
     * 小会模式
     */
    public boolean isSmallMeeting() {
        return joinData != null && (joinData.meetingForm == 10 || joinData.meetingForm == 0);
    }

    /**
     * 是否主讲人，主持人或小会模式时恒为主讲人
     */
    public boolean isSpeakerRole() {
        // Reads isAdmin and the form at call time, so an admin counts as speaker even if false was
        // stored. A non-admin in form 20 with false stored gets false.
        return !isAdmin && !isSmallMeeting() ? isSpeakerRole : true;
    }
    /**
     * The stored flag matters only for a non-admin outside a small meeting. A later change of
     * isAdmin or form is still applied by isSpeakerRole.
     */
    public void setSpeakerRole(boolean spokesman) {
        // 主持人或者小会模式，都是主讲人
        this.isSpeakerRole = !isAdmin && !isSmallMeeting() ? spokesman : true;
    }

    /**
     * 观众，小会模式没有观众
     */
    public boolean isAudience() {
        return isBigMeeting() && !isSpeakerRole();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("MeetingRoomInfo{");
        builder.append(super.toString());
        builder.append('}');
        return builder.toString();
    }

    @Override
    public MessageSupport getSupport() {
        // Without a stored support this returns a new MessageSupport on each call and does not
        // store it, so changes made to that object are not kept.
        return mSupport == null ? new MessageSupport() : mSupport;
    }
}
