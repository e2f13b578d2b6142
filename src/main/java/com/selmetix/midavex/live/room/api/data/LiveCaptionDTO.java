/*
 * Describes one caption job for a live room: its status, progress, type, resource, urls and
 * modification time.
 */
package com.selmetix.midavex.live.room.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class LiveCaptionDTO implements IData {
    public String jobId;
    public String status;
    public int progress;
    public String captionType;
    public String msg;
    public int resourceId;
    public String url;
    /**
     * captionName, isOriginal and isRTL are skipped when parsing JSON, so only app code sets them.
     */
    @JSONField(deserialize = false)
    public String captionName;
    @JSONField(deserialize = false)
    public boolean isOriginal = false;
    @JSONField(deserialize = false)
    public boolean isRTL = false;
    public int liveId;
    public int id;
    public String wdUrl;
    public long modifyDate;
}
