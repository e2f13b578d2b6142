/*
 * Re-subscribes the login status push 5 seconds after a kick or logout that reports error code 0,
 * and ignores any other code. On a kick it first queues a subscription cancel on TaskExecutor and
 * then schedules the delayed subscribe on the CPU pool. On logout it only schedules the subscribe.
 */
package app.login.keepalive

import app.log2.CollectionUtils2
import j.k.k.callback.SkyCallback
import app.login.push.PushLoginHandler
import app.login.push.SubscribeCancelTask
import app.login.push.SubscribeTask
import app.store.DelayedTask
import app.store.TaskExecutor
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.TimeUnit

/**
 * 用户被踢出通知
 */
class KickOutObserver : SkyCallback {

    override fun onKick(errorCode: Int, errorGroup: String) {
        if (errorCode == 0) {
            CollectionUtils2.log("LOGIN_STATUS_PUSH", "subscribeKickOutAlert ")
            TaskExecutor.execute(SubscribeCancelTask(PushLoginHandler.instance))
            //被踢出取消登录状态推送，5s后触发订阅
            ThreadUtils.executeByCpuWithDelay(
                    DelayedTask(SubscribeTask(PushLoginHandler.instance)),
                    5,
                    TimeUnit.SECONDS)
        }
    }

    override fun onLogout(errorCode: Int) {
        if (errorCode == 0) {
            CollectionUtils2.log("LOGIN_STATUS_PUSH", "subscribeKickOutAlert ")
            ThreadUtils.executeByCpuWithDelay(
                    DelayedTask(SubscribeTask(PushLoginHandler.instance)),
                    5,
                    TimeUnit.SECONDS)
        }
    }
}
