/*
 * Holds one tree of LiveMermaidItem by its root node, together with its id.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai.api.data;

import com.selmetix.midavex.network.IData;

public class LiveMermaidResult implements IData {

    public int aviMermaidId;

    // 根节点
    public LiveMermaidItem aviMerMaidContent;

}
