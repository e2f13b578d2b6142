/*
 * Builds an SMS request with nine fields at SerialUnit indices 0 to 8, several of which have
 * defaults. Its two helpers fill extraInfo with a JSON object built by fastjson.
 */
package com.selmetix.sky.loginhelper.data;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class SmsMessage28236 implements IData, SkySerialList, SelfDefineStruct {

    //短信验证方式
    @SerialUnits(@SerialUnit(0))
    public String verifyCodeType = "00";

    /**
     * verifyCodeLength has no default and is 0 unless it is set.
     */
    @SerialUnits(@SerialUnit(1))
    public int verifyCodeLength;

    @SerialUnits(@SerialUnit(2))
    public int sendType = 1;

    @SerialUnits(@SerialUnit(3))
    public String sendTo;

    /**
     * The defaults for terminalType and templateParams, an empty JSON object, stay in place unless
     * they are overwritten.
     */
    @SerialUnits(@SerialUnit(4))
    public String terminalType = "--";

    @SerialUnits(@SerialUnit(5))
    public String templateCode;

    @SerialUnits(@SerialUnit(6))
    public String templateParams = "{}";

    @SerialUnits(@SerialUnit(7))
    public String captchaParams;

    @SerialUnits(@SerialUnit(8))
    public String extraInfo;

    /**
     * Replaces extraInfo entirely. For example, userId "42" gives {"userid":"42"}.
     */
    public void setExtraUserId(@NonNull String userId) {
        JSONObject object = new JSONObject();
        object.put("userid",userId);
        this.extraInfo = object.toJSONString();
    }

    /**
     * Also replaces extraInfo rather than merging into it, so calling setExtraUserId afterwards
     * drops the ticket key.
     */
    public void setExtraTicket(@NonNull String userId,@NonNull String ticket) {
        JSONObject object = new JSONObject();
        object.put("ticket",ticket);
        object.put("userid",userId);
        this.extraInfo = object.toJSONString();
    }
}
