/*
 * Stand-in for Tencent IM (V2TIM, not served by Maven Central): the SDK's package names and only
 * the members the app calls. Messages are relayed in memory inside this process (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
