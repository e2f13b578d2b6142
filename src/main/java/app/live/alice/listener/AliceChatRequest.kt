/*
 * Fetches Alice's answer for one chat message and reports the outcome to a ChatItemCallback.
 * Reading answer starts the query only while the item's status is 2. The reply is handled on the
 * main thread: a non-empty answer sets status 3, an empty one with code 0 schedules message 1 on
 * the handler, and errors set status 999. Each path changes the item before calling onItemChanged.
 */
package app.live.alice.listener

import android.os.Handler
import android.os.Looper
import app.base.thread.ErrorSubscriber
import app.net.NetworkManager
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import com.selmetix.midavex.live.alice.api.data.AliceChatResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.alice.chat.model.ChatMessage
import live.autoqa.api.AutoQaApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

internal class AliceChatRequest(
    val item: ChatMessage,
    val callback: ChatItemCallback
) {
    /**
     * Bound to the main looper, so the delayed message sent at code 0 is handled on the UI thread
     * by AliceTickHandler.
     */
    private val handler = Handler(Looper.getMainLooper(), AliceTickHandler(this))

    /**
     * 轮询 Alice 的回答，未出结果时 2 秒后重试
     */
    val answer: Unit
        get() {
            // Any other status returns at once without a network call.
            if (item.status != 2) {
                return
            }

            // A new Retrofit client is built on every read; converter factories are tried in the
            // order they were added.
            val api = Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(AutoQaApi::class.java)
            // The item's retryCount is the value passed to queryAutoQa.
            api.queryAutoQa(item.retryCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorSubscriber<ResponseBody<AliceChatResult>>() {
                    override fun onNext(body: ResponseBody<AliceChatResult>) {
                        // Success needs code 0, non-null data and a non-empty answer; the answer
                        // text then replaces sender.
                        if (body.code == 0 && body.data != null &&
                            !(body.data as AliceChatResult?)!!.answer.isNullOrEmpty()
                        ) {
                            item.sender = (body.data as AliceChatResult?)!!.answer
                            item.status = 3
                            item.result = body.data as AliceChatResult?
                            callback.onItemChanged(item)
                            return
                        }

                        when (body.code) {
                            0 ->
                                handler.sendMessageDelayed(handler.obtainMessage(1), 2000)

                            // For this code the server's msg becomes the sender text; any other
                            // nonzero code leaves sender empty.
                            602009 -> {
                                item.sender = body.msg
                                item.status = 999
                                callback.onItemChanged(item)
                            }

                            else -> {
                                item.sender = ""
                                item.status = 999
                                callback.onItemChanged(item)
                            }
                        }
                    }

                    // Stream errors end the item like an unknown code: empty sender and status
                    // 999.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        item.sender = ""
                        item.status = 999
                        callback.onItemChanged(item)
                    }
                })
        }
}
