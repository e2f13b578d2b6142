package com.app.util.json.ext

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/** The text as a JSON object; null when it is empty or no JSON object. */
fun String?.toJSONObject(): JSONObject? = try {
    if (isNullOrEmpty()) null else JSON.parseObject(this)
} catch (e: Exception) {
    null
}
