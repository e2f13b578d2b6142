/*
 * Describes one live entry in a column listing: ids, times, a viewer count with a flag for showing
 * it, hot ranking and degree, and subscription state. isPlaying is a local flag that fastjson's
 * serialize=false keeps out of JSON output.
 */
package com.selmetix.midavex.live.column.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class LiveColumnListBean implements IData {
    public String anchorIconId;
    public int currentState;
    public String description;
    public String displayName;
    public int hotRanking;
    public String iconId;
    public String id;
    public int liveId;
    public String smallIconId;
    public String startTime;
    public String title;
    public int viewers;
    public boolean isShowViewers;
    public boolean isSubscribe;
    public String sign;
    public String orderNum;
    public long hotDegree;
    public boolean isWhiteLogo;

    //下面为本地字段，非接口字段
    @JSONField(serialize = false)
    public boolean isPlaying;
}
