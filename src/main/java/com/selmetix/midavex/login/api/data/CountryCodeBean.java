/*
 * Holds one region entry with its area code, English name, local name and numeric id.
 */
package com.selmetix.midavex.login.api.data;

import com.selmetix.midavex.network.IData;

public class CountryCodeBean implements IData
{

    public String areaCode;

    public String regionEn;
    public int id;
    public String region;

    /**
     * Returns the first character of regionEn; this throws if regionEn is null or empty.
     */
    public char getLetter(){
        return regionEn.charAt(0);
    }

    /**
     * Joins the three strings with no separator, so "86", "China", "中国" gives "86China中国". A null
     * part appears as "null".
     */
    public String mix(){
        return areaCode + regionEn + region;
    }
}
