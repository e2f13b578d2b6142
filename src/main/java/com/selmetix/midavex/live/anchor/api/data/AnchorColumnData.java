/*
 * Serializable record of one column: its text, icon, live count, newest live start time, owning
 * anchor and subscription flags, plus liveId and currentState.
 */
package com.selmetix.midavex.live.anchor.api.data;

import com.selmetix.midavex.network.IData;

import java.io.Serializable;

public class AnchorColumnData implements IData, Serializable {
    /**
     * Fixed so that Java serialization can still read stored instances after rebuilds; changing it
     * makes old serialized data unreadable.
     */
    private static final long serialVersionUID = 5135414987019578923L;

    public String columnAddTime;
    public String columnTitle;
    public String columnDescription;
    public int columnId;
    public String columnIconId;
    public boolean isWhiteLogo;
    public String columnIntroduction;
    public int columnLiveNumber;
    public String liveTitle;
    public String newestLiveStartTime;
    public String columnAnchorName;
    public String columnAnchorIconId;
    public int columnAnchorId;
    public boolean isNewColumn;
    public boolean isColumnSubscribe;

    public int liveId;
    public int currentState;
}
