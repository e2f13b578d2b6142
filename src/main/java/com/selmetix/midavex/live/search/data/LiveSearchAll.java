package com.selmetix.midavex.live.search.data;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.anchor.api.data.AnchorItem;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;

import rtc.api.netservice.CommonList;

/**
 * The answer of live/searchAll: one page of each kind that matched, a kind with no page left null.
 */
public class LiveSearchAll {
    public CommonList<AnchorItem> anchorPage;
    public CommonList<ColumnListBean.ListBean> columnPage;
    public CommonList<Speaker> speakerPage;
    public CommonList<LiveDataBean> livePage;
}
