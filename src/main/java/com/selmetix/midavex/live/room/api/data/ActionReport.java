package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

/**
 * A member action report's answer, as MemberReportCallback parses it.
 */
public class ActionReport implements IData {
    public boolean success;
}
