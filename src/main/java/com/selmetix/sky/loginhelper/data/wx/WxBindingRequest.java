/*
 * A request model whose nine fields are written in @SerialUnit order 0 to 8: eight strings, with
 * the int authType as the sixth value. When SkySerialUtil writes it, a null string field goes out
 * as an empty string, so unset fields still keep their slots.
 */
package com.selmetix.sky.loginhelper.data.wx;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SelfDefineStruct;
import com.selmetix.sky.protocol.interf.SkySerialList;

/** Binding a WeChat (or other third-party) login to the Sky account (appClass 1381, command 18046). */
public class WxBindingRequest implements IData, SkySerialList, SelfDefineStruct {

    @SerialUnits(@SerialUnit(0))
    public String appId;

    @SerialUnits(@SerialUnit(1))
    public String code;

    @SerialUnits(@SerialUnit(2))
    public String authLoginName;

    @SerialUnits(@SerialUnit(3))
    public String authPwd;

    @SerialUnits(@SerialUnit(4))
    public String fromIp;

    /**
     * The only int field; SkySerialUtil writes it with writeInt rather than writeString.
     */
    @SerialUnits(@SerialUnit(5))
    public int authType;

    @SerialUnits(@SerialUnit(6))
    public String params;

    @SerialUnits(@SerialUnit(7))
    public String diskId;

    @SerialUnits(@SerialUnit(8))
    public String terminalType;

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
