/*
 * Holds the Alice panel state for the live room as LiveData. Construction seeds the chat list with
 * a default tip, starts the availability and permission checks, and restores a cached avatar path.
 * Chat entries are matched by uuid: updateChatItem attaches an AliceChatRequest whose callback is
 * this model, and onItemChanged copies its results back into the list.
 */
package app.live.alice.listener

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.auth.checkAccountPermission
import app.auth.isAliceAuthorized
import app.auth.isAliceMeetingAuthorized
import app.calendar.EncryptedPrefs
import app.callback.Reporter
import app.dispatch.NavigatorProvider
import app.live.R
import app.log.LogFacade
import app.paging.LoadingViewModel
import midavex.api.RoomUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.selmetix.lib.active.permission.api.data.VerifyCheckResult
import live.alice.chat.model.ChatMessage

/**
 *
 * 直播间页面, Alice 绑定的 ViewModel
 */
class LiveAliceViewModel : LoadingViewModel(), ChatItemCallback {
    /**
     * Main-looper handler whose messages are processed by ItemSendHandler with this model.
     */
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper(), ItemSendHandler(this))
    @JvmField
    val authAliceLive = MutableLiveData<Boolean?>()
    val authMeetingLive = MutableLiveData<Boolean?>()
    val aliceEnabled = MutableLiveData<Boolean>()
    /**
     * The list object is changed in place and then reassigned to this LiveData to notify
     * observers.
     */
    @JvmField
    val chatItems = MutableLiveData<MutableList<ChatMessage>?>()
    val avatarPath = MutableLiveData<String?>()
    @JvmField
    val avatarBitmap = MutableLiveData<Bitmap?>()

    init {
        // Starts false; only a true result from the availability query changes it.
        aliceEnabled.value = false
        val chatList: MutableList<ChatMessage> = ArrayList()
        // Seed entry that shows the default tip; status 3 is the same value set when an answer
        // arrives.
        val chatItem = ChatMessage()
        chatItem.content = ""
        chatItem.sender = Utils.getApp().getString(R.string.lib_live_alice_default_tip)
        chatItem.status = 3
        chatList.add(chatItem)
        chatItems.value = chatList

        // Reading this property sends the availability query; the value itself is Unit.
        isEnabledAlice

        // Local results are published first; a remote check runs only if either one is false.
        authMeetingLive.value = isAliceMeetingAuthorized()
        authAliceLive.value = isAliceAuthorized()
        if (!(isAliceMeetingAuthorized() && isAliceAuthorized())) {
            checkAccountPermission(null, object : Reporter<VerifyCheckResult> {
                override fun call(result: VerifyCheckResult?) {
                    // A null result sets both flags false; postValue lets the reply arrive on any
                    // thread.
                    authMeetingLive.postValue(result != null && result.isAuthAliceMeeting)
                    authAliceLive.postValue(result != null && result.isAuthAlice)
                }
            }, true)
        }

        // 首次初始加载缓存
        val avatarPath = EncryptedPrefs.InstanceHolder.instance.getDecryptedString("cache_alice_avatar", "")
        // An empty cached path leaves avatarPath unset until fetchAliceInfo supplies one.
        if (avatarPath!!.isNotEmpty()) {
            this.avatarPath.value = avatarPath
        }
    }

    /**
     * 查询 Alice 的可用性
     */
    private val isEnabledAlice: Unit
        get() {
            // Only a parsed aliceEnable of true is posted; false, null or unparsable replies keep
            // the current value, and parse errors are only printed.
            NavigatorProvider.InstanceHolder.instance.getMainNavigator().notifyResult(
                "aliceEnable", "",
                object : Reporter<String?> {
                    override fun call(value: String?) {
                        try {
                            if (value != null) {
                                val obj = JSON.parseObject(value)
                                val enabled =
                                    obj?.getBooleanValue("aliceEnable")
                                if (enabled == true) {
                                    aliceEnabled.postValue(true)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }

    /**
     * Asks the main navigator for Alice info. When the reply JSON has a path, it caches the path
     * in encrypted prefs and posts it only if it differs from the current avatarPath. Parse
     * failures and error callbacks are logged.
     */
    fun fetchAliceInfo() {
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().notifyResult("Alice", "", object : Reporter<String?> {
            override fun call(returnValue: String?) {
                try {
                    if (returnValue != null) {
                        val parsed = JSON.parseObject(returnValue)
                        if (parsed != null) {
                            val newPath = parsed.getString("path")
                            if (newPath != null) {
                                // Cache the data
                                EncryptedPrefs.InstanceHolder.instance.putString("cache_alice_avatar", newPath)

                                // Post the newPath to LiveData if it's different from the current value
                                if (newPath != avatarPath.getValue()) {
                                    avatarPath.postValue(newPath)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    LogFacade.errorWithTag(
                        "W3C/LiveAliceViewModel",
                        "plugin fetch alice info parse error: ${e.message}"
                    )
                }
            }

            override fun error(message: String?) {
                LogFacade.errorWithTag("W3C/LiveAliceViewModel", "plugin fetch alice info error: $message")
            }
        })
    }

    /** 加载头像  */
    fun loadAvatar(host: Activity, source: String) {
        // The bitmap is sized to 72 dp square and cut with 4 dp rounded corners.
        val mAvatarSize = SizeUtils.dp2px(72f)

        // The session id is sent under two header keys, passed to GlideUrl through
        // HeadersProvider.
        val ktx: MutableMap<String, String> = LinkedHashMap()
        ktx["wind.sessionid"] = RoomUtils.getSessionId()
        ktx["windsessionid"] = RoomUtils.getSessionId()
        Glide.with(host)
            .asBitmap()
            .load(
                GlideUrl(
                    source,
                    HeadersProvider(ktx)
                )
            )
            .override(mAvatarSize, mAvatarSize)
            .transform(RoundedCorners(SizeUtils.dp2px(4f)))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    icon: Bitmap,
                    glideAnimation: Transition<in Bitmap>?
                ) {
                    avatarBitmap.postValue(icon)
                }

                override fun onLoadCleared(drawable: Drawable?) {
                }
            })
    }

    /**
     * 回答完成
     */
    override fun onItemChanged(item: ChatMessage) {
        // Copies every field of the reported item onto the entry with the same uuid and keeps the
        // list object; an unknown uuid or a null list is ignored. setValue needs the main thread,
        // which is where AliceChatRequest observes its results.
        val items = chatItems.value
        if (items != null) {
            val oldItem = items.firstOrNull { it.uuid == item.uuid }
            if (oldItem != null) {
                oldItem.type = item.type
                oldItem.content = item.content
                oldItem.sender = item.sender
                oldItem.result = item.result
                oldItem.retryCount = item.retryCount
                oldItem.status = item.status
                oldItem.presenter = item.presenter
                // Reassigning the same list is what notifies observers of the in-place change.
                chatItems.value = items
            }
        }
    }

    companion object {
        /**
         * Applies a submit outcome to the entry with the item's uuid. The retryCount is copied
         * first. Then ok sets status 2 and attaches a new AliceChatRequest built from the passed
         * item, while failure sets status 999.
         */
        @JvmStatic
        fun updateChatItem(
            model: LiveAliceViewModel,
            ok: Boolean,
            item: ChatMessage
        ) {
            val items = model.chatItems.value
            if (items != null) {
                val oldItem = items.firstOrNull { it.uuid == item.uuid }
                if (oldItem != null) {
                    oldItem.retryCount = item.retryCount
                    if (ok) {
                        oldItem.status = 2
                        val request = AliceChatRequest(item, model)
                        oldItem.presenter = request
                        // This check reads the passed item, not the list entry; for example,
                        // status 2 with retryCount 5 starts the query, while retryCount 0 attaches
                        // the request without querying.
                        if (request.item.status == 2 && request.item.retryCount > 0) {
                            request.answer
                        }
                    } else {
                        oldItem.status = 999
                    }
                    model.chatItems.value = items
                }
            }
        }
    }
}
