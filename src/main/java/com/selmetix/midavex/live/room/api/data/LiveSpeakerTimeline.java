/*
 * Speaker timeline data: the list of speakers plus the list of time nodes.
 */
package com.selmetix.midavex.live.room.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 直播时间轴-发言人
 */
public class LiveSpeakerTimeline implements IData {

    public List<LiveTimelineSpeakerInfo> speakers;

    public List<LiveTimelineTimeNode> timeNodes;

}
