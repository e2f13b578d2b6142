/*
 * Plain network record of a meeting's basic details, such as title, creator, room, channel, call
 * number, join code and recording or watermark flags.
 */
package com.selmetix.lib.active.meeting.api.data;

import com.selmetix.midavex.network.IData;

public class MeetingBasicInfo implements IData {

    public String title;
    public String creatorName;
    public String startTime;
    public String callNumber;
    public String pwd;
    public int roomId;
    public String sign;
    public int meetingType;
    public int currentState;
    public int duration;
    public int channelId;
    public int creatorId;
    public String joinCode;
    public boolean addWatermark;
    public boolean blockScreen;
    public boolean isRecord;
    public boolean enableCustomMic;
}
