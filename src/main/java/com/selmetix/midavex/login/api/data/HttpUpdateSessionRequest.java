/*
 * Carries a session id together with an IP address.
 */
package com.selmetix.midavex.login.api.data;

import com.selmetix.midavex.network.IData;

public class HttpUpdateSessionRequest implements IData
{
    public String sessionId;

    public String ip;
}
