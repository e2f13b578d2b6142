/*
 * Serializable program entry with play address, display index, start and end times kept as
 * strings, and playback flags. Instances sort by startTimeMills, which neither constructor sets,
 * so it stays 0 until a caller assigns it.
 */
package com.selmetix.lib.fm.network;

import java.io.Serializable;

public class Program implements Comparable,Serializable {

    public String playAddress;

    public int id = -1;

    public int index;

    public String name;

    public String startTime;

    public String endTime;

    public long startTimeMills;

    public boolean toPlay;

    public boolean isPlayed;

    public int channelId = -1;
    public String channelName;
    public String picUrl;

    public Program() {
    }

    /**
     * toPlay and isPlayed are left false here.
     */
    public Program(int id, int index, String name, String playAddress, int channelId, String channelName, String picUrl, String startTime, String endTime) {
        this.id = id;
        this.index = index;
        this.name = name;
        this.playAddress = playAddress;
        this.channelId = channelId;
        this.channelName = channelName;
        this.picUrl = picUrl;
        this.startTime = startTime;
        this.endTime = endTime;
    }


    @Override
    public int compareTo(Object o) {
        if (o instanceof Program) {
            Program program = (Program) o;
            // Long.compare avoids the overflow that subtracting two long timestamps and casting to
            // int could cause; equal start times compare as 0.
            return Long.compare(this.startTimeMills, program.startTimeMills);
        }
        // A non-Program argument always yields -1, so this program reports itself as the smaller
        // one.
        return -1;
    }

    @Override
    public String toString() {
        return "Program{" +
                "playAddress='" + playAddress + '\'' +
                ", id=" + id +
                ", index=" + index +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", toPlay=" + toPlay +
                ", isPlayed=" + isPlayed +
                ", startTimeMills=" + startTimeMills +
                ", channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                '}';
    }

}
