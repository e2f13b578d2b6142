/*
 * Response of a combined search. It holds one paged list each for live sessions, anchors, speakers
 * and columns, and defines the Anchor and Column item types used in those lists. Nothing here
 * fills or checks the fields, so callers read them directly as plain public data.
 */
package com.selmetix.midavex.live.search.data;

import com.selmetix.lib.active.live.api.LiveDataBean;
import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.network.IData;

import rtc.api.netservice.CommonList;

/**
 * All four page fields start as null until assigned, so check each one before use.
 */
public class SearchAll implements IData {
    /** 直播列表 */
    public CommonList<LiveDataBean> livePage;
    /** 主播列表 */
    public CommonList<Anchor> anchorPage;

    /** 分析师列表 */
    public CommonList<Speaker> speakerPage;
    /** 小专栏列表 */
    public CommonList<Column> columnPage;


    /**
     * Builds a debug string from the live, anchor and column pages, each rendered by its own
     * toString.
     */
    @Override
    public String toString() {
        return "SearchAll{" +
                "livePage=" + livePage +
                ", anchorPage=" + anchorPage +
                ", columnPage=" + columnPage +
                '}';
    }


    /**
     * One anchor hit in the anchor page. Its public fields default to null, zero or false until
     * assigned.
     */
    public static class Anchor implements IData {
        /** 简介 */
        public String brief;

        /** 头像 */
        public String iconId;

        public int index;

        public int anchorId;

        /** 主播类型 */
        public String anchorType;

        /** 描述 */
        public String description;

        /** 显示名称 */
        public String displayName;

        /** 标题 */
        public String title;

        /** 粉丝数量 */
        public int fansNum;

        /** 是否关注主播 */
        public boolean isSubscribe;

        /**
         * In this output the isAnchorSubscribe label shows the isSubscribe field, and brief,
         * index, title and fansNum are not printed.
         */
        @Override
        public String toString() {
            return "Anchor{" +
                    ", anchorId=" + anchorId +
                    ", anchorType='" + anchorType + '\'' +
                    ", description='" + description + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", iconId='" + iconId + '\'' +
                    ", isAnchorSubscribe=" + isSubscribe +
                    '}';
        }
    }

    /**
     * One column hit in the column page. It carries the column's own id, its owning anchor and a
     * summary of that column's newest live session.
     */
    public static class Column implements IData {

        /** 添加时间 */
        public String addTime;

        /** 主播图标 */
        public String anchorIconId;

        /** 所属主播 */
        public int anchorId;

        /** 主播类型 */
        public String anchorType;

        /** 展示名(用于展示) */
        public String displayName;

        /** 描述 */
        public String introduction;

        /** 是否订阅 */
        public boolean isSubscribe;

        /** 最新直播id */
        public int latestLiveId;

        /** 最新直播时间 */
        public String latestLiveTime;

        /** 最新直播标题 */
        public String latestLiveTitle;

        /** 长图标 */
        public String logoIconId;

        /** 直播数量 */
        public int liveNum;

        /** 小专栏id */
        public int pclColumnId;

        /** 备注 */
        public String sign;

        /** 小图标 */
        public String smallLogoIconId;

        public int targetId;

        /** 标题 */
        public String title;

        /**
         * Prints all seventeen fields of the column in alphabetical order of their names.
         */
        @Override
        public String toString() {
            return "Column{" +
                    "addTime='" + addTime + '\'' +
                    ", anchorIconId='" + anchorIconId + '\'' +
                    ", anchorId=" + anchorId +
                    ", anchorType='" + anchorType + '\'' +
                    ", displayName='" + displayName + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", isSubscribe=" + isSubscribe +
                    ", latestLiveId=" + latestLiveId +
                    ", latestLiveTime='" + latestLiveTime + '\'' +
                    ", latestLiveTitle='" + latestLiveTitle + '\'' +
                    ", liveNum=" + liveNum +
                    ", logoIconId='" + logoIconId + '\'' +
                    ", pclColumnId=" + pclColumnId +
                    ", sign='" + sign + '\'' +
                    ", smallLogoIconId='" + smallLogoIconId + '\'' +
                    ", targetId=" + targetId +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
