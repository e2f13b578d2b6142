/*
 * Carries btime and etime as raw strings; nothing here parses or compares them.
 */
package com.selmetix.midavex.live.alice.api.data;

import com.selmetix.midavex.network.IData;

public class AliceChatResultTimeInfo implements IData {

    public String btime;
    public String etime;
}
