/*
 * Public-field IData bean holding the user id, session id, portrait and nickname returned after
 * login.
 */
package com.selmetix.lib.web.shell.model;

import com.selmetix.midavex.network.IData;

public class LoginResp implements IData {
    public String userid;
    public String sessionid;
    public String portrait;
    public String nickname;
}
