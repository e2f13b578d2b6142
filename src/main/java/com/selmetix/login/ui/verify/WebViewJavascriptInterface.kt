/*
 * Exposes methods to JavaScript running in a WebView. The page reads the theme, language and user
 * name synchronously, and reports the outcome of its check through callback, which is mostly
 * posted to the UI thread.
 */
package com.selmetix.login.ui.verify

import android.webkit.JavascriptInterface
import login.core.Language
import app.util.callback.ResultListener
import com.blankj.utilcode.util.ThreadUtils
import com.selmetix.midavex.network.IData
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.sky.SkyProcessor

class WebViewJavascriptInterface

/**
 * 构造方法
 * @param callback 将 Js 调用结果回传给 Java.
 */
(
    var callback: ResultListener<String>?
) : IData {

    @JavascriptInterface
    fun getskin(): String {
        return if (ThemeConfig.isWhiteTheme)
            "white"
        else
            "black"
    }

    @JavascriptInterface
    fun localLanguage(): String {
        return if (Language.code == "en") {
            "en"
        } else
            "cn"
    }

    @JavascriptInterface
    fun shellreq(data: String?): String? {
        var result: String? = null
        data?.let {
            // Both checks run in turn, so data containing both words gets the getuserinfo answer
            // "{}".
            if (it.contains("getsessionid", false)) {
                result = SkyProcessor.InstanceHolder.instance.userName
            }
            if (it.contains("getuserinfo", false)) {
                result = "{}"
            }
        }
        return result
    }

    /**
     * 校验通过, 可以自行关闭页面或弹框等
     */
    @JavascriptInterface
    fun onMachineCheckPass(token: String?) {
        // A missing token is reported as error -1 straight on the calling thread, without posting
        // to the UI thread as the other paths do.
        if (token == null) {
            callback?.onError(-1, "")
        } else {
            ThreadUtils.runOnUiThread({
                callback?.call(token)
            })
        }
    }

    /**
     * 校验结束
     */
    @JavascriptInterface
    fun onMachineCheckQuit() {
        // Quitting the check and closing the page both end with the same error -1 as a missing
        // token.
        ThreadUtils.runOnUiThread({
            callback?.onError(-1, "")
        })
    }

    @JavascriptInterface
    fun closeWebview() {
        ThreadUtils.runOnUiThread({
            callback?.onError(-1, "")
        })
    }

}
