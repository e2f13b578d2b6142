/*
 * Plain IData record for one recommended live session: session and anchor details, hotness
 * figures, state and times, share link, and per-user flags such as like, favorite, subscribe and
 * invite. hotDegree and numOfLikes are long.
 */
package com.selmetix.midavex.live.recommend.api.data;

import com.selmetix.midavex.network.IData;

public class LiveRecommendItem implements IData {
    public int liveId;
    public String title;
    public String iconId;
    public int anchorId;
    public String anchorDisplayName;
    public String anchorIconId;
    public String anchorBrief;
    public String sign;
    public String smallIconId;
    public long hotDegree;
    public int hotRanking;
    public String hostId;
    public int currentState;
    public String startTime;
    public String endTime;
    public long numOfLikes;
    public int memberRole;
    public String shareUrl;
    public boolean isLike;
    public boolean isFavorite;
    public String columnTitle;
    public boolean isWhiteLogo;
    public boolean isSubscribe;
    public boolean isInvite;
}
