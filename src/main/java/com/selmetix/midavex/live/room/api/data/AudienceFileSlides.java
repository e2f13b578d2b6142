/*
 * Groups one file's playback page object ids with its id and name, matching the inputs of
 * LiveConvertedFile.parseConvertedFile.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class AudienceFileSlides implements IData {
    /**
     * 回看列表
     */
    public List<UserPlayBackSlide.PageObjId> playbackSlides;
    /**
     * 文件Id
     */
    public int fileId;
    /**
     * 文件名
     */
    public String fileName;
}
