/*
 * Report payload for a meeting error, converted to and from JSON with fastjson. fromJson returns
 * null for a null or empty string instead of parsing it. toJson serializes the four public fields
 * as they stand.
 */
package com.selmetix.midavex.meeting.room.monitor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.selmetix.midavex.network.IData;

/**
 * 上报异常类
 */
public class MeetingErrorInfo implements IData {
    public int userId;
    public int trtcRoomId;
    public int type;
    public int meetingId;

    @Nullable
    public static MeetingErrorInfo fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, MeetingErrorInfo.class);
    }

    public String toJson() {
        return JSON.toJSONString(this);
    }
}
