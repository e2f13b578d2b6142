/*
 * Handles a bridge request to open a web page. It parses the first argument as JSON and reads
 * title and url from it. When url is not empty, it opens the page through the share navigator from
 * the interface's activity, with a Bundle carrying the url and title and asking for a header.
 */
package app.rtc.webjs;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.dispatch.NavigatorProvider;
import shell.bridge.ShellCallback;

public final class OpenWebPageHandler implements ShellCallback {
    public final RtcJsInterface rtcInterface;

    @Override
    public final void invoke(Object... value) {
        if (value != null && value.length >= 1) {
            // The first argument is cast to String and must hold JSON object text.
            String params = (String) value[0];
            JSONObject jsonObj = JSON.parseObject(params);
            String title = jsonObj.getString("title");
            String url = jsonObj.getString("url");

            // A missing or empty url makes the call do nothing, while a missing title is stored in
            // the bundle as null.
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("stock_commom_url", url);
                bundle.putString("fragment_head_title", title);
                bundle.putBoolean("has_fragment_head", true);
                NavigatorProvider.InstanceHolder.instance.getShareNavigator().openWebPage(this.rtcInterface.activity, bundle);
            }
        }
    }

    public OpenWebPageHandler(RtcJsInterface rtc) {
        this.rtcInterface = rtc;
    }
}
