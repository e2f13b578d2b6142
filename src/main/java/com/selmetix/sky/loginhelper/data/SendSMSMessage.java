/*
 * Carries an SMS send request: area code, destination, terminal type and code length, then key and
 * value string arrays at indices 4 and 5.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class SendSMSMessage implements IData, SkySerialList, SelfDefineStruct {

    @SerialUnits(@SerialUnit(0))
    public String intAreaCode;

    @SerialUnits(@SerialUnit(1))
    public String sendTo;

    @SerialUnits(@SerialUnit(2))
    public String terminalType;

    @SerialUnits(@SerialUnit(3))
    public int verifyCodeLength;

    /**
     * The keys and values arrays are separate fields, and both remain null unless they are set.
     */
    @SerialUnits(@SerialUnit(4))
    public String[] keys;

    @SerialUnits(@SerialUnit(5))
    public String[] values;

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
