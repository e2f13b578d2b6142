/*
 * Writes login page messages to the shared Logger under one tag, with an optional "tag: message"
 * prefix.
 */
package app.login.widget

import com.selmetix.log.log1.Logger

object LoginLog {

    @JvmStatic
    fun log(msg: String) {
        Logger.instance.log("loginPage", msg)
    }

    /*输出不同类型的信息*/
    @JvmStatic
    fun logWithTag(tag: String, msg: String) {
        log("$tag: $msg")
    }

}
