/*
 * Polls the server for a file's upload status every two seconds on the main thread while uploading
 * is true. A caller sets currentInfo and uploading, then calls scheduleProgressQuery. The delayed
 * message reaches handleMessage, which sends a status request whose result goes to a
 * ProgressSubscriber. That subscriber reports progress to listener and calls scheduleProgressQuery
 * again. The loop ends once uploading is false, because both scheduling and handleMessage check it
 * first.
 */
package alpt.upload

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.net.NetworkManager
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 进度查询器
 */
internal class ProgressPoller(listener: ProgressListener?) : Handler.Callback {

    /**
     * Bound to the main looper with this object as its callback, so every message it delivers,
     * whatever its what value, runs handleMessage on the main thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper(), this)

    var currentInfo: ALPTFileUploadInfo? = null

    val listener: ProgressListener? = listener

    /**
     * Gate for the whole loop: while it is false, scheduleProgressQuery posts nothing and a
     * message already queued sends no request.
     */
    var uploading: Boolean = false

    override fun handleMessage(msg: Message): Boolean {
        if (uploading) {
            // Copied to a local so the request and its subscriber keep this info even if
            // currentInfo is reassigned meanwhile.
            val curInfo: ALPTFileUploadInfo? = currentInfo
            if (curInfo != null) {
                val guid: MutableMap<String, String> = mutableMapOf("guid" to curInfo.guid)
                Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(AlptUploadApi::class.java)
                    .uploadStatus(guid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProgressSubscriber(this, curInfo))
            }
        }
        return true
    }

    fun scheduleProgressQuery() {
        if (uploading) {
            // Dropping any pending poll first keeps at most one queued, so repeated calls restart
            // the two-second delay instead of stacking requests.
            handler.removeMessages(1)
            val msg: Message = handler.obtainMessage(1)
            handler.sendMessageDelayed(msg, 2000L)
        }
    }

    /**
     * 进度查询监听器
     */
    interface ProgressListener {

        fun onProgress(info: ALPTFileUploadInfo, progress: Int)
    }
}
