/*
 * Network record holding a meeting's call number and join code.
 */
package com.selmetix.lib.active.meeting.api.data;

import com.selmetix.midavex.network.IData;

public class MeetingPstnInfo implements IData {

    public String callNumber;
    public String joinCode;
}
