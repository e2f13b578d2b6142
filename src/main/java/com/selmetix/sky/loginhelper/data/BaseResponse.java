/*
 * Holds the smallest reply shape, a code at index 0 and a message at index 1, both tagged for
 * serialization.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

public class BaseResponse implements IData, SkySerialList {

  @SerialUnits(@SerialUnit(0))
  public int code;

  @SerialUnits(@SerialUnit(1))
  public String message;

  @Override
  public boolean isFromProtocal() {
    return true;
  }
}
