/*
 * Models one tab of the home page and supplies the client's default tab set. A tab has a display
 * name, a type that is either a negative preset constant or a positive server category id, and a
 * fixed flag marking tabs the user may not edit. load builds the six default tabs in display
 * order, with follow, recommend and hot fixed. recommendItem builds a lone recommend tab with the
 * same values as the second entry from load.
 */
package com.selmetix.midavex.home.main.api.data;

import android.content.Context;

import com.selmetix.midavex.home.R;
import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.List;

public class HomeMainTabItem implements IData {

  public String name;
  /**
   * 小于0：系统预设类型，大于0：服务端分类id
   */
  public int type;
  /**
   * 类型为{@link #TYPE_COLUMN}时必填
   */
  public int categoryId = -1;
  /**
   * 是否不可编辑，客户端展示使用，服务端可忽略此字段
   */
  public boolean fixed = false;

  /**
   * 关注
   */
  public static final int TYPE_FOLLOW = -1;
  /**
   * 推荐
   */
  public static final int TYPE_RECOMMEND = -2;
  /**
   * 热点
   */
  public static final int TYPE_HOT = -3;
  /**
   * 专栏
   */
  public static final int TYPE_COLUMN = -4;
  /**
   * 机构，默认为最后一个标签
   */
  public static final int TYPE_ANCHOR = -5;
  /**
   * 讲者
   */
  public static final int TYPE_SPEAKER = -6;

  /**
   * Returns a new list on each call, filled from the context's string resources in this order:
   * follow, recommend, hot, column, speaker, institution. Speaker (-6) comes before institution
   * (-5), so the list is not in type order.
   */
  public static List<HomeMainTabItem> load(Context context) {
    List<HomeMainTabItem> dataList = new ArrayList<>();

    HomeMainTabItem item = new HomeMainTabItem();
    item.name = context.getString(R.string.lib_home_main_tab_follow);
    item.type = TYPE_FOLLOW;
    item.fixed = true;
    dataList.add(item);

    item = new HomeMainTabItem();
    item.name = context.getString(R.string.lib_home_main_tab_recommend);
    item.type = TYPE_RECOMMEND;
    item.fixed = true;
    dataList.add(item);

    item = new HomeMainTabItem();
    item.name = context.getString(R.string.lib_home_main_tab_hot);
    item.type = TYPE_HOT;
    item.fixed = true;
    dataList.add(item);

    // From here on fixed keeps its default false, so the last three tabs are editable; categoryId
    // is left at -1 for all six.
    item = new HomeMainTabItem();
    item.name = context.getString(R.string.lib_home_main_tab_column);
    item.type = TYPE_COLUMN;
    dataList.add(item);

    item = new HomeMainTabItem();
    item.name = context.getString(R.string.lib_home_main_tab_speaker);
    item.type = TYPE_SPEAKER;
    dataList.add(item);

    item = new HomeMainTabItem();
    item.name = context.getString(R.string.lib_home_main_tab_institution);
    item.type = TYPE_ANCHOR;
    dataList.add(item);

    return dataList;
  }

  public static HomeMainTabItem recommendItem(Context context) {
    HomeMainTabItem item = new HomeMainTabItem();
    item.name = context.getString(R.string.lib_home_main_tab_recommend);
    item.type = TYPE_RECOMMEND;
    item.fixed = true;
    return item;
  }
}
