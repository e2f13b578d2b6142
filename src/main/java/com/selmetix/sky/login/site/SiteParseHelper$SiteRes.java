package com.selmetix.sky.login.site;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

/**
 * 站点资源模型
 */
public class SiteParseHelper$SiteRes implements IData {
    @JSONField(name = "ip")
    public String ip = "";

    /**
     * Port stays a String; absent in JSON it defaults to "443".
     */
    @JSONField(name = "port")
    public String port = "443";

    @JSONField(name = "ipType")
    public String ipType = "";
}
