/*
 * Data item for a followed speaker: id, icon, name, institution name, and living and subscribe
 * flags.
 */
package com.selmetix.midavex.home.main.modules.follow.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

/**
 * 讲者
 */
public class FollowedSpeaker implements IData {

  public int speakerId;
  public String speakerIconId;
  public String speakerName;
  public String anchorName;
  public boolean speakerLiving;
  public boolean isSubscribe;

  /**
   * fastjson leaves isHot out when serializing, so this flag stays on the client.
   */
  @JSONField(serialize = false)
  public boolean isHot = false;
}
