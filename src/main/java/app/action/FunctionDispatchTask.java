/*
 * Turns a function key plus named argument pairs into a call on the login handler. run finds the
 * key's JSONObject entry in LoginUserAction's function map, takes its "action" name, renames the
 * pairs through that entry and passes both to LoginManager.loginHandler.loginWithOtherInfo. An
 * unknown key is logged; an unset handler skips the call without logging.
 */
package app.action;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.login.function.LoginUserAction;

import login.res.LoginManager;
import app.login.callback.LoginCallback;
import app.login.widget.LoginLog;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Result;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 分发模块方法：通过 funcKey 和参数执行对应方法
 */
public final class FunctionDispatchTask implements Runnable {
    public final String key;
    public final Pair[] params;

    public FunctionDispatchTask(String key, Pair... params) {
        this.key = key;
        this.params = params;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(params, "$params");
        try {
            JSONObject config = (JSONObject) LoginUserAction.Companion.getFuncMap().get(key);
            Unit unit = null;
            if (config != null) {
                String action = config.getString("action");
                // An entry without an "action" string skips the call and logs nothing.
                if (action != null) {
                    HashMap hashMap = new HashMap();
                    int i = 0;
                    int length = params.length;
                    while (i < length) {
                        Pair pair = params[i];
                        i++;
                        // The entry maps each caller name to the name the handler gets: entry
                        // {"action":"bind","phone":"mobile"} with pair ("phone","123") gives
                        // {"mobile":"123"}. Unmapped pairs are dropped, and a later pair mapped to
                        // the same name overwrites an earlier one.
                        String paramKey = config.getString((String) pair.getFirst());
                        if (paramKey != null) {
                            hashMap.put(paramKey, pair.getSecond());
                        }
                    }
                    Intrinsics.checkNotNullParameter(action, "funKey");
                    Intrinsics.checkNotNullParameter(hashMap, "map");
                    LoginCallback loginCallback = LoginManager.loginHandler;
                    if (loginCallback != null) {
                        loginCallback.loginWithOtherInfo(action, hashMap);
                    }
                    unit = Unit.INSTANCE;
                }
            } else {
                LoginLog.log(Intrinsics.stringPlus("未发现功能点key=", key));
                unit = Unit.INSTANCE;
            }
        } catch (Throwable th) {
            LoginLog.log("功能点执行失败key=" + key + ", " + th);
        }
    }
}
