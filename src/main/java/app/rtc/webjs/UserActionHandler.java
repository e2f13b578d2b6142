/*
 * Reports a user action from the page. It parses the argument as JSON, takes "id" as the action
 * name, flattens the "Prams" object into a map of strings and passes both to ActionReporter. One
 * shared instance serves every bridge.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

import app.cache.ActionReporter;
import shell.bridge.ShellCallback;

public final class UserActionHandler implements ShellCallback
{
    public static final UserActionHandler INSTANCE;

    @Override
    public final void invoke(final Object[] array) {
        if (array != null && array.length >= 1) {
            final JSONObject parseObject = JSON.parseObject((String)array[0]);
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            // If "id" is missing, null is passed on as the action name.
            final String string = parseObject.getString("id");
            if (parseObject.containsKey("Prams")) {
                try {
                    final JSONObject jsonObject = parseObject.getJSONObject("Prams");
                    if (jsonObject != null) {
                        // Each value is turned into a string, so
                        // {"id":"x","Prams":{"a":1,"b":"y"}} reports "x" with {a="1", b="y"}.
                        for (final String s : jsonObject.keySet()) {
                            hashMap.put(s, jsonObject.getString(s));
                        }
                    }
                }
                catch (Exception ex) {
                    // If "Prams" is not an object, the exception is caught and the action is still
                    // reported, with whatever entries were copied before the failure.
                    ex.printStackTrace();
                }
            }
            ActionReporter.reportAction(string, hashMap);
        }
    }

    static {
        INSTANCE = new UserActionHandler();
    }
}
