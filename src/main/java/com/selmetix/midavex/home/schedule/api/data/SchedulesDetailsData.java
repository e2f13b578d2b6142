package com.selmetix.midavex.home.schedule.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 完整版日程
 */
public class SchedulesDetailsData implements IData {

  //日程列表
  public List<ScheduleItem> scheduleDetails;
}
