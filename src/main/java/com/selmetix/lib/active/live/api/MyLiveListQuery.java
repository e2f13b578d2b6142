/*
 * Paging query for a live list; pageSize defaults to 10.
 */
package com.selmetix.lib.active.live.api;

import com.selmetix.midavex.network.IData;

public class MyLiveListQuery implements IData {

    public int liveState;
    public boolean changeOrder;
    public int pageNum;
    public int pageSize = 10;
}
