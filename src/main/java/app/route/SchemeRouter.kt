/*
 * Routes a JSON payload by its "type" field. "a" opens home, "l" opens a live detail and "m" joins
 * a meeting. Any other type, or a missing one, sends the whole JSON text to openUrl. Every field
 * is copied into a Bundle as a string, so the target screens receive all fields.
 */
package app.route

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.dispatch.NavigatorProvider
import app.dispatch.UriRouter
import app.log.LogFacade
import com.alibaba.fastjson.JSONObject

object SchemeRouter {

    @JvmStatic
    fun route(context: Activity, json: JSONObject) {
        val type = json.getString("type")
        // The JSON text, e.g. "{...}", does not start with "http", so it goes straight to the scan
        // result screen.
        if (type.isNullOrEmpty()) {
            openUrl(context, json.toString())
            return
        }
        val bundle = Bundle()
        for (key in json.keys) {
            // getString turns non-string values into text, e.g. a numeric liveId 42 becomes "42".
            bundle.putString(key, json.getString(key))
        }
        when (type) {
            "a" -> {
                NavigatorProvider.InstanceHolder.instance.getMeetingNavigator().openHome(context, bundle)
            }
            "l" -> {
                val liveId = bundle.getString("liveId")
                // Only non-null ids made of digits are opened. A digit string beyond Int range
                // fails in toInt and lands in the catch below.
                if (liveId == null || !TextUtils.isDigitsOnly(liveId)) {
                    return
                }
                try {
                    NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(context, liveId.toInt(), bundle.getString("page_source"))
                } catch (e: Exception) {
                    LogFacade.error(e.message)
                }
            }
            "m" -> {
                val meetingId = bundle.getString("meetingId")
                if (meetingId == null || !TextUtils.isDigitsOnly(meetingId)) {
                    return
                }
                try {
                    NavigatorProvider.InstanceHolder.instance.getConferenceNavigator().joinMeetingById(context, meetingId.toInt())
                } catch (e: Exception) {
                    LogFacade.error(e.message)
                }
            }
            else -> {
                openUrl(context, json.toString())
            }
        }
    }

    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        // Only strings starting with "http" try UriRouter first; if it declines, or for anything
        // else, the scan result screen shows it.
        if (url.startsWith("http")) {
            // jump returning true means UriRouter handled the URL.
            if (UriRouter.jump(url, activity)) {
                return
            }
        }
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openScanResult(activity, url)
    }
}
