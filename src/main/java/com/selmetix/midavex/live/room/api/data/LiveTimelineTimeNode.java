/*
 * A time node of a live timeline, keyed by time and idx; speakerName and start are left out when
 * it is written to JSON.
 */
package com.selmetix.midavex.live.room.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

/**
 * 直播时间轴-时间节点
 */
public class LiveTimelineTimeNode implements IData {

    public String time;
    public String idx;

    /**
     * 忽略序列化
     */
    @JSONField(serialize = false)
    public String speakerName;

    @JSONField(serialize = false)
    public long start;

}
