/*
 * Holds one reply to a caption history query: the reported total count and the returned caption
 * items.
 */
package com.selmetix.midavex.live.subtitle.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class RealtimeCaptionHistoryResponse implements IData
{
    public int totalSize;

    public List<RealtimeCaptionItem> list;
}
