/*
 * Carries the login registration fields. Each field is tagged with a SerialUnit index from 0 to
 * 10, in declaration order, and the class reports through isFromProtocal that it comes from the
 * protocol.
 */
package com.selmetix.sky.login.model;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class RegisterInfo implements IData, SkySerialList {
    /**
     * The indices run without gaps from 0 to 10, so a new field placed between two existing ones
     * would shift every index after it.
     */
    @SerialUnits(@SerialUnit(0))
    public int verifyMode;

    @SerialUnits(@SerialUnit(1))
    public String loginName;

    @SerialUnits(@SerialUnit(2))
    public String intAreaCode;

    @SerialUnits(@SerialUnit(3))
    public String verifyCode;

    @SerialUnits(@SerialUnit(4))
    public String deviceFingerprint;

    @SerialUnits(@SerialUnit(5))
    public String terminalType;

    @SerialUnits(@SerialUnit(6))
    public int loginMode;

    @SerialUnits(@SerialUnit(7))
    public String passwordMD5;

    @SerialUnits(@SerialUnit(8))
    public int windAccountId;

    @SerialUnits(@SerialUnit(9))
    public String otherInfo;

    @SerialUnits(@SerialUnit(10))
    public String fromIP;

    /**
     * Every field is printed except passwordMD5 and otherInfo.
     */
    @Override
    public String toString() {
        return "RegisterInfo{" +
                "verifyMode=" + verifyMode +
                ", loginName='" + loginName + '\'' +
                ", intAreaCode='" + intAreaCode + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", deviceFingerprint='" + deviceFingerprint + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", loginMode=" + loginMode +
                ", windAccountId=" + windAccountId +
                ", fromIP='" + fromIP + '\'' +
                '}';
    }

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
