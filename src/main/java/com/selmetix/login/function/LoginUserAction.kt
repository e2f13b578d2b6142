/*
 * Loads the login_function.json asset into a JSON object once, on first access, with an empty
 * object as fallback, and sends keyed events by running a dispatch task on the task executor.
 */
package com.selmetix.login.function

import com.alibaba.fastjson.JSONObject
import app.action.FunctionDispatchTask
import app.store.TaskExecutor
import com.app.util.json.ext.toJSONObject
import com.blankj.utilcode.util.ResourceUtils

class LoginUserAction {
    companion object {
        val funcMap by lazy {
            ResourceUtils.readAssets2String("login_function.json").toJSONObject() ?: JSONObject()
        }

        fun sendEvent(key: String, vararg params: Pair<String, Any?>) {
            TaskExecutor.execute(FunctionDispatchTask(key, *params))
        }

    }
}
