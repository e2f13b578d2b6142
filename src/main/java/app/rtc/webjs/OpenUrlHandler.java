/*
 * Opens a web page in the app's main navigator from a page request whose first argument is JSON
 * text carrying a url field.
 */
package app.rtc.webjs;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.dispatch.NavigatorProvider;
import shell.bridge.ShellCallback;

public final class OpenUrlHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public OpenUrlHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        if (objArr != null && objArr.length >= 1) {
            // For example, {"url":"/help"} yields "/help"; a missing or empty url leads to no
            // navigation and no reply.
            String string = JSON.parseObject((String) objArr[0]).getString("url");
            if (!TextUtils.isEmpty(string)) {
                NavigatorProvider.InstanceHolder.instance.getMainNavigator().openWebPage(rtcJSinterface.activity, string);
            }
        }
    }
}
