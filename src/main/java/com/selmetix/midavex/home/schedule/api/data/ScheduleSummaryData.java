package com.selmetix.midavex.home.schedule.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

/**
 * 获取我的日程总览
 */
public class ScheduleSummaryData implements IData {

  //日程列表
  public List<ScheduleSummaryItem> schedules;
}
