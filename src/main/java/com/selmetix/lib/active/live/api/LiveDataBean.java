/*
 * Holds one live-stream record for the network layer, with nested anchor entries and ranking
 * fields. It carries no logic beyond value semantics. Equality and hashing look at only a subset
 * of the fields, and toString prints a different subset, so two beans can print differently yet
 * compare equal.
 */
package com.selmetix.lib.active.live.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.List;
import java.util.Objects;

public class LiveDataBean implements IData {

    public String anchorDisplayName;
    public int duration;
    public String iconId;
    public String smallIconId;
    public boolean isLike;
    public String startTime;
    public int currentState;
    public String title;
    public boolean isSubscribe;
    public int liveId;
    public int numOfLikes;
    public List<AnchorsEntity> anchors;
    public int memberRole = -1;
    public String sign;

    public static class AnchorsEntity implements IData {
        public int anchorId;
        public String displayName;
        public String title;
        public String name;
        public String description;
        public String anchorType;
        public int targetId;
        public boolean enabled;
        public String iconId;
        public boolean isAnchorSubscribe;
    }

    public int hotRanking = 0;
    public long hotDegree = 0;

    /**
     * fastjson leaves this field out when writing JSON, so it can carry state set on this side. It
     * starts at -1 until something assigns it.
     */
    @JSONField(serialize = false)
    public int localLiveType = -1;

    public boolean isPlayback;
    public boolean isWhiteLogo;
    public String endTime;

    /**
     * Compares only duration, isLike, currentState, isSubscribe, liveId, numOfLikes, iconId,
     * startTime, anchors and title. Changing the others, such as hotDegree or sign, leaves
     * equality unchanged. AnchorsEntity does not override equals, so the anchors lists match only
     * when they hold the same entry instances in the same order, or are both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LiveDataBean that = (LiveDataBean) o;
        return duration == that.duration &&
                isLike == that.isLike &&
                currentState == that.currentState &&
                isSubscribe == that.isSubscribe &&
                liveId == that.liveId &&
                numOfLikes == that.numOfLikes &&
                Objects.equals(iconId, that.iconId) &&
                Objects.equals(startTime, that.startTime) &&
                Objects.equals(anchors, that.anchors) &&
                Objects.equals(title, that.title);
    }

    /**
     * Hashes exactly the fields that equals compares, which keeps equal beans on equal hash codes;
     * edit both methods together.
     */
    @Override
    public int hashCode() {
        return Objects.hash(duration, iconId, isLike, startTime, anchors, currentState, title, isSubscribe, liveId, numOfLikes);
    }

    @Override
    public String toString() {
        return "LiveDataBean{" +
                "duration=" + duration +
                ", iconId='" + iconId + '\'' +
                ", smallIconId='" + smallIconId + '\'' +
                ", isLike=" + isLike +
                ", startTime='" + startTime + '\'' +
                ", currentState=" + currentState +
                ", title='" + title + '\'' +
                ", isSubscribe=" + isSubscribe +
                ", liveId=" + liveId +
                ", numOfLikes=" + numOfLikes +
                ", memberRole=" + memberRole +
                ", hotRanking=" + hotRanking +
                ", hotDegree=" + hotDegree +
                ", sign='" + sign + '\'' +
                '}';
    }
}
