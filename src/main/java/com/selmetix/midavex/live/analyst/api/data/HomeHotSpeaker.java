/*
 * Compact speaker entry with an id, name, anchor display name, icon and a boolean live flag.
 */
package com.selmetix.midavex.live.analyst.api.data;

import com.selmetix.midavex.network.IData;

public class HomeHotSpeaker implements IData {
    public int speakerId;
    public String name;
    public String anchorDisplayName;
    public String icon;
    public boolean liveState;
}
