/*
 * Serializable data holder for one FM program: play and download addresses, begin and end times,
 * channel, picture and string codes for media kind and type.
 */
package com.selmetix.lib.fm.network;

import com.selmetix.midavex.network.IData;

import java.io.Serializable;

public class FMProgram implements IData, Serializable {

    // 影音频
    public static final String FM_VIDEO = "1";
    public static final String FM_AUDIO = "0";

    public static final String TYPE_PLAY = "0";
    public static final String TYPE_VOL = "1";


    /**
     * -1 means no id has been assigned.
     */
    public int id = -1;

    public String playAddress;

    public long beginTime;

    public long overTime;

    public String name;

    public String video;// fm_video

    public String downloadAddress;

    public int channelId = -1;

    public String channelName;

    public String picUrl;

    public String type;

}
