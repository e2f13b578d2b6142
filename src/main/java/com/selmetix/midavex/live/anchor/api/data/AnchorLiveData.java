/*
 * Serializable live summary with start time, id, title, anchor name and job, registration and logo
 * flags, and state.
 */
package com.selmetix.midavex.live.anchor.api.data;

import com.selmetix.midavex.network.IData;

import java.io.Serializable;

public class AnchorLiveData implements IData, Serializable {

private static final long serialVersionUID = 3639799397460461494L;
public String liveStartTime;
public int liveId;
public String anchorName;
public String liveTitle;
public boolean isLiveRegister;
public String liveIconId;
/**
 * Starts as an empty string, unlike the other String fields, which default to null.
 */
public String anchorJobName = "";
public int liveState;
public boolean isWhiteLogo;

}
