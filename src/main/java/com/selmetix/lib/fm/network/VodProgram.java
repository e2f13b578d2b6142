/*
 * On-demand program that adds a download address and duration and played values, kept as strings,
 * to Program. It inherits the start-time ordering, and toString prints the download address and
 * the inherited fields except startTimeMills.
 */
package com.selmetix.lib.fm.network;

public class VodProgram extends Program{
    public String downloadAddress;

    public String duration;

    public String played;

    @Override
    public String toString() {
        return "VodProgram{" +
                "downloadAddress='" + downloadAddress + '\'' +
                ", playAddress='" + playAddress + '\'' +
                ", id=" + id +
                ", index=" + index +
                ", name='" + name + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", toPlay=" + toPlay +
                ", isPlayed=" + isPlayed +
                ", channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", picUrl='" + picUrl + '}';
    }
}
