/*
 * Tree node whose children list holds nodes of the same type, so a tree can nest to any depth from
 * a single root.
 */
package com.selmetix.midavex.live.room.ui.bottom.ai.api.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class LiveMermaidItem implements IData {

    // 节点id
    public String id;
    // 摘要的展示文案
    public String name;
    // 摘要的子节点
    public List<LiveMermaidItem> children;



}
