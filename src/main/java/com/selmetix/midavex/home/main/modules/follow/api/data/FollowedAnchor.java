/*
 * Data item for a followed institution: id, square and round icon ids, name, a living flag, and
 * isSubscribe, which starts true.
 */
package com.selmetix.midavex.home.main.modules.follow.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 机构
 */
public class FollowedAnchor implements IData {

  public int anchorId;
  public String anchorIconId;
  public String anchorName;
  /**
   * 圆形图标
   */
  public String anchorRoundIconId;
  public boolean anchorLiving;

  /**
   * 收藏动画控制标志，默认设为true
   */
  public boolean isSubscribe = true;
}
