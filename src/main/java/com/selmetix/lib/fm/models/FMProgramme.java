/*
 * Programme record that extends VodProgram with type, media and timing fields, plus a check that
 * the inherited fields describe a playable entry.
 */
package com.selmetix.lib.fm.models;

import android.text.TextUtils;

import com.selmetix.lib.fm.network.VodProgram;

public class FMProgramme extends  VodProgram {

    /**
     * String codes for the type field; nothing in this class checks that type holds one of them.
     */
    public static final String TYPE_PLAY = "0";
    public static final String TYPE_VOL = "1";

    /**
     * Audio and video codes; no method in this class reads them.
     */
    public static final String FM_AUDIO = "0";
    public static final String FM_VIDEO = "1";

    public String type;
    public String video;
    public String played;
    public String duration;
    public long beginTime;
    public long overTime;

    /**
     * Leaves every field at its default, and isTrueProgramme rejects such an entry because id is
     * 0.
     */
    public FMProgramme() {
    }

    /**
     * True only when id is neither 0 nor -1 and the play address, download address and name are
     * all non-empty; TextUtils.isEmpty counts null as empty.
     */
    public boolean isTrueProgramme() {
        return id != 0 && id != -1
                && !TextUtils.isEmpty(playAddress)
                && !TextUtils.isEmpty(downloadAddress)
                && !TextUtils.isEmpty(name);
    }

    @Override
    public String toString() {
        return "FMProgramme{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", playAddress='" + playAddress + '\'' +
                ", downloadAddress='" + downloadAddress + '\'' +
                ", channelId=" + channelId +
                ", channelName=" + channelName +
                ", picUrl='" + picUrl + '\'' +
                ", type='" + type + '\'' +
                ", video='" + video + '\'' +
                ", beginTime=" + beginTime +
                ", overTime=" + overTime +
                '}';
    }

    /**
     * Fills the inherited VodProgram fields and this class's own fields; played and duration are
     * left null.
     */
    public FMProgramme(int id, String name, String playAddress,
                       String downloadAddress, int channelId, String channelName,
                       String picUrl, String type, String video, long beginTime, long overTime) {
        this.id = id;
        this.name = name;
        this.playAddress = playAddress;
        this.downloadAddress = downloadAddress;
        this.channelId = channelId;
        this.channelName = channelName;
        this.picUrl = picUrl;
        this.type = type;
        this.video = video;
        this.beginTime = beginTime;
        this.overTime = overTime;
    }
}
