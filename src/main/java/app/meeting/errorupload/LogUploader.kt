/*
 * Uploads one error report after the log file is uploaded, pairing a log URL with a summary text
 * fixed at construction. MeetingErrorMonitor creates it with that summary and hands it to an
 * UploadChainCallback, which calls call with the value produced by the upload chain. call sends
 * the report through FeedbackApi, and UploadResultSubscriber handles the reply. onStatus only logs
 * failures reported by the chain.
 */
package app.meeting.errorupload

import android.content.Context
import app.callback.Reporter
import app.log.LogFacade
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.NetworkManager
import app.network.api.FeedbackApi
import config.BaseConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 日志上传。
 */
class LogUploader(
    val context: Context,
    private val logUrlContent: String
) : Reporter<Any?> {

    override fun call(value: Any?) {
        // A null value passes the cast, but a non-null value that is not a String makes the cast
        // throw.
        val logUrl = value as String?
        if (logUrl.isNullOrEmpty()) {
            // With no log URL, nothing is sent, so the stored error record and upload time stay as
            // they were and a later attempt can retry.
            LogFacade.d("MeetingExceptionMonitor", "upload fail ------> Code: ${-1}~~Msg:upload file -> logUrl empty")
            return
        }
        //上报日志
        val reportContentMap = mapOf<String, Any?>(
            "content" to logUrlContent,
            "deviceType" to BaseConfig.getClientType(), // 设备类型
            "isError" to true,
            "logUrl" to logUrl
        )

        // A new Retrofit client is built on each call. Retrofit tries converter factories in the
        // order they are added, so NullOnEmptyConverterFactory runs before the JSON and scalar
        // converters.
        val feedbackApi = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(FeedbackApi::class.java)
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        feedbackApi
            .createFeedback(reportContentMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadResultSubscriber(context))
    }

    override fun onStatus(code: Int, message: String?) {
        LogFacade.d("MeetingExceptionMonitor", "upload fail ------> Code: $code~~Msg:$message")
    }
}
