/*
 * Plain contact record (id, names, icon URL, mobile) exchanged as IData.
 */
package com.selmetix.lib.active.data;

import com.selmetix.midavex.network.IData;

public class JSContact implements IData {
    public int userId;
    public String name;
    public String nickName;
    public String smallIconUrl;
    public String mobile;
}
