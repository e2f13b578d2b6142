/*
 * Search result model for one column. Its display fields come from the constructor and the rest
 * are left for later assignment.
 */
package com.selmetix.midavex.live.search.data;

/**
 * 专栏数据
 */
public class SearchColumnData extends ISearchData {
    /** 专栏标题 */
    public String columnTitle;
    /** 专栏简介 */
    public String columnIntroduction;
    /** 专栏包含直播场次 */
    public String columnLiveNumber;
    /** 最新直播开始时间 */
    public String newestLiveStartTime;
    /** 专栏是否是最新 */
    public boolean isNewColumn;
    /** 专栏icon_id */
    public String columnIconId;
    /** 专栏主播icon_id */
    public String columnAnchorIconId;
    /** 专栏id */
    public int columnId;
    /** 专栏描述 */
    public String columnDescription;
    /** 专栏所属人 id */
    public int columnAnchorId;
    /** 关注 */
    public boolean isColumnSubscribe;
    /** 专栏添加时间 */
    public String columnAddTime;

    /**
     * Sets only title, introduction and live count. Ids stay zero, flags false and the other
     * strings null. The live count is kept as text, so no numeric check happens.
     */
    public SearchColumnData(String title, String columnIntroduction, String columnLiveNumber) {
        this.columnTitle = title;
        this.columnIntroduction = columnIntroduction;
        this.columnLiveNumber = columnLiveNumber;
    }


}
