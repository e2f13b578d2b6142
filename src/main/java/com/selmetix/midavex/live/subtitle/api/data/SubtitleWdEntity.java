/*
 * Groups the highlighted entities of a stretch of captions with its start and end times. fastjson
 * can read start and end but never writes them out, because serialization is off for both.
 */
package com.selmetix.midavex.live.subtitle.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.List;

public class SubtitleWdEntity implements IData
{
    /**
     * 高亮词列表
     */
    public List<SubtitleHighlightItem> captionWdEntitiesInfos;

    /**
     * 高亮的开始时间
     */
    @JSONField(serialize = false)
    public long start;

    /**
     * 高亮的结束时间
     */
    @JSONField(serialize = false)
    public long end;

    public String intervalTime;
}
