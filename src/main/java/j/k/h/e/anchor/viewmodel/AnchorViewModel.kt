/*
 * Holds one anchor's page state as LiveData and follows or unfollows that anchor. follow builds an
 * AnchorApi service, posts anchorId, runs the call on the io scheduler and handles the reply on
 * the main thread. On code 0 it broadcasts an AnchorFollowEvent, sets subscribed to the requested
 * state and shows a toast. PresenterNextAction and PresenterCompleteAction receive this view model
 * when the call is subscribed and when it ends.
 */
package j.k.h.e.anchor.viewmodel

import androidx.lifecycle.MutableLiveData
import j.k.e.a.holder.AnchorFollowEvent
import app.paging.LoadingViewModel
import app.client.live.feature.R
import j.k.h.e.anchor.api.AnchorApi
import app.net.NetworkManager
import app.util.AppUtils2
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.anchor.api.data.AnchorData
import com.selmetix.midavex.network.Ignored
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import app.base.thread.ErrorSubscriber
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AnchorViewModel : LoadingViewModel() {

    /**
     * Stays 0 until the caller sets it; follow reads it when it builds the body and again when a
     * successful reply arrives.
     */
    var anchorId = 0

    @JvmField
    val anchorData = MutableLiveData<AnchorData>()
    @JvmField
    val subscribed = MutableLiveData<Boolean>()
    @JvmField
    val status = MutableLiveData<Int>()

    /**
     * Gives observers a value (not following, status 0) before any response arrives.
     */
    init {
        subscribed.value = false
        status.value = 0
    }

    fun follow(isFollow: Boolean) {
        val map: MutableMap<String, Int> = hashMapOf("anchorId" to anchorId)
        // A new Retrofit service is built on every call. Retrofit asks converter factories in the
        // order they are added, so reordering the three changes which one parses the reply.
        val service = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AnchorApi::class.java)
        val observable: Observable<ResponseBody<Ignored>> = if (isFollow) {
            service.subscribeAnchor(map)
        } else {
            service.unsubscribeAnchor(map)
        }
        // doFinally runs after completion, after an error or after disposal, so the complete
        // action runs on every path.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PresenterNextAction(this))
            .doFinally(PresenterCompleteAction(this))
            .subscribe(object : ErrorSubscriber<ResponseBody<Ignored>>() {
                override fun onNext(response: ResponseBody<Ignored>) {
                    if (response.code == 0) {
                        MessageChannel.getDefault().post(AnchorFollowEvent(anchorId, isFollow))
                        subscribed.value = isFollow
                        if (isFollow) {
                            PUIToast.showShortToast(R.string.lib_live_follow_success)
                        } else {
                            PUIToast.showShortToast(R.string.live_anchor_unfollowed)
                        }
                    } else {
                        // On a non-zero code subscribed keeps its old value; the message and code
                        // are shown instead.
                        AppUtils2.showToastFromBuilder(StringBuilder().append(response.msg).append(':'), response.code)
                    }
                }
            })
    }
}
