/*
 * Speaker record close to AnalystBean but without brief, liveNum or shareUrl. It adds latestTime
 * and a long scoreIncrement beside score, plus liveId and currentState for the current live.
 */
package com.selmetix.midavex.live.analyst.api.data;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.midavex.network.IData;

public class Speaker implements IData {

    public int speakerId;
    public String name;
    public String title;
    public String icon;
    public int anchorId;
    public String anchorDisplayName;
    public String anchorIconId;
    public boolean isSubscribe;
    public String liveTitle;
    public String latestTime;
    public long score;
    public long scoreIncrement;

    public int liveId;
    public int currentState;

    //自定义排行榜返回值
    public SimpleBoardItem specialListLabelVo;
}
