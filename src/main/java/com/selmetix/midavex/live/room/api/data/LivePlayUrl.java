/*
 * Pairs a play url with its stream type, where type is expected to hold one of the string
 * constants defined here.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

public class LivePlayUrl implements IData {

    public static final String TYPE_FLV = "flv";
    public static final String TYPE_RTMP = "rtmp";
    public static final String TYPE_M3U8 = "m3u8";
    public static final String TYPE_MP3 = "mp3";
    public static final String TYPE_UNDEFINED = "-";

    public String type;
    public String url;
}
