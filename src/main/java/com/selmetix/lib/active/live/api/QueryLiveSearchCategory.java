/*
 * Search-result category record holding a name and a category id.
 */
package com.selmetix.lib.active.live.api;

import com.selmetix.midavex.network.IData;

public class QueryLiveSearchCategory implements IData {

    public String name;
    public int categoryId;
}
