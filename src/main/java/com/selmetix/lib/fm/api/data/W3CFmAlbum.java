package com.selmetix.lib.fm.api.data;

import com.selmetix.midavex.network.IData;

/**
 * @comment <p> 专辑对象
 */
public class W3CFmAlbum implements IData {
    //专辑ID
    public int channelId;

    //专辑名
    public String channelName;

    //图片链接
    public String icon;

    //节目类型id
    public int classId;

    //节目类型名称
    public String className;

    //节目简介
    public String description;

    //订阅量
    public int subscribe;

    //播放量
    public int played;

    //是否可订阅/订阅
    public String functionId;

    //排序
    public int sort;
}
