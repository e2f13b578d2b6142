@file:JvmName("AnchorFollower")

package app.live.follow2

import app.base.thread.ErrorSubscriber
import j.k.e.a.holder.AnchorFollowEvent
import j.k.h.e.anchor.api.AnchorApi
import app.live.nav.StringResources
import app.net.NetworkManager
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.interceptor.HttpClientFactory
import app.paging.LoadingView
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.toast.PUIToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

/**
 * Follows or unfollows an anchor, posts the new state and shows a toast on success.
 */
fun follow(
    loading: LoadingView ?,
    anchorId: Int,
    follow: Boolean,
    callback: ((Boolean) -> Unit) ?,
) {
    // Both endpoints take the same body, {"anchorId": anchorId}.
    val param = mapOf("anchorId" to anchorId)
    // A new Retrofit client is built on every call. The "/" is appended because Retrofit needs a
    // base URL ending in a slash. Converters are tried in the order added, so
    // NullOnEmptyConverterFactory gets first pick.
    val api = Retrofit.Builder()
        .client(HttpClientFactory.okHttpClient())
        .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(JsonConverterFactory.getInstance())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(AnchorApi::class.java)
    val req =
        if (follow) api.subscribeAnchor(param)
        else api.unsubscribeAnchor(param)
    // The request runs on the io scheduler, and the callback and toast run on the main thread.
    // doFinally runs after success, error or disposal.
    req.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(LoadingShowConsumer(loading))
        .doFinally(LoadingDismissAction(loading))
        .subscribe(object : ErrorSubscriber<Any>() {
            override fun onNext(resp: Any) {
                // Only code 0 counts as success. The cast throws if the item is not a
                // ResponseBody.
                if ((resp as ResponseBody<*>).code == 0) {
                    callback ?.invoke(true)
                    // The event is posted only after the server confirms, so listeners never see
                    // an unconfirmed state.
                    MessageChannel.getDefault().post(AnchorFollowEvent(anchorId, follow))
                    PUIToast.showShortToast(
                        if (follow) StringResources.lib_live_follow_success
                        else StringResources.live_anchor_unfollowed)
                } else {
                    callback ?.invoke(false)
                }
            }
        })
}
