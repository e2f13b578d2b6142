/*
 * Digest returned for a live and a resource: the status, the digest text, and lists of items, Q&A
 * pairs and tags, where the tags reuse LiveDigestItem.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class LiveDigestResult implements IData {
    /**
     * -1 lies outside the 0 to 3 range that the digestStatus comment lists.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAIL = 3;

    public int digestId;
    // 直播id
    public int liveId;
    // 资源id
    public int resourceId;
    public String digest;

    /**
     * 概述的生成状态{0: "未生成", 1: "生成中", 2: "生成成功", 3: "生成失败"}
     */
    public int digestStatus;

    public int digestType;

    public List<LiveDigestItem> digestItems;
    public List<LiveDigestQaItem> qaDigestItems;
    public List<LiveDigestItem> digestTags;


}
