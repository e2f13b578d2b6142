/*
 * Plain data holder for one audio source, carried through the network layer as IData.
 */
package com.selmetix.lib.active.data;

import com.selmetix.midavex.network.IData;

public class AudioFloatData implements IData {
    public int sourceId;
    public String title;
    public String src;
    public int from;
}
