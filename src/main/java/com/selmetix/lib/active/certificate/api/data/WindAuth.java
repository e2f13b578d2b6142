/*
 * Network data holding an account status code and an authentication id.
 */
package com.selmetix.lib.active.certificate.api.data;

import com.selmetix.midavex.network.IData;

public class WindAuth implements IData {

  //账号状态
  public int status;

  /**
   * 认证id
   */
  public String id;
}
