/*
 * Carries a single integer audit status for a live.
 */
package com.selmetix.midavex.live.audit.api;

import com.selmetix.midavex.network.IData;

public class LiveAuditDetail implements IData {

    public int auditStatus;
}
