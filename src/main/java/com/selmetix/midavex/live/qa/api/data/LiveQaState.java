/*
 * Q&A unread state: a flag plus an unread-answer count, both off or zero by default.
 */
package com.selmetix.midavex.live.qa.api.data;

import com.selmetix.midavex.network.IData;

public class LiveQaState implements IData {
    public boolean hasUnread = false;
    public int unreadAnswer = 0;
}
