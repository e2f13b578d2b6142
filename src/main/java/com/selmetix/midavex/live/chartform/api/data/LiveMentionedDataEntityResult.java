/*
 * Wraps a list of LiveMentionedDataEntityItem entries under dataTags.
 */
package com.selmetix.midavex.live.chartform.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class LiveMentionedDataEntityResult implements IData {
    public List<LiveMentionedDataEntityItem> dataTags;
}
