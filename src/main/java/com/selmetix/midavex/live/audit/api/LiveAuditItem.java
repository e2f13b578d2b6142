/*
 * Describes one live in an audit list: anchor and title text, image ids, a start time kept as a
 * string, and integer live state and audit status that use the codes defined below.
 */
package com.selmetix.midavex.live.audit.api;

import com.selmetix.midavex.network.IData;

public class LiveAuditItem implements IData {

    /**
     * Values for auditStatus, spaced ten apart.
     */
    public static final int AUDIT_STATUS_TODO = 10;
    public static final int AUDIT_STATUS_PASS = 20;
    public static final int AUDIT_STATUS_REJECT = 30;

    /**
     * Values for currentState, numbered 1 to 6.
     */
    public static final int LIVE_STATE_NOT_START = 1;
    public static final int LIVE_STATE_LIVE = 2;
    public static final int LIVE_STATE_FINISH = 3;
    public static final int LIVE_STATE_CANCEL = 4;
    public static final int LIVE_STATE_DELETE = 5;
    public static final int LIVE_STATE_DRAFT = 6;

    public int liveId;
    public String anchorDisplayName;
    public int anchorId;
    public String title;
    public String anchorBrief;
    public String anchorIconId;
    public String iconId;
    public String smallIconId;
    public String startTime;
    public int currentState;
    public int auditStatus;
    public String sign;
    public boolean isView;
    public boolean isWhiteLogo;
}
