/*
 * Fetches the account's permission flags from the business server and caches them in verifyResult,
 * which the two isAlice checks read. checkAccountPermission builds a new Retrofit client on each
 * call, subscribes on the IO scheduler and delivers on the main thread. It reports to the optional
 * Reporter: call with the data on code 0, onStatus with the server code and message otherwise, and
 * onStatus(-1) on errors. Both checks return false until a successful response has been stored.
 */
package app.auth

import app.auth.api.AccountPermissionApi
import app.callback.Reporter
import app.paging.LoadingView
import app.net.NetworkManager
import app.net.interceptor.HttpClientFactory
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.base.thread.ErrorSubscriber
import com.selmetix.lib.active.permission.api.data.VerifyCheckResult
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Stays null until the first code-0 response; errors and nonzero codes keep the previous value.
 */
@JvmField var verifyResult: VerifyCheckResult? = null
@JvmField var lastCheckTime = 0L

fun isAliceAuthorized(): Boolean {
    return verifyResult?.isAuthAlice ?: false
}

fun isAliceMeetingAuthorized(): Boolean {
    return verifyResult?.isAuthAliceMeeting ?: false
}

fun checkAccountPermission(loadingDialog: LoadingView?, callback: Reporter<VerifyCheckResult>?, dispose: Boolean) {
    Retrofit.Builder()
        .client(HttpClientFactory.okHttpClient())
        .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(JsonConverterFactory.getInstance())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(AccountPermissionApi::class.java)
        .getAccountPermission("w3c").subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(FlagGuardedConsumer(dispose, loadingDialog))
        .doFinally(FlagGuardedRunnable(dispose, loadingDialog))
        .subscribe(object: ErrorSubscriber<ResponseBody<VerifyCheckResult>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                callback?.onStatus(-1, "Network error")
            }

            override fun onNext(data: ResponseBody<VerifyCheckResult>) {
                when(data.code) {
                    0 -> {
                        val result = data.data
                        // Stored before the callback runs, so the callback already sees the new
                        // flags through isAliceAuthorized and isAliceMeetingAuthorized.
                        verifyResult = result
                        callback?.call(result)
                    }
                    else -> callback?.onStatus(data.code, data.msg)
                }
            }
        })
}
