/*
 * Carries a live-room file message: the live id plus one entity for each event kind, namely a file
 * share turning on, a share turning off, and a page turn. The page-turn entity holds the file's
 * current page, total pages, current page object id and earlier object ids, which are the same
 * fields LiveCurrentFile serializes.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 文档消息体
 */
public class FileMessageBean implements IData {

    public int liveId;
    /**
     * 是否共享文档
     */
    public FshareOnMsgContentEntity fshareOnMsgContent;
    /**
     * Each event kind has its own field, and nothing here marks which of the three is set, so a
     * reader has to test each one for null.
     */
    public FshareOffMsgContentEntity fshareOffMsgContent;
    public PageTurningMsgContentEntity  pageTurningMsgContent;

    /// <summary>
    ///直播间文件共享开启实体
    /// </summary>
    public static class FshareOnMsgContentEntity implements IData {
        /**
         * 文档Id
         */
        public int fileId;
        /**
         * 当前分页
         */
        public int currentPage;
        /**
         * 图片标示
         */
        public String pageObjId;
    }

    /// <summary>
    /// 直播间文件共享关闭实体
    /// </summary>
    public static class FshareOffMsgContentEntity implements IData {
        /**
         * 文档Id
         */
        public int fileId;
    }

    /// <summary>
    ///直播间文件翻页实体
    /// </summary>
    public static class PageTurningMsgContentEntity implements IData {
        /**
         * 整个pdf的objectId
         */
        public int fileId;
        /**
         * 整个pdf的名字
         */
        public String fileName;
        /**
         * 当前页码
         */
        public int currentPage;
        /**
         * 总页数
         */
        public int pageSize;
        /**
         * 当前页的objectId
         */
        public String pageObjId;
        /**
         * 历史的objectId
         */
        public List<String> preObjIds;
    }

}
