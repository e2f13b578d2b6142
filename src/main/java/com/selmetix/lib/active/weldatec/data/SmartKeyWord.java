/*
 * Represents one keyword hit reported by the API, located by offset and length. Instances travel
 * in a compact code-type-offset-length form: toString writes that form, toString(list) wraps such
 * strings in a JSON array, and create parses the array back. The round trip drops name and
 * parameter. Sorting orders hits by offset.
 */
package com.selmetix.lib.active.weldatec.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.List;

//api响应的data参数
public class SmartKeyWord implements IData, Comparable<SmartKeyWord> {
    /**
     * fastjson maps the wire keys word, len, offe, table and parameters onto the renamed fields.
     */
    @JSONField(name = "word")
    public String code;//代码
    @JSONField(name = "len")
    public int length;//长度
    @JSONField(name = "offe")
    public int offset;//偏移
    @JSONField(name = "table")
    public int type;//类型
    public String name;//名称
    @JSONField(name = "parameters")
    public Parameter parameter;//参数
    /**
     * Static, so a single value is shared by every instance; the instance setter below writes that
     * shared value.
     */
    public static String webname;

    public static String getWebname() {
        return webname;
    }

    public void setWebname(String webname) {
        SmartKeyWord.webname = webname;
    }

    public SmartKeyWord() {
    }

    public SmartKeyWord(String code, int length, int offset, int type, String name) {
        this.code = code;
        this.length = length;
        this.offset = offset;
        this.type = type;
        this.name = name;
    }

    public SmartKeyWord(String code, int length, int offset, int type, String name, Parameter parameter) {
        this.code = code;
        this.length = length;
        this.offset = offset;
        this.type = type;
        this.name = name;
        this.parameter = parameter;
    }

    @Override
    public String toString() {
        // For example, code "A1", type 3, offset 5 and length 2 give "A1-3-5-2".
        return code + "-" + type + "-" + offset + "-" + length;
    }

    public static String toString(List<SmartKeyWord> items) {
        // The output is the JSON array of compact strings that create expects as input.
        JSONArray jsonArray = new JSONArray();
        for (SmartKeyWord item : items) {
            jsonArray.add(item.toString());
        }
        return jsonArray.toString();
    }
//先构造出SmartKeyWord对象，然后把所有数据放到list集合里面
    public static List<SmartKeyWord> create(String keywordsStr) {
        // Null, empty or unparsable input gives an empty list. Entries without "-" are skipped,
        // and an entry with fewer than four parts or a non-numeric part throws inside the loop and
        // is skipped alone. A code that itself contains "-" splits wrongly, so "A-B-3-5-2" fails
        // on "B" and is dropped.
        List<SmartKeyWord> keyWords = new ArrayList<>();

        if (TextUtils.isEmpty(keywordsStr)) {
            return keyWords;
        }
        JSONArray jsonArray = null;
        try {
            jsonArray = JSON.parseArray(keywordsStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonArray == null) {
            return keyWords;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            SmartKeyWord item;
            try {
                // 格式：代码-类型-偏移-长度
                String temp = jsonArray.getString(i);
                if (temp.contains("-")){
                    item = new SmartKeyWord();
                    String[] vars = temp.split("-");
                    item.code = vars[0];
                    item.type = Integer.parseInt(vars[1]);//类型
                    item.offset = Integer.parseInt(vars[2]);
                    item.length = Integer.parseInt(vars[3]);
                    keyWords.add(item);//集合
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return keyWords;
    }
//比较
    @Override
    public int compareTo(SmartKeyWord o) {
        // Ascending by offset; hits at the same offset compare as 0.
        return Integer.valueOf(this.offset).compareTo(Integer.valueOf(o.offset));
    }

    /**
     * Nested object read from the parameters key, holding only a company code.
     */
    public static class Parameter implements IData {
        public String companycode;

        public String getCompanycode() {
            return companycode;
        }

        public void setCompanycode(String companycode) {
            this.companycode = companycode;
        }

        public Parameter() {

        }

        public Parameter(String companycode) {

            this.companycode = companycode;
        }
    }


}
