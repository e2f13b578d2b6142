/*
 * One page of AnchorItem results with its paging counters; nothing here ties the list length to
 * those counters.
 */
package com.selmetix.midavex.live.anchor.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class AnchorListData implements IData {

    public int pageSize;
    public int totalPage;
    public int pageNum;
    public int totalSize;
    public List<AnchorItem> list;
}
