/*
 * Downloads one file over HTTP into a local path, resuming from a stored byte offset, and reports
 * each stage on the main thread. The task builds its OkHttp call when it is constructed but does
 * not start it. Passing the task as the call's Callback sends the result to onFailure or
 * onResponse on an OkHttp thread. onResponse streams the body into a RandomAccessFile and posts
 * size, progress, completion, pause or failure runnables through the shared main-thread Handler.
 * The cancelled flag is checked before any bytes are written and again after each chunk.
 */
package app.download

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.log.LogFacade
import app.net.interceptor.AppInfoInterceptor
import app.net.interceptor.GatewayErrorInterceptor
import app.net.interceptor.HttpClientFactory
import app.net.interceptor.OkHttpLogger
import unnamed.ParamInterceptor
import app.net.interceptor.RetryInterceptor
import com.blankj.utilcode.util.LanguageUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import midavex.api.RoomUtils
import app.common.CommonUtils
internal class DownloadTask(@JvmField val entity: DownloadEntity, @JvmField val listener: DownloadTaskListener?) :
    Callback {

    /**
     * Read on the OkHttp thread while it can be set from elsewhere; volatile makes such a write
     * visible at the next chunk check.
     */
    @Volatile
    var cancelled = false
    /**
     * Set as soon as a response arrives for a task that was not cancelled, before the status
     * check, so it is also true for HTTP errors.
     */
    var responded = false
    /**
     * newBuilder copies the shared client's settings onto a per-task client. Interceptors run in
     * the order they are added, so the logger sees the headers the earlier interceptors add.
     */
    val call: Call = HttpClientFactory.okHttpClient().newBuilder()
        .addInterceptor(AppInfoInterceptor())
        .addInterceptor(getParamInterceptor())
        .addInterceptor(GatewayErrorInterceptor())
        .addInterceptor(HttpLoggingInterceptor(OkHttpLogger()).apply {
            // HEADERS logs request and response lines and headers but never bodies, so file bytes
            // are not logged.
            level = HttpLoggingInterceptor.Level.HEADERS
        })
        .addInterceptor(RetryInterceptor(3))
        .readTimeout(30L, TimeUnit.SECONDS)
        .writeTimeout(12L, TimeUnit.SECONDS)
        .connectTimeout(60L, TimeUnit.SECONDS)
        .build()
        .newCall(
            Request.Builder()
                .url(entity.targetUrl).apply {
                    // Resume from the bytes already written
                    if (entity.offset > 0) {
                        // An offset of 1000 sends "bytes=1000-", which asks for everything from
                        // byte 1000 to the end. A server may still answer 200 with the whole file,
                        // and onResponse checks for that.
                        addHeader("Range", "bytes=" + entity.offset + "-")
                    }
                }
                .build()
        )

    /**
     * A cancelled download is reported as a pause.
     */
    fun notifyCancelled() {
        mainHandler.post(NotifyPauseRunnable(this))
    }

    fun notifyFailed() {
        mainHandler.post(NotifyFailureRunnable(this))
    }

    /**
     * OkHttp also ends here when the call is cancelled before any response arrives.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // Transport failures go to the main thread through NotifyCallFailureRunnable.
        mainHandler.post(NotifyCallFailureRunnable(this))
    }

    override fun onResponse(call: Call, response: Response) {
        // A response that arrives after cancellation is closed without writing, which frees its
        // connection, and is reported as a pause.
        if (cancelled) {
            call.cancel()
            response.close()
            notifyCancelled()
            return
        }
        responded = true
        // isSuccessful covers only 200–299, so a 404, for example, is posted as a failure.
        if (!response.isSuccessful) {
            response.close()
            notifyFailed()
            return
        }

        try {
            response.body?.let { responseBody ->
                var downloadedSize: Long = 0L
                // contentLength is -1 when the server sends no length.
                var totalSize: Long = responseBody.contentLength()
                var progress = 0
                // "rw" mode does not truncate. On a 200 reply the writes start at byte 0 and
                // overwrite any existing data.
                val randomAccessFile = RandomAccessFile(File(entity.localPath).apply {
                    if (!exists()) {
                        createNewFile()
                    }
                }, "rw")
                // Seeks only for a real partial reply. For example, offset 1000 with a 206 of 4000
                // bytes seeks to 1000 and gives a total of 5000.
                if (entity.offset > 0 && response.code == 206) {
                    downloadedSize = entity.offset
                    randomAccessFile.seek(downloadedSize)
                    if (totalSize >= 0) {
                        totalSize += downloadedSize
                    }
                }
                // Posted before the first read. It may carry -1 when the length is unknown.
                mainHandler.post(SizeUpdateRunnable(this, totalSize))
                val buffer = ByteArray(1024 * 4)
                val inputStream = responseBody.byteStream()
                try {
                    while (true) {
                        val length = inputStream.read(buffer)
                        if (length == -1) {
                            break
                        }
                        randomAccessFile.write(buffer, 0, length)
                        downloadedSize += length.toLong()
                        // Whole-percent progress, e.g. 2500 of 5000 gives 50. An unknown total
                        // keeps the old value, so no progress is posted. Posting only on change
                        // limits progress posts to about 101.
                        val newProgress = if (totalSize > 0) (downloadedSize * 100 / totalSize).toInt() else progress
                        if (newProgress != progress) {
                            progress = newProgress
                            mainHandler.post(ProgressUpdateRunnable(this, progress, downloadedSize))
                        }
                        // Cancelling stops the loop within one 4 KiB buffer, and the bytes already
                        // written stay in the file.
                        if (cancelled) {
                            call.cancel()
                            break
                        }
                    }
                    if (cancelled) {
                        notifyCancelled()
                    } else {
                        // Only a stream read to its end reaches NotifyCompleteRunnable.
                        mainHandler.post(NotifyCompleteRunnable(this))
                    }
                } catch (e: Exception) {
                    // A read or write error reports failure and keeps the partial data.
                    e.printStackTrace()
                    LogFacade.errorWithTag("W3C/DownloadTask", "Download error with exception: " + e.message)
                    notifyFailed()
                } finally {
                    try {
                        randomAccessFile.close()
                        inputStream.close()
                    } catch (ignored: Exception) {
                    }
                }
            } ?: notifyFailed()
        } catch (e: Exception) {
            // Catches failures while creating or opening the file, which happen before the inner
            // try.
            e.printStackTrace()
            LogFacade.errorWithTag("W3C/DownloadTask", "Download error with exception: " + e.message)
            notifyFailed()
        }
    }

    /**
     * Fills the interceptor's headers when the task is constructed. The two session-related values
     * are added only when they are non-empty.
     */
    private fun getParamInterceptor() = ParamInterceptor().apply {
        headers["version"] = "25.7.0"
        headers["gateway-3c"] = "true"
        if (!TextUtils.isEmpty(RoomUtils.getRegion())) {
            headers["userToken"] = RoomUtils.getRegion()
        }
        if (!TextUtils.isEmpty(RoomUtils.getUserId())) {
            headers["windsessionid"] = RoomUtils.getUserId()
            headers["wind.sessionid"] = RoomUtils.getUserId()
        }
        val currentLanguage = CommonUtils.getAppLanguageUse()
        headers["Accept-Language"] = currentLanguage
    }

    companion object {
        /**
         * One main-looper Handler is shared by all tasks. The runnables run on the UI thread in
         * the order they were posted, so the size update comes before progress, and progress
         * before the final notice.
         */
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
