/*
 * The current user's thumbs-up and thumbs-down flags for the digest with digestId. They are
 * separate booleans, so nothing here stops both from being true.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai.api.data;

import com.selmetix.midavex.network.IData;

public class UserDigestState implements IData {

    /**
     * 用户当前的点赞状态
     */
    public boolean isThumbsUp;

    /**
     * 摘要id
     */
    public int digestId;

    /**
     * 用户当前的点踩状态
     */
    public boolean isThumbsDown;
}
