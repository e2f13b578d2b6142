package app.net.callback

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * An OkHttp callback that hands the response body as text to onSuccess, and a failed call or an
 * unreadable body to onFailure.
 */
abstract class BaseNetCallback : Callback {
    abstract fun onFailure(call: Call?, e: Exception?)

    abstract fun onSuccess(result: Any?)

    override fun onFailure(call: Call, e: IOException) {
        onFailure(call, e as Exception)
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.use { it.body?.string() }
        } catch (e: IOException) {
            onFailure(call, e as Exception)
            return
        }
        onSuccess(body)
    }
}
