/*
 * Holds the fields of a session login as private values behind plain getters and setters with no
 * checks. deviceTypeId starts at 4. userType starts at 0 and the string fields start as null.
 */
package com.selmetix.midavex.login.api.data;

import com.selmetix.midavex.network.IData;

public class SessionLoginBean implements IData
{
    private int userType;
    private String loginDevice;
    /**
     * The value 4 stays until setDeviceTypeId is called, so a fresh bean reports it even when
     * nothing else is set.
     */
    private int deviceTypeId = 4;
    private String windSessionId;
    private String otherInfo;
    private String fromIp;

    /**
     * Leaves every field at its initial value, including deviceTypeId at 4.
     */
    public SessionLoginBean()
    {
    }

    public int getDeviceTypeId()
    {
        return deviceTypeId;
    }

    public String getFromIp()
    {
        return fromIp;
    }

    public String getLoginDevice()
    {
        return loginDevice;
    }

    public String getOtherInfo()
    {
        return otherInfo;
    }

    public int getUserType()
    {
        return userType;
    }

    public String getWindSessionId()
    {
        return windSessionId;
    }

    public void setDeviceTypeId(int deviceTypeId)
    {
        this.deviceTypeId = deviceTypeId;
    }

    public void setFromIp(String fromIp)
    {
        this.fromIp = fromIp;
    }

    public void setLoginDevice(String loginDevice)
    {
        this.loginDevice = loginDevice;
    }

    public void setOtherInfo(String otherInfo)
    {
        this.otherInfo = otherInfo;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }

    public void setWindSessionId(String windSessionId)
    {
        this.windSessionId = windSessionId;
    }

}
