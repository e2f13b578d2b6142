/*
 * Holds the state of one meeting participant: identity, avatar urls, audio and video mute flags,
 * sharing, online, admin, speaker role, raised hand, volume and network state. copy builds a new
 * instance and copyValue overwrites this one from another; each moves the identity, icon, flag and
 * share fields, but not volume, networkState or phoneOpen. MeetingUser packs these flags into a
 * status bitmask and unpacks them again.
 */
package rtc.api.data;

import android.text.TextUtils;

import com.selmetix.midavex.network.IData;

/**
 * 群组成员
 */
public class MeetingMember implements IData {
    public String largeIconUrl;

    public int id;
    public int meetingId;
    public int userId;
    public int memberType;
    public String nickName;
    public String smallIconUrl;
    /**
     * True when video is off; isOpenVideo and setVideoAvailable read and write its inverse.
     */
    public boolean isvmute;
    public boolean isvshare;
    public boolean isfshare;
    public boolean isonline;
    public boolean ismute;
    public boolean isadmin;

    public int volume;
    private int networkState=0;//网络状态
    private String realVShareUserId;//分享的用户id
    private boolean isSpeakerRole;//成员身份
    private boolean handsUp;//手是否举起

    public boolean phoneOpen;//是否连麦

    public MeetingMember() {
    }

    public MeetingMember(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Copies the raw speaker field, so an admin whose own speaker flag is false keeps it false in
     * the copy. volume, networkState and phoneOpen keep their defaults.
     */
    public MeetingMember copy() {
        MeetingMember member = new MeetingMember();
        member.setId(id);
        member.setMeetingId(meetingId);
        member.setUserId(userId);
        member.setMemberType(memberType);
        member.setNickName(nickName);
        member.setSmallIconUrl(smallIconUrl);
        member.setIsvmute(isvmute);
        member.setIsvshare(isvshare);
        member.setIsfshare(isfshare);
        member.setIsonline(isonline);
        member.setIsmute(ismute);
        member.setIsadmin(isadmin);
        member.setLargeIconUrl(largeIconUrl);
        member.setSpeakerRole(isSpeakerRole);
        member.setHandsUp(handsUp);
        member.setRealVShareUserId(realVShareUserId);
        return member;
    }

    /**
     * Unlike copy, this reads isSpeakerRole(), which counts admins as speakers, so copying from an
     * admin sets this member's own speaker flag to true. volume, networkState and phoneOpen stay
     * as they were.
     */
    public void copyValue(MeetingMember member) {
        setIsonline(member.isIsonline());
        setNickName(member.getNickName());
        setIsvmute(member.isIsvmute());
        setIsvshare(member.isIsvshare());
        setIsfshare(member.isIsfshare());
        setIsmute(member.isIsmute());
        setSmallIconUrl(member.getSmallIconUrl());
        setMemberType(member.getMemberType());
        setSpeakerRole(member.isSpeakerRole());
        setHandsUp(member.isHandsUp());
        setId(member.getId());
        setMeetingId(member.getMeetingId());
        setUserId(member.getUserId());
        setIsadmin(member.isIsadmin());
        setLargeIconUrl(member.getLargeIconUrl());
        setRealVShareUserId(member.getRealVShareUserId());
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public boolean isIsonline() {
        return isonline;
    }

    public void setIsonline(boolean isonline) {
        this.isonline = isonline;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public boolean isIsvmute() {
        return isvmute;
    }

    public void setIsvmute(boolean isvmute) {
        this.isvmute = isvmute;
    }

    public boolean isIsvshare() {
        return isvshare;
    }

    public void setIsvshare(boolean isvshare) {
        this.isvshare = isvshare;
    }

    public boolean isIsfshare() {
        return isfshare;
    }

    public void setIsfshare(boolean isfshare) {
        this.isfshare = isfshare;
    }

    public boolean isIsmute() {
        return ismute;
    }

    public void setIsmute(boolean ismute) {
        this.ismute = ismute;
    }

    public String getSmallIconUrl() {
        return smallIconUrl;
    }

    public void setSmallIconUrl(String smallIconUrl) {
        this.smallIconUrl = smallIconUrl;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }


    public boolean isOpenVideo() {
        return !isvmute;
    }

    /**
     * Stored inverted, so setVideoAvailable(true) leaves isvmute false.
     */
    public void setVideoAvailable(boolean videoAvailable) {
        this.isvmute = !videoAvailable;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getNetworkState() {
        return networkState;
    }

    @Override
    public String toString() {
        return "MeetingMember{" +
                "id=" + id +
                ", meetingId=" + meetingId +
                ", userId=" + userId +
                ", memberType=" + memberType +
                ", nickName='" + nickName + '\'' +
                ", smallIconUrl='" + smallIconUrl + '\'' +
                ", largeIconUrl='" + largeIconUrl + '\'' +
                ", isvmute=" + isvmute +
                ", isvshare=" + isvshare +
                ", isfshare=" + isfshare +
                ", isonline=" + isonline +
                ", ismute=" + ismute +
                ", isadmin=" + isadmin +
                ", isSpeakerRole=" + isSpeakerRole +
                ", handsUp=" + handsUp +
                ", realVShareUserId='" + realVShareUserId + '\'' +
                '}';
    }

    public void setNetworkState(int networkState) {
        this.networkState = networkState;
    }

    public boolean isIsadmin() {
        return isadmin;
    }

    public void setIsadmin(boolean isadmin) {
        this.isadmin = isadmin;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public String getRealVShareUserId() {
        return realVShareUserId;
    }

    /**
     * Falls back to the member's own user id when no share user id is set; for example, userId 42
     * with a null or empty value gives "42".
     */
    public String getRealVShareUserIdV2() {
        if (TextUtils.isEmpty(realVShareUserId)) {
            return String.valueOf(userId);
        }
        return realVShareUserId;
    }


    public void setRealVShareUserId(String realVShareUserId) {
        this.realVShareUserId = realVShareUserId;
    }

    public boolean isHandsUp() {
        return handsUp;
    }

    public void setHandsUp(boolean handsUp) {
        this.handsUp = handsUp;
    }

    /**
     * Admins always count as speakers, whatever the stored flag holds.
     */
    public boolean isSpeakerRole() {
        return isSpeakerRole || isadmin;
    }

    public void setSpeakerRole(boolean speakerRole) {
        isSpeakerRole = speakerRole;
    }

    public void setPhoneOpen(boolean phoneOpen) {
        this.phoneOpen = phoneOpen;
    }

    public boolean getPhoneOpen() {
        return this.phoneOpen;
    }
}
