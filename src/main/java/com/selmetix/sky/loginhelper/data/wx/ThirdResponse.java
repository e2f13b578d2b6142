/*
 * A reply model laid out by @SerialUnit positions: retCode at 0, then the nested RetValue at 1,
 * whose only field sessionId sits at its own position 0. SkySerialUtil reads such a nested class
 * by creating it and filling its annotated fields.
 */
package com.selmetix.sky.loginhelper.data.wx;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

/** The answer to a third-party binding: its return code and, on success, the new session. */
public class ThirdResponse implements IData, SkySerialList {

    @SerialUnits(@SerialUnit(0))
    public int retCode;

    @SerialUnits(@SerialUnit(1))
    public RetValue retValue;

    /**
     * SkySerialUtil.newInstance creates nested types through a no-argument constructor, and this
     * class has one implicitly.
     */
    public static class RetValue implements IData, SkySerialList {
        @SerialUnits(@SerialUnit(0))
        public String sessionId;

        @Override
        public boolean isFromProtocal() {
            return true;
        }
    }

    @Override
    public boolean isFromProtocal() {
        return true;
    }
}
