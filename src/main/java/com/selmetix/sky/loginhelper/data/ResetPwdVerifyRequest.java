/*
 * Carries a reset verification request: an account id, the verify code and a verify type at
 * indices 0 to 2.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class ResetPwdVerifyRequest implements IData, SkySerialList, SelfDefineStruct {

    @SerialUnits(@SerialUnit(0))
    public long accountId;

    @SerialUnits(@SerialUnit(1))
    public String verifyCode;

    /**
     * The verify type is 1 unless the caller changes it.
     */
    @SerialUnits(@SerialUnit(2))
    public int verifyType = 1;

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
