/*
 * Lists an audience's file playbacks, each entry being one file's slides, with sharing and
 * file-sync flags.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class AudienceFilePlayBacks implements IData {
    /**
     * 共享的文件
     */
    public boolean isSharing;
    /**
     * 文件回看列表
     */
    public List<AudienceFileSlides> filePlaybackList;
    /**
     * 是否同步文件
     */
    public boolean isSyncFile;
}
