/*
 * Represents one video slot in a layout: a user, a video type (1 for camera, 2 for desktop share)
 * and a position letter. Entries are built from meeting members by toBean and toBeans. equals,
 * hashCode and getUniqeId identify an entry by userId and videoType alone. isMe compares the entry
 * with the current room user.
 */
package com.selmetix.midavex.live.domain.api.data;

import android.text.TextUtils;

import com.selmetix.midavex.network.IData;

import app.live.roadshow.member.state.LiveRoomManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rtc.api.data.MeetingMember;

/**
 * 模版实体类（布局里的用户/视频/视频索引对象）.
 *
 */
public class VideoOrderInfo implements IData {
    public String site;//视频的位置 A-H
    public int videoType;//视频类型：1 摄像头，2 桌面分享
    public int userId;
    public String name;
    public String vshareId;//专门存储实际的vShareId

    private transient boolean me;//是否是自己
    private transient int uniqeId;//唯一标示，用于区别不同的用户的对应类型视频（摄像头/桌面）
    public transient MeetingMember member;//用户

    public VideoOrderInfo() {
    }



    public String getName() {
        return name;
    }


    /**
     * Computed on every call: user 37 with a share (type 2) gives 372. Results stay distinct only
     * while videoType is a single digit.
     */
    public int getUniqeId() {
        return userId * 10 + videoType;
    }

    /**
     * Returns false while the room manager has no room info yet. Otherwise it compares userId with
     * the local user's id.
     */
    public boolean isMe() {
        return LiveRoomManager.getInstance().getRoomInfo() != null
                && userId == LiveRoomManager.getInstance().getRoomInfo().userId;
    }

    public boolean isShareing() {
        return videoType == 2;
    }

    /**
     * Returns the share id when one is set, otherwise the user id as text. For example, user 37
     * with no vshareId gives "37".
     */
    public String getVideoId() {
        return TextUtils.isEmpty(vshareId) ? String.valueOf(userId) : vshareId;
    }

    /**
     * Keeps the member reference and its share id, even for a camera entry.
     */
    public static VideoOrderInfo toBean(MeetingMember member, int videoType) {
        VideoOrderInfo bean = new VideoOrderInfo();
        bean.member = member;
        bean.userId = member.getUserId();
        bean.videoType = videoType;
        bean.vshareId = member.getRealVShareUserIdV2();
        return bean;
    }


    /**
     * Yields zero, one or two entries: the camera first if video is open, then the desktop share
     * if the member is sharing. A member with neither gives an empty list.
     */
    public static List<VideoOrderInfo> toBeans(MeetingMember member) {
        List<VideoOrderInfo> bean = new ArrayList<>();
        if (member.isOpenVideo()) {
            VideoOrderInfo camera = toBean(member, 1);
            camera.videoType = 1;
            bean.add(camera);
        }
        if (member.isIsvshare()) {
            VideoOrderInfo video = toBean(member, 2);
            video.videoType = 2;
            video.vshareId = member.getRealVShareUserIdV2();
            bean.add(video);
        }
        return bean;
    }


    /**
     * Equality uses only videoType and userId, matching hashCode. Two entries for the same user
     * and source are equal whatever their site, name or share id, and both same methods rely on
     * this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoOrderInfo that = (VideoOrderInfo) o;
        return videoType == that.videoType &&
                userId == that.userId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(videoType, userId);
    }

    @Override
    public String toString() {
        return "TemplateBean{" +
                "site='" + site + '\'' +
                ", videoType=" + videoType +
                ", userId=" + userId +
                '}';
    }



}
