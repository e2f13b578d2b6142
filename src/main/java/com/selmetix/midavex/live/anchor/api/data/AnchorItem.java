/*
 * Anchor list entry with profile text and icon ids, speaker, live and subscriber counts, latest
 * publish time, a long hotness increment, the current live item, a subscription flag and a
 * leaderboard label.
 */
package com.selmetix.midavex.live.anchor.api.data;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.lib.active.live.api.SimpleLiveItem;
import com.selmetix.midavex.network.IData;

public class AnchorItem implements IData {

    public int anchorId;
    public String displayName;
    public String brief;
    public String iconId;
    public String anchorRoundIconId;
    public int speakerNum;
    public int liveNum;
    public int subscribeNum;
    public String latestPublishTime;
    public long hotDegreeIncrement;
    public SimpleLiveItem liveBasicVo;
    public boolean isSubscribe;
    //自定义排行榜返回值
    public SimpleBoardItem specialListLabelVo;
}
