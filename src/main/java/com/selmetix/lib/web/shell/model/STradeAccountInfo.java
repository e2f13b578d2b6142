/*
 * IData bean that pairs a brokerid with a callBack string, both read and written through plain
 * getters and setters.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class STradeAccountInfo implements IData {
    private String callBack;

    private String brokerid;

    public String getBrokerid() {
        return brokerid;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setBrokerid(String brokerid) {
        this.brokerid = brokerid;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }
}
