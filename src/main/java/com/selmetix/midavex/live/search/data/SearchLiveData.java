/*
 * Search result model for one live session, built from a title, anchor name and start time.
 */
package com.selmetix.midavex.live.search.data;

/**
 * 直播搜索数据
 */
public class SearchLiveData extends ISearchData {
    /** 直播主题 */
    public String liveTitle;
    /** 直播 id */
    public int liveId;
    /** 主播名称 */
    public String anchorName;
    /** 主播职位名称 为空处理为"" */
    public String anchorJobName = "";
    /** 直播icon_id */
    public String liveIconId;
    /** 直播开始时间 */
    public String liveStartTime;
    /** 直播状态 */
    public int liveState;
    /** 用户是否报名直播 */
    public boolean isLiveRegister;


    /**
     * liveTime is stored in liveStartTime. anchorJobName keeps its empty-string default, and
     * liveId and liveState stay zero.
     */
    public SearchLiveData(String liveTitle, String anchorName, String liveTime) {
        this.liveTitle = liveTitle;
        this.anchorName = anchorName;
        this.liveStartTime = liveTime;
    }
}
