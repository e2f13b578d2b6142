/*
 * Stand-in for Tencent IM (V2TIM, not served by Maven Central): the SDK's package names and only
 * the members the app calls. Messages are relayed in memory inside this process (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

import android.content.Context;

import com.tencent.imsdk.manager.BaseManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The IM entry point. It keeps the logged-in user and the groups' members in memory; a custom
 * group message from a member gets the group's next sequence number and is handed to every
 * message listener, the sender's own included (as the SDK does), then its send succeeds.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    /** Error codes as the SDK gives them. */
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;
    static final int ERR_SVR_GROUP_ALREADY_MEMBER = 10013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();

    private final Map<String, Set<String>> groups = new ConcurrentHashMap<>();
    private final AtomicLong seq = new AtomicLong();
    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    /**
     * This stub ignores the context, sdkAppID and config, contacts no server, and calls
     * onConnectSuccess on each listener synchronously before returning true; the real SDK uses
     * these arguments to reach its server.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        BaseManager.getInstance().setInited(true);
        for (V2TIMSDKListener listener : sdkListeners) {
            listener.onConnectSuccess();
        }
        return true;
    }

    public void unInitSDK() {
        BaseManager.getInstance().setInited(false);
        loginUser = null;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (!sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (!groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!BaseManager.getInstance().isInited()) {
            callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init");
        } else if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "invalid userID or userSig");
        } else {
            loginUser = userID;
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Logout removes the user from every group here, so after the next login the user must
        // join each group again; in the real SDK, group membership stays on the server across a
        // logout.
        for (Set<String> members : groups.values()) {
            members.remove(loginUser);
        }
        loginUser = null;
        callback.onSuccess();
    }

    public int getLoginStatus() {
        return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Joining an unknown group ID creates that group here, whereas the real SDK's joinGroup
        // fails for a group that does not exist.
        Set<String> members = groups.computeIfAbsent(groupID, id -> ConcurrentHashMap.newKeySet());
        if (!members.add(loginUser)) {
            callback.onError(ERR_SVR_GROUP_ALREADY_MEMBER, "already group member");
            return;
        }
        for (V2TIMGroupListener listener : groupListeners) {
            listener.onMemberEnter(groupID, Collections.singletonList(new V2TIMGroupMemberInfo(loginUser)));
        }
        callback.onSuccess();
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Set<String> members = groups.get(groupID);
        if (loginUser == null || members == null || !members.remove(loginUser)) {
            callback.onError(loginUser == null ? ERR_SDK_NOT_LOGGED_IN : ERR_SVR_GROUP_PERMISSION_DENY, "not a group member");
            return;
        }
        for (V2TIMGroupListener listener : groupListeners) {
            listener.onMemberLeave(groupID, new V2TIMGroupMemberInfo(loginUser));
        }
        callback.onSuccess();
    }

    /** Hears each group message that is sent, as the IM server keeps it (the backend's chat history of a meeting). */
    public static volatile java.util.function.Consumer<V2TIMMessage> groupListener;

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        Set<String> members = groups.get(groupID);
        if (loginUser == null || members == null || !members.contains(loginUser)) {
            callback.onError(loginUser == null ? ERR_SDK_NOT_LOGGED_IN : ERR_SVR_GROUP_PERMISSION_DENY, "not a group member");
            return null;
        }
        V2TIMMessage message = new V2TIMMessage(loginUser, groupID, customData, seq.incrementAndGet());
        if (groupListener != null) {
            groupListener.accept(message);
        }
        for (V2TIMAdvancedMsgListener listener : MESSAGES.listeners) {
            listener.onRecvNewMessage(message);
        }
        callback.onSuccess(message);
        // The returned ID is the group sequence number as text, while the real SDK returns its own
        // message ID.
        return String.valueOf(message.getSeq());
    }
}
