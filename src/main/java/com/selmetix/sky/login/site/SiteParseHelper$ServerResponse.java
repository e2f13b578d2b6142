package com.selmetix.sky.login.site;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器信息接口返回模型
 */
public class SiteParseHelper$ServerResponse implements IData {
    /**
     * A missing retCode key leaves 0 here; a missing list leaves it empty, not null.
     */
    @JSONField(name = "retCode")
    public int retCode = 0;            //返回码

    @JSONField(name = "retMsg")
    public String retMsg = "";        //返回信息

    @JSONField(name = "serverInfoList")
    public List<SiteParseHelper$Server> serverInfoList = new ArrayList<>();
}
