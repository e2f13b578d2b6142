/*
 * Shorthand file data: a file name with its live file pages and shorthand slide pages.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 直播速录信息
 */
public class UserShortHandFile implements IData {

    public String fileName;
    public List<LiveFilePage> liveFilePages;
    public List<ShortFilePage> shorthandSlides;

}
