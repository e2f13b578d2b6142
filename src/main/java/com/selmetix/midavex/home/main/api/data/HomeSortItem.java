package com.selmetix.midavex.home.main.api.data;

import com.selmetix.midavex.network.IData;

/**
 * 主页-筛选项
 */
public class HomeSortItem implements IData {

  public String name;

  /**
   * 筛选项值
   * <p>
   * 0：综合排序，
   * 1：机构职位，机构：0，职位：1，
   * 2：按直播时间升序
   * </p>
   */
  public int value = -1;

  /**
   * 业务需求，名字与value 值不一致的情况
   * <p>
   * 机构职位筛选，只有3个字段，机构：0，职位：1，机构/职位：2
   * </p>
   */
  public String value2;

}
