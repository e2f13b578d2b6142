package com.selmetix.midavex.home.schedule.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 获取我的日程总览
 */
public class ScheduleSummaryItem implements IData {

  //日程时间,格式为yyyy-MM-dd
  public String date;
  //是否有会议
  public boolean hasMeeting;
  //是否有调研
  public boolean hasSurvey;
  //是否逛直播
  public boolean hasLive;
}
