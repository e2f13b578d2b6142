/*
 * Reports an AI fusion result as a flag, a code and a message, with a shared default instance.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

/**
 * AI融合内容
 */
public class LiveAiFuseData implements IData {

    /**
     * The field is static and not final, so a change made to it is seen by every caller that uses
     * it.
     */
    public static LiveAiFuseData DEFAULT = new LiveAiFuseData();

    public boolean isFused = false;

    public int code = 0;

    public String message = null;

}
