/*
 * A question and answer pair with its time, held in LiveDigestResult.qaDigestItems.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai.api.data;

import com.selmetix.midavex.network.IData;

public class LiveDigestQaItem implements IData {

    // 问题
    public String q;
    // 回答
    public String a;
    public String time;

}
