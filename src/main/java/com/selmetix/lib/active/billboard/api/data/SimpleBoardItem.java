/*
 * Plain network data for one billboard list entry, holding its ids, label and ranking parameters.
 */
package com.selmetix.lib.active.billboard.api.data;

import com.selmetix.midavex.network.IData;

public class SimpleBoardItem implements IData {

    public int specialListId;
    public int type;
    public String labelName;
    public String rankingTypeParam;
    public String rankingType;
}
