/*
 * Holds digest text for a live, with integer id, type and status codes.
 */
package com.selmetix.midavex.live.api.data;

import com.selmetix.midavex.network.IData;

public class LiveSummaryDigest implements IData {

    public int digestId;
    public int resourceId;
    public int digestType;
    public int digestStatus;
    public int liveId;
    public String digest;
}
