/*
 * Stand-in for Tencent IM (V2TIM, not served by Maven Central): the SDK's package names and only
 * the members the app calls. Messages are relayed in memory inside this process (see V2TIMManager).
 */
package com.tencent.imsdk.manager;

/** Whether the SDK is initialised; V2TIMManager.initSDK and unInitSDK set it. */
public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();
    private boolean inited;

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }
}
