/*
 * A singleton that parses login-status push packets and forces a kick-out when a push names the
 * current session or no session. onSession wraps the packet in a PushPayload, drops it if parse
 * fails, and runs handleLoginStatus under the threading lock, so pushes are handled one at a time.
 * handleLoginStatus gathers indicator 4002 fields into one SubValueModel. For message codes
 * 1002007 and 1002008 it queues a subscription cancel and posts ErrorCodeTask to the UI thread 100
 * ms later. Exceptions are printed and swallowed.
 */
package app.login.push

import android.text.TextUtils
import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.login.keepalive.packet.PacketReader
import app.session.PushPayload
import app.session.SessionCallback
import app.store.TaskExecutor
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.log.log1.Logger
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.login.subscribe.SubValueModel
import com.selmetix.sky.utils.NumberUtils
import com.selmetix.sky.utils.Threading
import kotlin.jvm.internal.Ref

class PushLoginHandler private constructor() : SessionCallback {
    /**
     * Every onSession call of the single instance locks on this object.
     */
    private val threading //推送处理的同步锁
            : Threading

    @JvmField
    var lastIndicatorId = -1
    @JvmField
    var lastStatusCode = -1
    override fun onSession(packet: PacketReader?) {
        val pushPackage = PushPayload()
        try {
            pushPackage.reader = packet
            if (!pushPackage.parse()) {
                return
            }
            synchronized(threading) { handleLoginStatus(pushPackage) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 登陆状态推送协议
     */
    fun handleLoginStatus(pushPackage: PushPayload) {
        var subValueModel: SubValueModel? = null
        subValueModel = SubValueModel()
        // Every value of every item is scanned into the same model, so fields from a later 4002
        // value overwrite earlier ones; values of other indicators are only logged.
        for (i in 0 until pushPackage.items.size) {
            val indicatorId = pushPackage.getItem(i).indicatorId
            var indicatorValue = pushPackage.getItem(i).values
            for (objValue in indicatorValue) {
                val value = objValue as String
                CollectionUtils2.log(
                    "LOGIN_STATUS_PUSH",
                    "indicatorId=" + indicatorId + " indicatorValue=" + value
                )
                if (indicatorId.toInt() == 4002) {
                    subValueModel!!.item = CommonUtils.parseObject(
                        value,
                        SubValueModel.Item::class.java
                    )
                    if (subValueModel.item == null || TextUtils.isEmpty(subValueModel.item.Content)) {
                        continue
                    }
                    //封装到子model里
                    val endPush = subValueModel.item.Content
                        .replace("{", "")
                        .replace("}", "")
                        .split(",")
                        .toTypedArray()
                    // Content such as "{msgcode=1002007,action=x,cmdid=3}" gives msgcode
                    // "1002007", action "x" and cmdid 3. An unparsable cmdid becomes 0, and other
                    // keys, including sessionid, are ignored.
                    if (endPush.isNotEmpty()) {
                        for (s in endPush) {
                            if (s.startsWith("msgcode=")) {
                                subValueModel.msgcode = s.replace("msgcode=", "")
                            } else if (s.startsWith("action=")) {
                                subValueModel.action = s.replace("action=", "")
                            } else if (s.startsWith("sectorid=")) {
                                subValueModel.sectorid = s.replace("sectorid=", "")
                            } else if (s.startsWith("cmdid=")) {
                                subValueModel.cmdid = NumberUtils.valueOfInt(s.replace("cmdid=", ""), 0)
                            }
                        }
                    }
                    // Content is read as JSON only when the key=value pass found nothing, and the
                    // JSON branch is the only place sessionid is set.
                    if (TextUtils.isEmpty(subValueModel.msgcode)
                        && subValueModel.cmdid == 0
                        && TextUtils.isEmpty(subValueModel.action)
                    ) {
                        val jobject: JSONObject? = CommonUtils.parseJsonObject(subValueModel.item.Content)
                        if (jobject != null) {
                            subValueModel.msgcode = jobject.get("msgcode") as String?
                            subValueModel.action = jobject.get("action") as String?
                            subValueModel.sessionid = jobject.get("sessionid") as String?
                            subValueModel.cmdid = (jobject.get("cmdid") as Int?) ?: 0
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(subValueModel!!.msgcode)) {
            if ("1002007" == subValueModel.msgcode || "1002008" == subValueModel.msgcode) {
                Logger.instance
                    .log(
                        "sky_login",
                        "LOGIN_STATUS_PUSH SubValueModel.id=" + (if (TextUtils.isEmpty(subValueModel.sessionid)) subValueModel.sessionid else "***")
                    )
                val currentId: String? = SkyProcessor.getInstance().sessionID
                Logger.instance
                    .log(
                        "sky_login",
                        "LOGIN_STATUS_PUSH SkyProcessor currentId =" + (if (TextUtils.isEmpty(currentId)) currentId else "***")
                    )
                // The IntRef carries the code chosen below into the delayed ErrorCodeTask.
                val errorCode: Ref.IntRef = Ref.IntRef()
                errorCode.element = -1
                // A push naming the current session gives code 4, and a push with no session id
                // gives 5. A different non-empty id leaves check false, so nothing happens.
                var check = false
                if (!TextUtils.isEmpty(subValueModel.sessionid) && subValueModel.sessionid == currentId) {
                    //需要踢人
                    errorCode.element = 4
                    check = true
                }
                if (TextUtils.isEmpty(subValueModel.sessionid)) {
                    // sessionId IS NULL
                    errorCode.element = 5
                    check = true
                }
                if (check) {
                    // The push subscription is cancelled first, and the kick-out is reported 100
                    // ms later on the UI thread.
                    TaskExecutor.execute(SubscribeCancelTask(this))
                    ThreadUtils.runOnUiThreadDelayed(
                        ErrorCodeTask(errorCode),
                        100
                    )
                }
            }
        }
    }

    init {
        threading = Threading()
    }

    companion object {
        @JvmField
        val instance = PushLoginHandler()
    }
}
