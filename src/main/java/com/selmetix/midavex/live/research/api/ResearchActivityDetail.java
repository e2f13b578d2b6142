/*
 * Plain IData record with a survey activity's details: title, description, large and small logo
 * ids, share link, start time and anchor name.
 */
package com.selmetix.midavex.live.research.api;

import com.selmetix.midavex.network.IData;

public class ResearchActivityDetail  implements IData {
    public int activityId;
    public String activityTitle;
    public String activityDescription;
    public String largeLogoId;
    public String smallLogoId;
    public String shareUrl;
    public String activityStartTime;
    public String anchorDisplayName;
}
