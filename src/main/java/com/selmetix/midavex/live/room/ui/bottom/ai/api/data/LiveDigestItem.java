/*
 * One entry of a live digest with subtitle, text and time. Fields marked serialize = false (end
 * time and start and end seconds) are left out when fastjson writes the object.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class LiveDigestItem implements IData {
    public String subTitle;
    public String text;
    public String time;
    @JSONField(serialize = false)
    public String timeEnd;
    @JSONField(serialize = false)
    public int timeStartSecond;
    @JSONField(serialize = false)
    public int timeEndSecond;

    @Override
    public String toString() {
        return "LiveDigestItem{" +
                "subTitle='" + subTitle + '\'' +
                ", text='" + text + '\'' +
                ", time='" + time + '\'' +
                ", timeEnd='" + timeEnd + '\'' +
                ", timeStartSecond=" + timeStartSecond +
                ", timeEndSecond=" + timeEndSecond +
                '}';
    }
}
