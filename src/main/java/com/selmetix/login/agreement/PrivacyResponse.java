package com.selmetix.login.agreement;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;

import java.util.ArrayList;
import java.util.List;

import app.agreement.dialog.AgreementMeta;

/**
 * The Sky server's answer to the agreement requests (2909/18069, 19565, 19566): retCode 1 is
 * success; retData holds the agreements' latest versions as JSON, [{"id","url","version"}].
 */
public class PrivacyResponse {
    @SerialUnits(@SerialUnit(0))
    public int retCode;

    @SerialUnits(@SerialUnit(1))
    public String retMsg;

    @SerialUnits(@SerialUnit(2))
    public String retData;

    /** The agreements named in retData (no titles); empty when it holds none. */
    public List<AgreementMeta> getAgreementMeta() {
        List<AgreementMeta> list = new ArrayList<>();
        JSONArray array = retData == null || retData.isEmpty() ? null : JSON.parseArray(retData);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new AgreementMeta(item.getIntValue("id"), "", "", item.getString("url"), item.getString("version")));
            }
        }
        return list;
    }
}
