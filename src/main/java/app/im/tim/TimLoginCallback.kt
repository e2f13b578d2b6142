/*
 * Passes a TIM login result on to the wrapped callback. On failure it first logs the error and
 * hands it to the manager's error handling. On success it first registers the manager's group and
 * advanced message listeners with the SDK.
 */
package app.im.tim

import app.log.LogFacade
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.selmetix.midavex.api.TimManagerV2

/**
 * Wraps a pending login callback, adding listener registration and error handling.
 */
class TimLoginCallback(
    val timManager: TimManagerV2,
    val callback: V2TIMCallback
) : V2TIMCallback {

    override fun onError(errorCode: Int, errorMessage: String?) {
        LogFacade.errorWithTag("W3CMeeting/TIMManager",
            "TIM login fail -> code: " + errorCode + " , des: " + errorMessage)
        TimManagerV2.handleErrorCode(timManager, 2, errorCode, errorMessage)
        callback.onError(errorCode, errorMessage)
    }

    override fun onSuccess() {
        LogFacade.debugWithTag("W3CMeeting/TIMManager", "TIM login success")
        // Adding the listeners before callback.onSuccess means the manager already receives group
        // and message events once the caller goes on.
        V2TIMManager.getInstance().addGroupListener(timManager.groupListener)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(timManager.msgListener)
        callback.onSuccess()
    }
}
