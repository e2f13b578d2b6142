package com.selmetix.midavex.api

import android.content.Context
import android.text.TextUtils
import app.clock.Clock
import app.clock.CommandDispatch
import app.clock.RoomOperations
import app.common.CommonUtils
import app.im.tim.MeetingListener
import app.im.tim.MeetingRoom
import app.im.tim.MessageSeqProvider
import app.im.tim.TimErrorEvent
import app.im.tim.TimLogForwarder
import app.im.tim.TimLoginCallback
import app.im.tim.TimWarnEvent
import app.log.LogFacade
import app.meeting.errorupload.MeetingErrorMonitor
import com.tencent.imsdk.manager.BaseManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.selmetix.lib.messagechannel.processor.MessageChannel
import rtc.api.command.ICommandMessage
import rtc.api.command.RtcMessage
import rtc.api.data.RoomInfo
import rtc.meeting.Callback2
import rtc.meeting.RoomManager.SingletonHolder

/**
 * Companion holds the app id of the initialised SDK and the error helpers shared by the callback
 * classes.
 */
class TimManagerV2(ctx: Context) : RoomOperations<Clock> {

    companion object {
        /**
         * Shared by every instance, so one manager's init decides whether the next fetchDetails
         * must uninit the SDK. Starts at 0 and is set only after initSDK.
         */
        var sdkAppId = 0 // sdk App ID

        /**
         * Reacts only when the group is the current room's txRoomId in string form. It resets the
         * room through resetRoomIfTypeMatch(1), then tells listeners the room is destroyed.
         */
        private fun TimManagerV2.handleGroupDismissed(groupID: String) {
            val room = MeetingRoom.getInstance().roomInfo
            if (room != null && room.txRoomId.toString() == groupID) {
                SingletonHolder.INSTANCE.resetRoomIfTypeMatch(1)
                notifyRoomEnterFail()
            }
        }
        /**
         * Maps an SDK error code to an event on the default MessageChannel; any code not listed
         * here is only logged. Roles passed in this class are 1 (connect failure), 3 (joinGroup
         * failure) and 4 (send failure). For example, code 9512 from a joinGroup failure becomes a
         * TimWarnEvent, while the same code from a send failure becomes a TimErrorEvent.
         */
        fun handleErrorCode(timManager: TimManagerV2, role: Int, code: Int, message: String?) {
            LogFacade.errorWithTag("W3CMeeting/TIMManager", "onErrorCode code->$code msg->$message")
            when (code) {
                9507 -> {
                    timManager.postError(code, message)
                }
                9511,
                9508,
                9510,
                9512,
                9514,
                9515,
                9516,
                9517,
                9519,
                9520 -> {
                    // roles 2 and 3 report these codes as SDK errors
                    if (role == 2 || role == 3) {
                        timManager.postSdkError(code, message)
                    } else {
                        timManager.postError(code, message)
                    }
                }
                9518,
                9521,
                9523,
                9525,
                9524 -> {
                    timManager.postError(code, message)
                }

            }
        }
        /**
         * Iterates a copy made by toList, so a listener that adds or removes listeners during
         * onRoomDestroyed does not disturb the loop. A null listener list is skipped.
         */
        private fun TimManagerV2.notifyRoomEnterFail() {
            val listeners = MeetingRoom.getInstance().listeners?.toList()
            listeners?.forEach {
                it.onRoomDestroyed()
            }
        }
        /**
         * Success is reported only when the current room info exists and its txRoomId is above
         * zero.
         */
        private fun notifyJoinSuccess(timManager: TimManagerV2, callback: Callback2<String>?) {
            val info = MeetingRoom.getInstance().roomInfo
            if (info != null && info.txRoomId > 0) {
                callback?.onSuccess("")
            }
        }
        /**
         * Only records the error through MeetingErrorMonitor for the current room's rtc and tx
         * ids; it does not notify listeners or leave the group. Nothing is recorded when there is
         * no room info.
         */
        private fun closeMeetingRoom(timManager: TimManagerV2) {
            // report the IM failure for the current room
            val room = MeetingRoom.getInstance().roomInfo
            if (room != null) {
                MeetingErrorMonitor.recordError(
                    timManager.context, room.rtcRoomId, room.txRoomId, 2
                )
            }
        }
    }

    /**
     * A single listener instance, so the add in fetchDetails and the remove in fetchUserId refer
     * to the same object.
     */
    private val sdkListener = SdkListener()
    private val context = ctx.applicationContext
    /**
     * Remaining login retries, shared with LoginCallback, which decrements it; fetchDetails resets
     * it to 3 before each login.
     */
    private var loginRetryCount = 3
    /**
     * Quits the tx group whose id is txRoomId. With a null callback the outcome is only logged by
     * ExitRoomCallback, and the caller's callback is never invoked. A null info does nothing.
     */
    override fun fetchStatus(info: RoomInfo?, callback: Callback2<String>?) {
        info?.run {
            val groupId = txRoomId
            V2TIMManager.getInstance()
                .quitGroup(groupId.toString(), ExitRoomCallback(callback = null))
        }
    }
    /**
     * Sends the command content as a high-priority custom message to the group for txRoomId.
     * SendMessageCallback turns the result into a Clock or an error. With null info nothing is
     * sent.
     */
    override fun sendCommandAsync(
        info: RoomInfo?,
        rtcMessage: ICommandMessage,
        callback: Callback2<Clock>?
    ) {
        info?.run {
            val timGroupId = txRoomId.toString()
            V2TIMManager.getInstance().sendGroupCustomMessage(rtcMessage.content, timGroupId,
                V2TIMMessage.V2TIM_PRIORITY_HIGH, SendMessageCallback(callback, this@TimManagerV2))
        }
    }

    /**
     * Order matters here: the SDK listener is registered first so connection events during login
     * are seen. The SDK is uninitialised when it was set up for another app id, initialised if
     * needed, and only then is login started. For example, if the SDK was set up for app id 100
     * and info carries 200, it is uninitialised, initialised with 200, and sdkAppId becomes 200.
     */
    override fun fetchDetails(info: RoomInfo, callback: Callback2<String>?) {
        V2TIMManager.getInstance().addIMSDKListener(sdkListener)
        val newTimSdkAppId = info.sdkAppId
        if (BaseManager.getInstance().isInited() && sdkAppId != newTimSdkAppId) { // init过别的sdtappid的sdk了，反初始化
            V2TIMManager.getInstance().unInitSDK()
        }
        if (!BaseManager.getInstance().isInited()) {
            val v2TIMSDKConfig = V2TIMSDKConfig()
            // SDK logging is set to none; output reaches LogFacade only through the forwarder when
            // logging is enabled.
            v2TIMSDKConfig.logLevel = V2TIMSDKConfig.V2TIM_LOG_NONE
            if (LogFacade.isEnable) {
                v2TIMSDKConfig.logListener = TimLogForwarder()
            }
            V2TIMManager.getInstance().initSDK(context.applicationContext, newTimSdkAppId, v2TIMSDKConfig)
            sdkAppId = newTimSdkAppId
        }
        //重新登录时重置重试次数
        loginRetryCount = 3
        val loginCallback = LoginCallback(callback, this, info)
        V2TIMManager.getInstance().login(info.userIdStr, info.token, TimLoginCallback(this, loginCallback))
    }
    /**
     * Requires both the logged-in status and a non-empty login user; either one alone gives false.
     */
    override fun isConnected(): Boolean {
        return V2TIMManager.getInstance()
            .loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED && !V2TIMManager.getInstance()
            .loginUser.isNullOrEmpty()
    }

    override fun sendCommand(
        info: RoomInfo?,
        msg: ICommandMessage,
        isEvent: Boolean,
        callback: Callback2<Clock>?
    ) {
        // All command routing goes through CommandDispatch, which receives this manager as its
        // room operations.
        CommandDispatch.dispatch(this, info, msg, isEvent, callback)
    }

    /**
     * Listeners are removed before logout so no further SDK, group or message events reach this
     * manager. LogoutCallback then uninitialises the SDK on success.
     */
    override fun fetchUserId(callback: Callback2<String>?) {
        V2TIMManager.getInstance().removeIMSDKListener(sdkListener)
        V2TIMManager.getInstance().removeGroupListener(groupListener)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
        V2TIMManager.getInstance().logout(LogoutCallback(callback = null))

    }

    override fun fetchRoomName(info: RoomInfo?, callback: Callback2<String>?) {
        val groupId = info?.txRoomId.toString()
        // A joinGroup failure is passed to handleErrorCode as role 3, so the codes 9508–9520
        // listed there become warning events rather than error events.
        V2TIMManager.getInstance().joinGroup(groupId, "join meeting group", object : V2TIMCallback {
            override fun onSuccess() {
                notifyJoinSuccess(this@TimManagerV2, callback)
            }

            override fun onError(code: Int, desc: String?) {
                handleErrorCode(this@TimManagerV2, 3, code, desc)
                // Code 10013 counts as a successful join, so it takes the same path as onSuccess
                // and skips the error callback and the error recording.
                if (code == 10013) {
                    LogFacade.debugWithTag("W3CMeeting/TIMManager","joinRoom  ERR_SVR_GROUP_ALREADY_MEMBER onSuccess ")
                    notifyJoinSuccess(this@TimManagerV2, callback)
                } else {
                    LogFacade.errorWithTag("W3CMeeting/TIMManager","joinRoom fail-> code: $code , desc: $desc ")
                    callback?.onError("TIM_SDK", code, desc)
                    closeMeetingRoom(this@TimManagerV2)
                }
            }

        })
    }

    /**
     * Both post methods need current room info for its rtcRoomId; without it the event is dropped.
     */
    fun postSdkError(code: Int, message: String?) {
        val room = MeetingRoom.getInstance().roomInfo
        if (room != null) {
            val rtcRoomId = room.rtcRoomId
            val event = TimWarnEvent(rtcRoomId, code, message)
            MessageChannel.getDefault().post(event)
        }
    }

    fun postError(code: Int, message: String?) {
        val room = MeetingRoom.getInstance().roomInfo
        if (room != null) {
            val rtcRoomId = room.rtcRoomId
            val event = TimErrorEvent(rtcRoomId, code, message)
            MessageChannel.getDefault().post(event)
        }
    }

    /**
     * Most handlers only log. onMemberKicked and the recycle and dismiss handlers change room
     * state.
     */
    val groupListener = object : V2TIMGroupListener() {
        override fun onMemberEnter(groupID: String, memberList: MutableList<V2TIMGroupMemberInfo>?) {
            memberList?.run {
                val memberUserIDList = memberList.map { memberInfo -> memberInfo.userID }
                LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM onMemberEnter: group -> $groupID ; members -> ${TextUtils.join(",", memberUserIDList)} ; ")
            }
        }

        override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo?) {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM onMemberLeave: group -> $groupID ; member -> ${member?.userID} ;")
        }

        override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo, memberList: MutableList<V2TIMGroupMemberInfo>?) {
            memberList?.run {
                val memberUserIDList = memberList.map { memberInfo -> memberInfo.userID }
                LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM onMemberKicked: group -> $groupID ; members -> ${TextUtils.join(",", memberUserIDList)} ; by operator -> ${opUser.userID} ;")
            }
            // when the current user is kicked from the room's group, dispatch a KICK from the room admin
            val room = MeetingRoom.getInstance().roomInfo
            if (room != null && room.txRoomId.toString() == groupID && memberList != null) {
                // The return leaves onMemberKicked entirely when the current user is not among the
                // kicked members.
                memberList.firstOrNull { it.userID == room.userIdStr } ?: return
                // Stays -1 when there is no member list or no admin in it; otherwise it takes the
                // first admin found.
                var id = -1
                MeetingRoom.getInstance().members?.let {
                    for (member in it) {
                        if (member.isIsadmin) {
                            id = member.userId
                            break
                        }
                    }
                }
                // The KICK is built with the admin id as the sender and the current user as the
                // target, then dispatched as if it came from the room admin.
                val message = RtcMessage.create("Admin", "", "KICK", id, room.userId, false)
                MeetingRoom.getInstance().dispatchCommand(message)
            }
        }

        override fun onGroupRecycled(groupID: String, opUser: V2TIMGroupMemberInfo?) {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM onGroupRecycled: group -> $groupID ; by operator -> ${opUser?.userID} ;")
            handleGroupDismissed(groupID)
        }

        override fun onQuitFromGroup(groupID: String) {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM onQuitFromGroup: group -> $groupID ;")
        }

        override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo?) {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM onGroupDismissed: group -> $groupID ; by operator -> ${opUser?.userID} ;")
            handleGroupDismissed(groupID)
        }
    }

    val msgListener: V2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(v2TIMMessage: V2TIMMessage) {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","onRecvNewMessage -> $v2TIMMessage")
            v2TIMMessage.run {
                // Only custom-element messages are handled. Messages for another group, messages
                // arriving with no room, and the user's own messages are ignored, so a sent
                // command is not executed twice.
                if (this.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    val currentContext = MeetingRoom.getInstance().roomInfo
                    if (currentContext == null || currentContext.txRoomId.toString() != groupID || currentContext.userIdStr == sender) {
                        return
                    }
                    this.customElem?.data?.run {
                        // The payload bytes are decoded as UTF-8 by Kotlin's String(ByteArray).
                        // The message timestamp and seq go to the parser together with the room
                        // info.
                        MeetingRoom.getInstance().doCommand(RtcMessage.parseJson(currentContext ,String(this), timestamp, seq))
                    }
                }
            }
        }
    }

    class ExitRoomCallback(private val callback: Callback2<String>?) : V2TIMCallback {

        override fun onSuccess() {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM exit room success")
            callback?.onSuccess("")
        }

        override fun onError(code: Int, desc: String?) {
            // Code 10009 is treated as a successful exit, so callers see onSuccess.
            if (code == 10009) {
                LogFacade.infoWithTag("W3CMeeting/TIMManager","TIM exit room success: ERR_SVR_GROUP_SUPER_NOT_ALLOW_QUIT")
                callback?.onSuccess("")
            } else {
                LogFacade.errorWithTag("W3CMeeting/TIMManager","TIM exit room fail -> code: $code , desc: $desc")
                callback?.onError("TIM_SDK", code, desc)
            }
        }
    }
    class LogoutCallback(private val callback: Callback2<String>?) : V2TIMCallback {
        override fun onSuccess() {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM logout success")
            callback?.onSuccess("")
            // The SDK is uninitialised only after a successful logout, and after the caller has
            // been notified.
            V2TIMManager.getInstance().unInitSDK()

        }

        override fun onError(code: Int, desc: String?) {
            LogFacade.errorWithTag("W3CMeeting/TIMManager","TIM logout fail -> code: $code , desc: $desc ")
            callback?.onError("TIM_SDK", code, desc)
            CommonUtils.logError("W3CMeeting/TIMManager", "TIM logout error:{ code: $code , message: $desc }")
        }
    }
    class SendMessageCallback(private val callback: Callback2<Clock>?, private val timManager: TimManagerV2) : V2TIMValueCallback<V2TIMMessage> {

        override fun onSuccess(v2TIMMessage: V2TIMMessage) {
            // 发送消息成功接口
            val data = v2TIMMessage.customElem.data
            // Logs the sent payload decoded from the custom element. This assumes the sent message
            // carries a custom element, which sendGroupCustomMessage produces.
            LogFacade.errorWithTag("W3CMeeting/TIMManager","TIM send message success-> ${String(data)} ")
            // Wraps the sent message so the caller receives it as a Clock.
            val clock: Clock = MessageSeqProvider(v2TIMMessage)
            callback?.onSuccess(clock)
        }

        override fun onError(code: Int, desc: String?) {
            // 发送消息错误接口
            LogFacade.errorWithTag("W3CMeeting/TIMManager","TIM send message fail-> code: $code , desc: $desc ")
            // Role 4 sends the listed codes down the postError path. After that the caller is
            // notified and the failure is recorded for the room.
            handleErrorCode(timManager,4, code, desc)
            callback?.onError("TIM_SDK", code, desc)
            CommonUtils.logError("W3CMeeting/TIMManager", "TIM Meeting send message error { code: $code, desc: $desc }")
            closeMeetingRoom(timManager)
        }

    }
    class LoginCallback(private val callback: Callback2<String>?, private val timManager: TimManagerV2, private val info: RoomInfo) : V2TIMCallback {
        override fun onSuccess() {
            callback?.onSuccess("")
        }

        /**
         * Retries with the same callback object, so the shared counter bounds the attempts.
         * Starting from 3, a repeated failure with code 6012 gives four logins before onError
         * fires. Any code from 9500 to 9599 fails at once.
         */
        override fun onError(code: Int, desc: String?) {
            // retry while attempts remain, except for error codes 9500..9599
            if (timManager.loginRetryCount > 0 && code !in 9500..9599) {
                timManager.loginRetryCount--
                V2TIMManager.getInstance().login(info.userIdStr, info.token, TimLoginCallback(timManager, this))
                return
            }

            callback?.onError("TIM_SDK", code, desc)
            CommonUtils.logError("W3CMeeting/TIMManager", "Tim login error -> { code: $code , desc: $desc}")
            closeMeetingRoom(timManager)
        }
    }

    /**
     * Inner class, so it can call isConnected and pass the enclosing manager to closeMeetingRoom.
     */
    inner class SdkListener : V2TIMSDKListener() {
        override fun onConnecting() {
        }

        /**
         * Listeners are told the room is destroyed only when room info exists. The error is
         * recorded either way, and closeMeetingRoom does nothing without a room.
         */
        override fun onUserSigExpired() {
            LogFacade.errorWithTag("W3CMeeting/TIMManager","TIM onUserSigExpired")
            if (MeetingRoom.getInstance().roomInfo != null) {
                for (listener: MeetingListener in MeetingRoom.getInstance().listeners.toList()) {
                    listener.onRoomDestroyed()
                }
            }
            CommonUtils.logError("W3CMeeting/TIMManager", "TIM onUserSigExpired")
            closeMeetingRoom(timManager = this@TimManagerV2)
        }

        override fun onConnectFailed(code: Int, desc: String?) {
            // Login status is read before handling, and the failure is recorded only if the SDK
            // still reports a logged-in user.
            val isLogin = isConnected()
            LogFacade.errorWithTag("W3CMeeting/TIMManager","TIM onConnectFailed, isLogin: $isLogin , code: $code, error: $desc")
            handleErrorCode(this@TimManagerV2,1, code, desc)
            if (isLogin)
                closeMeetingRoom(this@TimManagerV2)
        }

        override fun onKickedOffline() {
            LogFacade.errorWithTag("W3CMeeting/TIMManager","TIM onKickedOffline")
            val imroom = MeetingRoom.getInstance()
            val roominfo = imroom.roomInfo
            if (roominfo != null) {
                for (listener in imroom.listeners) {
                    // Each listener gets a KICK message that targets the current user, built from
                    // the current room info.
                    listener.onCommandAck(RtcMessage.create(roominfo, "KICK", roominfo.userId, false))
                }
            }
            LogFacade.errorWithTag("Meeting/MeetingRoom","imKick")
        }

        override fun onConnectSuccess() {
            LogFacade.debugWithTag("W3CMeeting/TIMManager","TIM onConnectSuccess, isLogin: ${isConnected()}")
        }
    }
}
