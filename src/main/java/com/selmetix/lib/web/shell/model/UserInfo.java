/*
 * Public-field IData bean with strings for user identity, login name, phone numbers, device token,
 * software type, app version and client type.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class UserInfo implements IData {
    public String userid;
    public String username;
    public String loginname;
    public String userphone;
    public String devicetoken;
    public String softtype;
    public String appversion;
    public String clienttype;
    public String mobile;

}
