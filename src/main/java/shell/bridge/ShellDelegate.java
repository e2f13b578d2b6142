/*
 * Turns a JSON request string from the web page into a flat string map and routes it by its
 * operate value. handleShellRequest answers getuserinfo and getsessionid on the spot. It passes
 * every other non-empty action to a JsActionTask through ThreadUtils.execute and returns a default
 * ResultInfo JSON at once. getJsonString and flattenInto are parsing helpers used here and by
 * JsActionTask. For several actions the concrete subclass must also be a JsBridgeBase.
 */
package shell.bridge;

import midavex.api.RoomUtils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.lib.web.shell.model.ResultInfo;
import com.selmetix.lib.web.shell.model.UserInfo;

import app.common.CommonUtils;
import app.log.LogFacade;
import app.rtc.webjs.JsBridgeBase;
import app.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Base class that parses shell requests coming from the web page and dispatches them.
 */
public abstract class ShellDelegate implements ShellMarker {

    /** Puts the page's named handlers on the bridge. */
    public abstract void registerHandlers(app.rtc.webjs.JsBridge jsBridge);

    /**
     * Returns null when the object is null, lacks the key or the read throws, so callers need only
     * a null check.
     */
    public String getJsonString(String key, JSONObject json) {
        if (json == null || !json.containsKey(key)) return null;
        try { return json.getString(key); } catch (Exception e) { e.printStackTrace(); return null; }
    }

    /** Copies the string values of the object into the map, descending into values that look like
     *  nested JSON objects; stops at the first null value. */
    public final void flattenInto(Map<String, String> out, JSONObject json) throws JSONException {
        if (json == null) return;
        for (String key : json.keySet()) {
            String value = json.getString(key);
            if (value == null) return;
            // A nested object read through getString comes back as its JSON text, which has braces
            // and is parsed again. Its keys are added without the outer key, so {"a":{"b":"1"}}
            // adds b=1 but not a. Text with braces that fails to parse is stored as is.
            if (value.contains("{") && value.contains("}")) {
                try {
                    flattenInto(out, JSON.parseObject(value));
                } catch (Exception e) {
                    e.printStackTrace();
                    out.put(key, value);
                }
            } else {
                out.put(key, value);
            }
        }
    }

    /** Parse the JS bridge payload and dispatch the action; returns the synchronous reply string. */
    public String handleShellRequest(String jsonStr) {
        LogFacade.errorWithTag("Loong/ShellDelegate", "shell_Req jsonStr:" + jsonStr);
        HashMap<String, String> params = new HashMap();
        try {
            JSONObject object = CommonUtils.parseJsonObject(jsonStr);
            if (object != null) {
                // Top-level values are stored by toString, so a nested object is kept as its JSON
                // text; null values are skipped.
                for (String key : object.keySet()) {
                    if (object.get(key) != null) {
                        params.put(key, object.get(key).toString());
                    }
                }
            }
            // Nested values are then flattened into the same map, so an inner key overwrites an
            // outer key of the same name.
            flattenInto(params, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String action = null;
        String functionId = null;
        String id = null;
        if (params.containsKey("operate")) {
            action = params.get("operate");
        }
        if (params.containsKey("functionid")) {
            functionId = params.get("functionid");
        }
        // windcode is taken over id when both are present.
        if (params.containsKey("windcode")) {
            id = params.get("windcode");
        } else if (params.containsKey("id")) {
            id = params.get("id");
        }
        // Without an operate value nothing is dispatched and the page gets an empty string.
        if (TextUtils.isEmpty(action)) {
            return "";
        }
        params.put("operate", action);
        // With functionid f1 and windcode 600, data becomes {"functionid":"f1","id":"600"},
        // replacing any data the page sent; the pagejump branch of JsActionTask reads this form.
        if (!TextUtils.isEmpty(functionId) && !TextUtils.isEmpty(id)) {
            params.put("data", AppUtils2.joinFiveStrings("{\"functionid\":\"", functionId, "\",\"id\":\"", id, "\"}"));
        }
        String returnStr = JSON.toJSONString(new ResultInfo());
        action = params.get("operate");
        if (!TextUtils.isEmpty(action)) {
            // These two actions are answered synchronously; getuserinfo needs this object to be a
            // JsBridgeBase and copies four entries of its commonParams.
            if ("getuserinfo".equals(action)) {
                JsBridgeBase bridge = (JsBridgeBase) this;
                UserInfo userInfo = new UserInfo();
                userInfo.userid = bridge.commonParams.get("userid");
                userInfo.userphone = bridge.commonParams.get("mobile");
                userInfo.loginname = bridge.commonParams.get("loginName");
                userInfo.username = bridge.commonParams.get("UserName");
                returnStr = CommonUtils.toJson(userInfo);
                return returnStr;
            } else if ("getsessionid".equals(action)) {
                return RoomUtils.getUserId();
            }
        }
        // All other actions run through the task; the caller only receives the default ResultInfo
        // JSON.
        ThreadUtils.execute(new JsActionTask(this, action, params));
        return returnStr;
    }
}
