/*
 * The role starts at -1, outside the documented values, until parsing sets it.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

public class LiveMemberRole implements IData {
    /**
     * 10: 普通学生
     * 50: 讲师
     */
    public int memberRoleV2 = -1;
}
