/*
 * One live session of a followed institution: session id, icon, title, start time as text, state
 * code and heat value, plus the institution's id, name and both icon ids.
 */
package com.selmetix.midavex.home.main.modules.follow.api.data;

import com.selmetix.midavex.network.IData;

public class FollowedAnchorLive implements IData {

  public int liveId;
  public String liveIconId;
  public String liveTitle;
  public String liveStartTime;
  /**
   * 0:默认  1:预约  2：讲者被收藏，讲者直播中，播放中  3: 讲者 被收藏 ，讲者直播中，已结束
   */
  public int liveState;
  public long liveHotValue;

  public int anchorId;
  public String anchorIconId;
  public String anchorName;
  /**
   * 圆形图标
   */
  public String anchorRoundIconId;
}
