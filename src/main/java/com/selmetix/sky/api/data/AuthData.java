package com.selmetix.sky.api.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The Sky login's auth result: account and session ids, tokens, the "key=value|..." otherInfo
 * that SkyProcessor.parseAuthData reads, and the server nodes the login hands back. Cached as
 * JSON under "login_auth_data".
 */
public class AuthData {

    public int AccountID;
    public int UserID;
    public String loginName;
    public String sessionId;
    public String token;
    public String requestToken;
    public String otherInfo;
    /** The account's bound e-mail and mobile, for a new device's verification. */
    public String email;
    public String mobile;
    public List<String> productRights = new ArrayList<>();
    public List<ServerNode> ServerNodes = new ArrayList<>();

    /**
     * One server address from the login answer, named by site ("SH", "NJ", ...).
     */
    public static class ServerNode {
        public String ServerName;
        public String Address;
        public int Port;
    }
}
