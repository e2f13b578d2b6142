/*
 * Request body for the search call: a keyword plus separate paging settings for live, anchor and
 * column results.
 */
package com.selmetix.midavex.live.search.params;

import com.selmetix.midavex.network.IData;

/**
 * Description: 搜索接口参数
 */
public class SearchParams implements IData {
    /**
     * 搜索词
     */
    public String keyword;

    /**
     * 直播搜索参数
     */
    public LiveSearchParam liveSearchParam = new LiveSearchParam();

    /**
     * 主播搜索参数
     */
    public Param anchorSearchParam = new Param();

    /**
     * 大波号搜索参数
     */
    public Param columnSearchParam = new Param();

    /**
     * Adds a live-state filter and a category id array that starts as three zeros.
     */
    public static class LiveSearchParam extends Param {
        /**
         * 直播状态(0全部; 1预约中; 2进行中)
         */
        public int liveState;

        /**
         * 直播频道
         */
        public int[] categoryIds = new int[3];
    }

    /**
     * Page number and page size stay zero until the caller sets them.
     */
    public static class Param implements IData {
        /**
         * 页码
         */
        public int pageNum;

        /**
         * 每页展示数
         */
        public int pageSize;
    }
}
