/*
 * Builds the request that sends a reset-password SMS: an account id, a ticket and a send type at
 * indices 0 to 2. The ticket is set either combined with a captcha string or on its own.
 */
package com.selmetix.sky.loginhelper.data;

import androidx.annotation.NonNull;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

import app.util.AppUtils2;

public class ResetPwdSmsMessage implements IData, SkySerialList, SelfDefineStruct {

    @SerialUnits(@SerialUnit(0))
    public long accountId;

    @SerialUnits(@SerialUnit(1))
    public String ticket;

    /**
     * The send type is 1 unless the caller changes it before the request is serialized.
     */
    @SerialUnits(@SerialUnit(2))
    public int sendVerifyType = 1;


    // both parts are joined with "$$"
    public void setVerifyTicket(@NonNull String ticket, @NonNull String geeTestStr) {
        this.ticket = AppUtils2.joinThreeStrings(ticket, "$$", geeTestStr);

    }

    @Deprecated
    public void setNoVerifyTicket(@NonNull String ticket) {
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
