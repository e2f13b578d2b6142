/*
 * Downloads one URL into a file with OkHttp and runs a callback once the bytes are written. The
 * constructor derives a client from a shared base, adding app-info, parameter, logging and retry
 * interceptors plus timeouts, and builds the Call. The caller must enqueue that call with this
 * object as the Callback. onResponse calls onSuccess only after a successful status, a non-null
 * body and a completed write.
 */
package web.cache

import midavex.api.RoomUtils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.log.LogFacade
import app.net.interceptor.AppInfoInterceptor
import app.net.interceptor.OkHttpLogger
import app.net.interceptor.RetryInterceptor
import app.session.SessionManager
import com.blankj.utilcode.util.LanguageUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import unnamed.ParamInterceptor
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit
import app.common.CommonUtils

class ResourceDownloader(
    private val sourceUrl: String,
    private val targetFile: File,
    private val headers: Map<String, String>?,
    private val onSuccess: () -> Unit,
) : Callback {
    /**
     * Each instance derives its client with newBuilder from this base, so all instances share its
     * connection pool and dispatcher.
     */
    companion object {
        val client: OkHttpClient
        private val mainHandler = Handler(Looper.getMainLooper())

        init {
            client = OkHttpClient.Builder().build()
        }
    }

    val call: Call

    init {
        // Header values are read once, when the downloader is built. userToken and windsessionid
        // are added only when their RoomUtils values are non-empty.
        val pramInterceptor = ParamInterceptor()
        val sessionManager = SessionManager.SessionManagerHolder.INSTANCE
        // PramInterceptor 添加用户 token 等参数
        Objects.requireNonNull(sessionManager.listener)
        val ver = "25.7.0"
        pramInterceptor.addHeader("version", ver)
        Objects.requireNonNull(sessionManager.listener)
        if (!TextUtils.isEmpty(RoomUtils.getRegion())) {
            Objects.requireNonNull(sessionManager.listener)
            val `val` = RoomUtils.getRegion()
            pramInterceptor.addHeader("userToken", `val`)
        }

        if (!TextUtils.isEmpty(RoomUtils.getSessionId())) {
            val sessionId = RoomUtils.getSessionId()
            pramInterceptor.addHeader("windsessionid", sessionId)
        }

        pramInterceptor.addHeader("Accept-Language", CommonUtils.getAppLanguageUse())

        val httpLoggingInterceptor = HttpLoggingInterceptor(OkHttpLogger())
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // RetryInterceptor(3) is added last, so it runs closest to the network, beneath the
        // logging and parameter interceptors. Timeouts are 60 s connect, 30 s read and 6 s write.
        val client = client.newBuilder()
            .addInterceptor(AppInfoInterceptor())
            .addInterceptor(pramInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(RetryInterceptor(3))
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(6, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .build()

        val request = Request.Builder()
            .url(sourceUrl).also {
                // Caller headers are appended with addHeader, so they add to any same-named header
                // rather than replacing it.
                headers?.forEach { (k, v) -> it.addHeader(k, v) }
            }.build()

        call = client.newCall(request)
    }


    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    /**
     * A non-2xx status closes the response and returns without calling onSuccess; transport
     * failures reach onFailure and are only printed.
     */
    override fun onResponse(call: Call, response: Response) {
        // 检查请求是否成功
        if (!response.isSuccessful) {
            LogFacade.error("download web resource error")
            response.close()
            return;
        }

        // 使用 okhttp3 读取响应内容
        val body = response.body
        if (body == null) {
            LogFacade.error("download web resource error")
            return
        }

        // 将内容写入到指定文件
        try {
            if (!targetFile.exists()) {
                targetFile.createNewFile()
            }
            // The whole body is read into memory, then written over the file from the start.
            // onSuccess runs on OkHttp's callback thread, not the main looper.
            val fileData = body.byteStream().readBytes()
            targetFile.outputStream().use { fos ->
                fos.write(fileData)
            }

            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()

            LogFacade.error("download web resource error")
        }
    }
}
