/*
 * Data models of a server-info answer, which nests servers, each with its list of site resources
 * (ip, port, ipType). Fastjson fills each field from the JSON key its JSONField names; a key the
 * answer lacks leaves the field's initial value, so the lists start empty rather than null.
 */
package com.selmetix.sky.login.site;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

import java.util.ArrayList;
import java.util.List;

public class SiteParseHelper {

    /**
     * 服务器信息接口返回模型
     */
    public static class ServerResponse implements IData {
        /**
         * Stays 0 when the answer carries no retCode.
         */
        @JSONField(name = "retCode")
        public int retCode = 0;            //返回码

        @JSONField(name = "retMsg")
        public String retMsg = "";        //返回信息

        @JSONField(name = "serverInfoList")
        public List<Server> serverInfoList = new ArrayList<>();
    }

    /**
     * 服务器信息模型
     */
    public static class Server implements IData {
        @JSONField(name = "id")
        public int id = 0;

        @JSONField(name = "cnName")
        public String cnName = "";      //中文名称

        @JSONField(name = "enName")
        public String enName = "";      //英文名称

        @JSONField(name = "enDesc")
        public String enDesc = "";      //英文描述

        @JSONField(name = "isp")
        public String isp = "1";        //运营商

        /**
         * Stays true when the answer has no "enable" key.
         */
        @JSONField(name = "enable")
        public boolean enable = true;   //是否可用

        @JSONField(name = "serverType")
        public String serverType = "";  //服务器类型

        @JSONField(name = "type")
        public String type = "";        //服务器类型

        @JSONField(name = "serverInfos")
        public List<SiteRes> serverInfos = new ArrayList<>();
    }

    /**
     * 站点资源模型
     */
    public static class SiteRes implements IData {
        @JSONField(name = "ip")
        public String ip = "";

        /**
         * Kept as text, not a number; "443" stays when the answer gives no port.
         */
        @JSONField(name = "port")
        public String port = "443";

        @JSONField(name = "ipType")
        public String ipType = "";
    }
}
