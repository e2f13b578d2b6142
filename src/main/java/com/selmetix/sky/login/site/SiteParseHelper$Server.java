package com.selmetix.sky.login.site;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器信息模型
 */
public class SiteParseHelper$Server implements IData {
    @JSONField(name = "id")
    public int id = 0;

    @JSONField(name = "cnName")
    public String cnName = "";      //中文名称

    @JSONField(name = "enName")
    public String enName = "";      //英文名称

    @JSONField(name = "enDesc")
    public String enDesc = "";      //英文描述

    /**
     * Fastjson keeps these initial values when a key is absent, so isp reads "1", enable true and
     * serverInfos an empty list.
     */
    @JSONField(name = "isp")
    public String isp = "1";        //运营商

    @JSONField(name = "enable")
    public boolean enable = true;   //是否可用

    @JSONField(name = "serverType")
    public String serverType = "";  //服务器类型

    /**
     * Bound to the JSON key "type", separate from serverType.
     */
    @JSONField(name = "type")
    public String type = "";        //服务器类型

    @JSONField(name = "serverInfos")
    public List<SiteParseHelper$SiteRes> serverInfos = new ArrayList<>();
}
