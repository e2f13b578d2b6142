/*
 * Holds one keyword match with its code, name and table type; lists sort longest keyword first and
 * serialize as a JSON array of whole objects.
 */
package com.selmetix.lib.active.weldatec.data;

import com.alibaba.fastjson.JSONArray;
import com.selmetix.midavex.network.IData;

import java.util.List;

public class SmartKeyWordApi2 implements IData,Comparable<SmartKeyWordApi2> {
    public String windCode;
    public String keyword;//关键字
    public String name;//名称
    public int table;//类型

    public static String toString(List<SmartKeyWordApi2> items) {
        JSONArray jsonArray = new JSONArray();
        for (SmartKeyWordApi2 item : items) {
            jsonArray.add(item);
        }
        return jsonArray.toString();
    }

    /**
     * A null keyword on either side throws NullPointerException; keywords of equal length compare
     * as 0.
     */
    @Override
    public int compareTo(SmartKeyWordApi2 o) {
        //按关键字从长到短进行排序
        Integer thislength= this.keyword.length();
        Integer otherlength = o.keyword.length();
        return otherlength.compareTo(thislength);
    }
}
