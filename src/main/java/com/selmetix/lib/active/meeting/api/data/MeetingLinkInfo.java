/*
 * Network record for a meeting link. Unlike MeetingBasicInfo, it holds creatorId and roomId as
 * strings, and it adds meetingId, ticket and the real start and end times.
 */
package com.selmetix.lib.active.meeting.api.data;

import com.selmetix.midavex.network.IData;

public class MeetingLinkInfo implements IData {

    public String title;
    public String creatorId;
    public String creatorName;
    public int currentState;
    public int meetingType;
    public int meetingForm;
    public int duration;
    public String startTime;
    public String realStartTime;
    public String realEndTime;

    public String meetingId;
    public String roomId;

    public String ticket;
    public String callNumber;

    public String joinCode;
}
