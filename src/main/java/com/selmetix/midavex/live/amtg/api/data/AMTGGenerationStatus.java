/*
 * Groups five per-part int status fields with three status constants; the class itself never
 * checks that a field holds one of them.
 */
package com.selmetix.midavex.live.amtg.api.data;

import com.selmetix.midavex.network.IData;

public class AMTGGenerationStatus implements IData {

    /** 生成完成 */
    public final static int STATUS_COMPLETE = 2;
    /** 正在生成 */
    public final static int STATUS_GENERATING = 1;
    /** 生成失败 */
    public final static int STATUS_FAIL = 3;

    public int dataStatus;
    public int qaStatus;
    public int summaryStatus;
    public int abstractStatus;
    public int captionStatus;

}
