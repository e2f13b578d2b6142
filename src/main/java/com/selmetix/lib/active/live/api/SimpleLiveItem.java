/*
 * Trimmed live record with title, icons, start and end times, id and state.
 */
package com.selmetix.lib.active.live.api;

import com.selmetix.midavex.network.IData;

public class SimpleLiveItem implements IData {

    public String liveTitle;
    public String iconId;
    public String smallIconId;
    public String startTime;
    public int liveId;
    public String endTime;
    public int currentState;
}
