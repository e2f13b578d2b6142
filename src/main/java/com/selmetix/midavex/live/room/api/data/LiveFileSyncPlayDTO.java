/*
 * Records a file page shown during a span from btime to etime, tied to a live, file and resource.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

public class LiveFileSyncPlayDTO implements IData {
    /**
     * 页面obj
     */
    public String objectId;
    /**
     * 页码
     */
    public int pageNum;
    /**
     * 开始时间
     */
    public long btime;
    /**
     * 结束时间
     */
    public long etime;
    public int liveId;
    public int fileId;
    public int resourceId;
}
