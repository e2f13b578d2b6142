/*
 * One schedule entry, which is a live, a survey or a meeting according to type, with a state code,
 * display fields and time values. fastjson skips time, timeStamp and localStartTime when writing
 * the object, so those stay on the client. Sorting a list of these orders it by timeStamp,
 * earliest first.
 */
package com.selmetix.midavex.home.schedule.api.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class ScheduleItem implements IData, Comparable<ScheduleItem> {


    /* 控制按钮显示关键 */
    /* 0 未知，1 数据未开始，2 数据进行中，3 数据已结束
     */
    public int state;

    /**
     * Values of state; codes 4 to 7 extend the 0 to 3 range listed on the field.
     */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_UN_START = 1;
    public static final int STATE_DOING = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_CANCELED = 4;
    /**
     * 已屏蔽删除
     */
    public static final int STATE_DELETED = 5;
    /**
     * 草稿
     */
    public static final int STATE_DRAFT = 6;
    /**
     * 已下架
     */
    public static final int STATE_OFF_SHELVES = 7;

    /**
     * Expected values of type; TYPE_RESEARCH holds the string "SURVEY".
     */
    public static final String TYPE_LIVE = "LIVE";
    public static final String TYPE_RESEARCH = "SURVEY";
    public static final String TYPE_MEETING = "MEETING";

    /**
     * Living ID
     */
    public int relationId;
    public String title;
    public String iconId;
    /**
     * 路演类型
     */
    public String type;
    /**
     * 是否为特邀嘉宾
     */
    public boolean isInvite;
    /**
     * 热度数
     */
    public long hotDegree;

    /**
     * 小图标
     */
    public String smallIconId;
    /**
     * 时间
     */
    @JSONField(serialize = false)
    public String time;

    /**
     * 时间戳
     */
    @JSONField(serialize = false)
    public long timeStamp;

    /**
     * 本地开始时间
     */
    @JSONField(serialize = false)
    public String localStartTime;
    /**
     * 实际开始时间和结束时间
     */
    public String realStartTime;
    public String realEndTime;

    /**
     * 主播名称
     */
    public String anchorDisplayName;

    /**
     * 图标是否为白色
     */
    public boolean isWhiteLogo;

    /**
     * 通过时间戳把直播排序
     */
    @Override
    public int compareTo(ScheduleItem scheduleItem) {
        // Maps the long difference to -1, 0 or 1 instead of casting it, since a cast to int could
        // drop the sign. Example: timeStamps 1000 and 2000 give -1000, so this item sorts first.
        long disValue =
                this.timeStamp - scheduleItem.timeStamp;
        if (disValue > 0) {
            return 1;
        }
        if (disValue == 0) {
            return 0;
        }
        return -1;
    }
}
