package app.im.tim

import app.log.LogFacade
import com.tencent.imsdk.v2.V2TIMLogListener

/**
 * Forwards TIM SDK internal logs to the app LogFacade.
 */
class TimLogForwarder : V2TIMLogListener() {

    // TIM log levels: 3 debug, 4 info, 5 warn, 6 error
    override fun onLog(logLevel: Int, logContent: String?) {
        // Every level logs under one tag. Levels outside 3 to 6 fall back to debug, so no line is
        // dropped.
        when (logLevel) {
            6 ->
                LogFacade.errorWithTag("W3CMeeting/TIMManager", logContent)
            5 ->
                LogFacade.warnWithTag("W3CMeeting/TIMManager", logContent)
            4 ->
                LogFacade.infoWithTag("W3CMeeting/TIMManager", logContent)
            3 ->
                LogFacade.debugWithTag("W3CMeeting/TIMManager", logContent)
            else ->
                LogFacade.debugWithTag("W3CMeeting/TIMManager", logContent)
        }
    }
}
