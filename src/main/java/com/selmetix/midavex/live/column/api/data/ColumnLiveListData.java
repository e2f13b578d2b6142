/*
 * One page of live entries for a column, with paging numbers beside a list that starts null.
 */
package com.selmetix.midavex.live.column.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class ColumnLiveListData implements IData {
    public List<LiveColumnListBean> list;
    public int pageNum;
    public int pageSize;
    public int totalPage;
    public int totalSize;
}
