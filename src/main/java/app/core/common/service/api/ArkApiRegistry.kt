package app.core.common.service.api

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.Utils

/**
 * The app's registry of named APIs, reached as ArkApiRegistry.DefArkApi.agent.api(). Its one call,
 * "resource", answers the id of the app's font resource named by the JSON parameter "name", or an
 * empty string when the app has none under that name.
 */
class ArkApiRegistry {
    object DefArkApi {
        val agent = Agent()
    }

    class Agent {
        fun api(): Api = Api()
    }

    class Api {
        fun call(method: String, params: String): String {
            if (method != "resource") return ""
            val name = JSON.parseObject(params)?.getString("name") ?: return ""
            val app = Utils.getApp()
            val id = app.resources.getIdentifier(name, "font", app.packageName)
            return if (id == 0) "" else id.toString()
        }
    }
}
