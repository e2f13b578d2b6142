/*
 * Plain network data with a special list's id, label, texts and icon ids; it has no behaviour of
 * its own.
 */
package com.selmetix.lib.active.billboard.api.data;

import com.selmetix.midavex.network.IData;

public class SpecialListDetail implements IData {

    public int specialListId;
    public String labelName;
    public String title;
    public String description;
    public String smallIconId;
    public String iconId;
    public String topIconId;
    public String sign;
    public String disclaimer;


}
