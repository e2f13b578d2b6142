/*
 * Holds account counters and ids: capacities as long, node counts and isAlreadyInit as int, dates
 * as strings, plus its own errorCode and result.
 */
package com.selmetix.midavex.live.alpt.api.data;

import com.selmetix.midavex.network.IData;

public class ALPTCloudUserInfo implements IData {
    public int internalUserId;
    public long usedCapacity;
    public int isAlreadyInit;
    public String recycleBinId;
    public int usedNodeCount;
    public int userLimitId;
    public String rootNodeId;
    public long maxCapacity;
    public int maxNodeCount;
    public String createDate;
    public String modifyDate;

    public int errorCode;
    public boolean result;
}
