/*
 * How a day's entries combine: none, meetings or surveys only, roadshows only, or both.
 */
package com.selmetix.midavex.home.schedule;

public enum Schedule {
    /**
     * 啥都没有
     */
    EMPTY,
    /**
     * 只有会议或者只有调研
     */
    MEETING,
    /**
     * 只有路演
     */
    ROADSHOW,
    /**
     * 有路演，并且有调研或者会议一个或者都有
     */
    BOTH
}
