/*
 * Carries a password reset request: an account id, a ticket and the new password, tagged with
 * SerialUnit indices 0 to 2.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class ResetPwdRequest implements IData, SkySerialList, SelfDefineStruct {

    @SerialUnits(@SerialUnit(0))
    public long accountId;

    @SerialUnits(@SerialUnit(1))
    public String ticket;

    @SerialUnits(@SerialUnit(2))
    public String password;

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
