/*
 * Plain IData record for one survey activity: id, type, title, anchor name, read flag and audit
 * state.
 */
package com.selmetix.midavex.live.research.api;

import com.selmetix.midavex.network.IData;

public class LiveResearchItem implements IData {
    public int surveyActivityId;
    public int activityType;
    public String activityTitle;
    public String anchorName;
    public boolean isRead;
    public int auditStates;
}
