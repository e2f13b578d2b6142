/*
 * Plain data holder for a column's detail response, with public fields for the anchor, live state,
 * subscription flags, counts, display text and share link. The two local fields carry fastjson's
 * serialize=false flag, so fastjson leaves them out when it writes this object as JSON; localCode
 * starts at -1.
 */
package com.selmetix.midavex.live.column.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class ColumnDetailBean implements IData {

    public int anchorId;
    public int currentState;
    public int currentLiveId;
    public int pclColumnId;
    public int liveId;
    public String anchorIconId;
    public boolean isSubscribe;
    /** 详情接口，主播是否订阅自己的专栏 */
    public boolean isAnchorSubscribe;
    public String description;
    public String introduction;
    public String latestLiveTime;
    public int liveNum;
    public int subscribeCount;
    public String displayName;
    public String logoIconId;
    public String title;
    public String brief;
    public String liveTitle;
    public int relationLiveId;
    public String relationLiveTitle;
    public String pclColumnShareUrl;

    //add a local error code
    @JSONField(serialize = false)
    public int localCode = -1;

    //add a local message
    @JSONField(serialize = false)
    public String localMsg = "";
}
