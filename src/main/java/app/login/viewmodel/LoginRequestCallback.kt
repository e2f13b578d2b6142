/*
 * Adapts a network callback into one BaseResponse that is handed to the wrapped IRequestCall, so
 * the caller gets a code and a message either way. A transport failure, an unreadable body, or a
 * reply whose result flag is not true all become code -999 with the localized network-failure
 * text. Only a reply with result true supplies its own code and message.
 */
package app.login.viewmodel

import app.context.AppContextHolder
import app.log2.CollectionUtils2
import app.common.CommonUtils
import app.login.widget.LoginLog
import app.net.callback.BaseNetCallback
import app.sky.session.ResIds
import com.selmetix.sky.loginhelper.data.BaseResponse
import com.selmetix.sky.protocol.processor.IRequestCall
import okhttp3.Call

class LoginRequestCallback(private val callback: IRequestCall<BaseResponse>) : BaseNetCallback() {

    override fun onFailure(call: Call?, e: Exception?) {
        val baseResponse = BaseResponse()
        baseResponse.code = -999
        // Falls back to an empty message if no context is set or the string lookup throws.
        val message = try {
            val context = AppContextHolder.resContext
                ?: AppContextHolder.context!!
            context.getString(ResIds.network_connection_failed)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        baseResponse.message = message

        callback.call(baseResponse)
    }

    override fun onSuccess(result: Any?) {
        val response = result as String?
        LoginLog.log("checkPasswordStrength: response=$response")
        val networkErrorMessage = try {
            val context = AppContextHolder.resContext
                ?: AppContextHolder.context!!
            context.getString(ResIds.network_connection_failed)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Example: {"result":true,"errorCode":0,"errorMessage":"ok"} gives (0, "ok"). With result
        // true but no errorCode, the code is -999.
        val parsedData: Pair<Int, String> = CommonUtils.parseJsonObject(response)?.let { json ->
            if (json.getBooleanValue("result")) {
                val errorCode = json.getInteger("errorCode") ?: -999
                val errorMessage = json.getString("errorMessage") ?: networkErrorMessage
                Pair(errorCode, errorMessage)
            } else {
                // When result is not true, any errorCode or errorMessage in the body is ignored.
                Pair(-999, networkErrorMessage)
            }
        } ?: Pair(-999, networkErrorMessage)

        val baseResponse = BaseResponse()
        baseResponse.code = parsedData.first
        baseResponse.message = parsedData.second

        callback.call(baseResponse)
    }
}
