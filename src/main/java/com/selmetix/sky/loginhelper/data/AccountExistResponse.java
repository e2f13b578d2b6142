/*
 * Holds an account lookup reply: an id, a mobile number, an email, a list of tickets, and a code
 * and message. Each is tagged with a SerialUnit index from 0 to 5.
 */
package com.selmetix.sky.loginhelper.data;

import com.selmetix.midavex.network.IData;
import com.selmetix.sky.protocol.annotation.SerialUnit;
import com.selmetix.sky.protocol.annotation.SerialUnits;
import com.selmetix.sky.protocol.interf.SkySerialList;

import java.util.ArrayList;

public class AccountExistResponse implements IData, SkySerialList {

  @SerialUnits(@SerialUnit(0))
  public long accountId;

  @SerialUnits(@SerialUnit(1))
  public String mobile;

  @SerialUnits(@SerialUnit(2))
  public String email;

  /**
   * The tickets list stays null unless something fills it.
   */
  @SerialUnits(@SerialUnit(3))
  public ArrayList<String> tickets;

  @SerialUnits(@SerialUnit(4))
  public int code;

  @SerialUnits(@SerialUnit(5))
  public String message;

  @Override
  public boolean isFromProtocal() {
    return true;
  }
}
