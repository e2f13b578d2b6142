/*
 * Plain data for one timeline speaker: an idx string, a numeric speaker id and a name.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 直播时间轴-发言人详细信息
 */
public class LiveTimelineSpeakerInfo implements IData {

    public String  idx;
    public int     speakerId;
    public String  name;

}
