/*
 * Holds a verify-code check reply: two ticket strings, then a code and a message, tagged with
 * SerialUnit indices 0 to 3.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class CheckVerifyCodeResponse implements SkySerialList, IData {

  @SerialUnits(@SerialUnit(0))
  public String pwdTicket;

  @SerialUnits(@SerialUnit(1))
  public String skyTicket;

  @SerialUnits(@SerialUnit(2))
  public int code;

  @SerialUnits(@SerialUnit(3))
  public String message;

  @Override
  public boolean isFromProtocal() {
    return true;
  }
}
