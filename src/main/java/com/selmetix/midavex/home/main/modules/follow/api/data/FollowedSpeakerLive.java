/*
 * One live session of a followed speaker: session id, icon, title, start time text, state code and
 * heat value, plus the speaker's id, icon, name and institution name.
 */
package com.selmetix.midavex.home.main.modules.follow.api.data;

import com.selmetix.midavex.network.IData;

public class FollowedSpeakerLive implements IData {

  public int liveId;
  public String liveIconId;
  public String liveTitle;
  public String liveStartTime;
  // 0-默认，1-预约，2-讲者被关注且讲者直播中，3-讲者被关注 且讲者直播已结束'
  public int liveState;
  public long liveHotValue;

  public int speakerId;
  public String speakerIconId;
  public String speakerName;
  public String anchorName;
}
