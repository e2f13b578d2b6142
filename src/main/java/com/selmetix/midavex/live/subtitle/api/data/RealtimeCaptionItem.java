/*
 * Describes one caption result from a live session, with its text, time span, ids and result type.
 */
package com.selmetix.midavex.live.subtitle.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class RealtimeCaptionItem implements IData
{
    public String text;

    /**
     * fastjson neither reads nor writes language and isFinal, so only local code sets them.
     * isFinal starts false.
     */
    @JSONField(deserialize = false, serialize = false)
    public String language;

    @JSONField(deserialize = false, serialize = false)
    public boolean isFinal = false;

    /**
     * Partial:单句的中间结果
     * Final: 单句的最终结果
     */
    public String resultType;

    public long beginTime;

    public long endTime;

    public int liveId;

    public int sentenceId;

    public int orderId;

    public boolean finish;
}
