/*
 * Holds a short return code, a message and a data string at indices 0 to 2. Unlike its sibling
 * classes, it implements SelfDefineStruct but not IData.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class MobileVerifyModel implements SkySerialList, SelfDefineStruct {

    @SerialUnits(@SerialUnit(0))
    public short retCode;

    @SerialUnits(@SerialUnit(1))
    public String retMsg;

    @SerialUnits(@SerialUnit(2))
    public String data;

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
