/*
 * Holds what a caller needs to join by phone: the dial-in number, join code and password. The
 * getters and setters do no validation.
 */
package com.selmetix.midavex.meeting.data;

import com.selmetix.midavex.network.IData;

/**
 * Desc:电话入会号码数据
 */
public class PstnData implements IData  {

    public String callNumber;

    public String joinCode;

    public String pwd;

    public String getCallNumber() {
        return callNumber;
    }

    public String getJoinCode() {
        return joinCode;
    }

    public String getPwd() {
        return pwd;
    }

    public void setCallNumber(final String callNumber) {
        this.callNumber = callNumber;
    }

    public void setJoinCode(final String joinCode) {
        this.joinCode = joinCode;
    }

    public void setPwd(final String pwd) {
        this.pwd = pwd;
    }
}
