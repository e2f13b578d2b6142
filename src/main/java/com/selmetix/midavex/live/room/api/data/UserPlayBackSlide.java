/*
 * Playback slide data: a sharing flag and the list of slide pages, each holding only a pageObjId
 * string.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 直播回放ppt
 */
public class UserPlayBackSlide implements IData {


    // 是否允许ppt同步
    public boolean isSharing;
    public List<PageObjId> playbackSlides;


    /**
     * 回放页码
     */
    static public class PageObjId implements IData {
        public String pageObjId;
    }

}
