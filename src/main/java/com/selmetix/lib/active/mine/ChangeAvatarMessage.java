/*
 * Network reply for an avatar change, carrying a code, a message and a raw JSON result.
 */
package com.selmetix.lib.active.mine;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.network.IData;

public class ChangeAvatarMessage implements IData {
    public JSONObject result;
    public int code;
    public String msg;
}
