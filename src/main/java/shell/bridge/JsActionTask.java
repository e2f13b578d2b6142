/*
 * Runs one web-page shell action after ShellDelegate.handleShellRequest has turned the request
 * into an action name and a string map and passed this task to ThreadUtils.execute. run picks a
 * branch by action name. Depending on the branch it answers the page by loading a javascript: URL
 * that calls the page's callback, opens a page through the navigator or the bridge, or sends view
 * work to the activity. Several branches cast the delegate to JsBridgeBase or RtcJsInterface, so
 * the delegate must be an instance of the type each reached branch expects, or a
 * ClassCastException ends the task.
 */
package shell.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.shell.model.ActionInfo;
import com.selmetix.lib.web.shell.model.ActionParamInfo;
import com.selmetix.lib.web.shell.model.UrlInfo;

import app.common.CommonUtils;
import app.dispatch.NavigatorProvider;
import app.log.LogFacade;
import app.rtc.webjs.JsBridgeBase;
import app.rtc.webjs.RtcJsInterface;
import app.rtc.webjs.ViewRemovalTask;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.Objects;

public final class JsActionTask implements Runnable {
    public final ShellDelegate delegate;
    public final String action;
    /**
     * Flattened request values keyed by name; when built by handleShellRequest every value is a
     * String, which the String casts in run rely on.
     */
    public final HashMap params;

    public JsActionTask(ShellDelegate delegate, String action, HashMap params) {
        this.delegate = delegate;
        this.action = action;
        this.params = params;
    }

    @Override
    public final void run() {
        // Fails fast with a NullPointerException before any branch reads or casts the delegate.
        Objects.requireNonNull(delegate);
        if (!TextUtils.isEmpty(action)) {
            if ("pagejump".equals(action) || "pagejumpnew".equals(action)) {
                String functionid;
                String id;
                try {
                    JSONObject dataJson = CommonUtils.parseJsonObject((String) params.get("data"));
                    functionid = delegate.getJsonString("functionid", dataJson);
                    id = delegate.getJsonString("id", dataJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("login".equals(action)) {
                String callback = (String) params.get("callback");
            } else if ("getskydata".equals(action)) {
                String cmdCode = (String) params.get("cmdcode");
                String inputparam = (String) params.get("inputparam");
                String callback = (String) params.get("callback");
                AppUtils2.logBuilderContents(AppUtils2.concatFiveStrings("getSkyData cmdCode:", cmdCode, "/inputParam:", inputparam, "/callback:"), callback,
                        "Loong/AdapterDelegate");
            } else if ("getinfo".equals(action)) {
                String keys = (String) params.get("keys");
                String callback = (String) params.get("callback");
                JsBridgeBase bridge = (JsBridgeBase) delegate;
                // Both callback and keys must be non-empty; otherwise nothing is sent back to the
                // page.
                if (!TextUtils.isEmpty(callback) && !TextUtils.isEmpty(keys)) {
                    try {
                        StringBuilder builder = new StringBuilder();
                        // Each comma-separated key is looked up in commonParams, and the values
                        // are rejoined with commas and inserted into the call as written, without
                        // quotes; a missing key appends the text null. Example: keys "userid,x"
                        // with userid 42 and no x gives javascript:cb(42,null);.
                        String[] ks = keys.split(",");
                        for (int i = 0; i < ks.length; i++) {
                            if (i != ks.length - 1) {
                                builder.append(bridge.commonParams.get(ks[i]));
                                builder.append(",");
                            } else {
                                builder.append(bridge.commonParams.get(ks[i]));
                            }
                        }
                        // Without a web view the reply is dropped without notice.
                        if (bridge.webView != null) {
                            bridge.webView.loadUrl("javascript:" + callback + "(" + builder.toString() + ");");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("useraction".equals(action)) {
                String info = (String) params.get("data");
                String actionId;
                ActionInfo actionInfo = JSON.parseObject(info, ActionInfo.class);
                if (actionInfo != null) {
                    actionId = actionInfo.getActionid();
                    actionInfo.getParams();
                } else {
                    ActionParamInfo actionParamInfo =
                            CommonUtils.parseObject(info, ActionParamInfo.class);
                    actionId = (String) params.get("actionid");
                }
            } else if ("msgalert".equals(action)) {
                String message = (String) params.get("msg");
            } else if ("popvc".equals(action)) {
                JsBridgeBase bridge = (JsBridgeBase) delegate;
                Activity activity = bridge.activity;
                // runOnUiThread runs the task at once when already on the main thread and posts it
                // to the main thread otherwise, so view changes happen there whichever thread runs
                // this task.
                ViewRemovalTask runnable = new ViewRemovalTask(bridge);
                activity.runOnUiThread(runnable);
            } else if ("back".equals(action) || "skip".equals(action)) {
                // Back and skip both act like a press of the back button on the bridge's activity,
                // and only when an activity is attached.
                Activity activity = ((RtcJsInterface) delegate).activity;
                if (activity != null) {
                    activity.onBackPressed();
                }
            } else if ("close".equals(action)) {
                // nothing to do for "close"
            } else if ("show_image_browser".equals(action)) {
                String info = (String) params.get("data");
                RtcJsInterface bridge = (RtcJsInterface) delegate;
                LogFacade.error("openImageBrowser: " + info);
                try {
                    // data has the shape {"urls":[...],"index":n}. For urls ["a","b"] and index 1,
                    // page b is opened, and an index at or past the end opens nothing. A missing
                    // index unboxes null and throws; that, like a parse failure, is caught and
                    // only printed.
                    JSONObject imageObject = JSON.parseObject(info);
                    JSONArray array = imageObject.getJSONArray("urls");
                    int index = imageObject.getInteger("index");
                    if (array != null && array.size() > index) {
                        String imageUrl = array.getString(index);
                        if (!TextUtils.isEmpty(imageUrl)) {
                            NavigatorProvider.InstanceHolder.instance.getMainNavigator().openWebPage(bridge.activity, imageUrl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("getterminalinfo".equals(action)) {
                String callback = (String) params.get("callback");
                WebView webView = ((JsBridgeBase) delegate).webView;
                if (webView != null) {
                    // Calls the page callback with the literal MIDAVEX.M_Android as its argument,
                    // inserted without quotes.
                    webView.loadUrl(AppUtils2.joinFiveStrings("javascript:", callback, "(", "MIDAVEX.M_Android", ")"));
                }
            } else if ("showNoticeDetail".equals(action)) {
                String info = (String) params.get("webflag");
            } else if (action != null && params != null) {
                // The remaining actions share the data and callback entries and need an
                // RtcJsInterface delegate; only presenturl and openurl lead to any call.
                String info = (String) params.get("data");
                String callback = (String) params.get("callback");
                RtcJsInterface bridge = (RtcJsInterface) delegate;
                if ("presenturl".equals(action)) {
                    try {
                        JSONObject object = CommonUtils.parseJsonObject(info);
                        if (object != null) {
                            String id = object.getString("id");
                            String url = object.getString("url");
                            // presenturl keeps only the url from data and opens it with fixed
                            // flags: title bar and embed on, search button off, backToMainLaunch
                            // on.
                            UrlInfo urlInfo = new UrlInfo();
                            urlInfo.setHastitlebar(true);
                            urlInfo.setIsembed(true);
                            urlInfo.setUrl(url);
                            urlInfo.setHassearchbtn(false);
                            urlInfo.setBackToMainLaunch(true);
                            bridge.openUrl(urlInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("openurl".equals(action)) {
                    // openurl maps data straight onto UrlInfo, so the page sets every flag, and
                    // whatever parseObject returns goes to openUrl unchecked.
                    bridge.openUrl(CommonUtils.parseObject(info, UrlInfo.class));
                }
            }
        } else {
            String actionName = (String) params.get("action");
            String reqId = (String) params.get("reqId");
            String param = (String) params.get("param");
        }
    }
}
