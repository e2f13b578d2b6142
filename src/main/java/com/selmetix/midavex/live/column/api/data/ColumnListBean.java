/*
 * Holds one page of a column list: page number, page size and totals beside the entries, each a
 * nested ListBean with one column's ids, live state, subscription flag and display text. The list
 * starts as an empty ArrayList, so readers get an empty list rather than null unless something
 * assigns null to it.
 */
package com.selmetix.midavex.live.column.api.data;

import com.selmetix.midavex.network.IData;

import java.util.ArrayList;

/**
 * 专栏
 * @package com.selmetix.midavex.live.column.api.data
 */
public class ColumnListBean implements IData{

    public int pageNum;
    public int pageSize;
    public int totalPage;
    public int totalSize;
    public ArrayList<ListBean> list = new ArrayList<>();

    public static class ListBean implements IData {
        public int pclColumnId;
        public int anchorId;
        public int liveId;
        /** 专栏当前直播状态*/
        public int currentState;
        public int liveNum;
        public int subscribeNum;
        public boolean isSubscribe;
        public long hotDegreeIncrement;
        public String anchorIconId;
        public String displayName;
        public String logoIconId;
        public String smallLogoIconId;
        public String title;
        public String introduction;
        public String liveTitle;
        public String latestLiveTitle;
        public String sign;
        public String addTime;
        public int latestLiveId;
        /** 最新直播时间*/
        public String latestLiveTime;
    }
}
