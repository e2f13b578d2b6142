/*
 * Public-field IData holder for a user's signature, private map key, stream id and SDKAppId.
 */
package com.selmetix.midavex.meeting.api.data;

import com.selmetix.midavex.network.IData;

public class UserSign implements IData {

    public String inputStreamId;
    public int userId;
    public String userSig;
    public String privateMapKey;
    public int SDKAppId;
}
