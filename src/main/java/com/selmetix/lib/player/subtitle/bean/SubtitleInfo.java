/*
 * Groups one subtitle track: an id, a type tag, a flat list of items, the same kind of items
 * grouped under int keys in a SparseArray, and an optional link to another SubtitleInfo in source.
 */
package com.selmetix.lib.player.subtitle.bean;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class SubtitleInfo {
    public int id;

    public String type;
    public List<SubtitleItem> itemList;

    public SparseArray<List<SubtitleItem>> totalItems;
    public SubtitleInfo source = null;

    public final static String UNKNOWN = ""; //未知类型
    public final static String BILG = "BILG";

    public final static String CHN = "CHN";
    public final static String ENG = "ENG";

    /**
     * 置空的SubtitleInfo,不发生NullException
     */
    public static SubtitleInfo empty(){
        // The id of -1 and the empty collections let callers iterate and look up without null
        // checks, while source stays null.
        SubtitleInfo info = new SubtitleInfo();
        info.id = -1;
        info.itemList = new ArrayList<>();
        info.totalItems = new SparseArray<>();
        info.type = UNKNOWN;
        return info;
    }
}
