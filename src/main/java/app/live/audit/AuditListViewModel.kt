/*
 * Fetches one page of audit-list items over Retrofit and publishes the accumulated list through
 * LiveData. The caller sets page before each call to loadAuditList. Page 1 replaces the list,
 * while any later page is appended to what liveAuditListData already holds. hasMore records
 * whether the last page came back full, and the loading indicator and disposal of the request are
 * tied to this view model.
 */
package app.live.audit

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import app.base.thread.ErrorSubscriber
import app.common.CommonUtils
import app.net.NetworkManager
import app.live.audit.api.LiveAuditApi
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.paging.LoadingViewModel
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.audit.api.LiveAuditItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

class AuditListViewModel : LoadingViewModel() {
    /**
     * Never advanced here, so whoever calls loadAuditList must set the page to request first.
     */
    var page = 1
    val pageSize = 20

    /**
     * With pageSize 20, a reply of 20 items keeps this true and a reply of 13 items sets it false.
     */
    var hasMore = true

    val liveAuditListData = MutableLiveData<List<LiveAuditItem>>()

    @SuppressLint("CheckResult")
    fun loadAuditList(showLoading: Boolean) {
        val map = mapOf(
            "pageSize" to pageSize,
            "page" to page
        )

        // A new Retrofit instance is built on every call. Retrofit tries converter factories in
        // the order they are added: NullOnEmpty first, then JSON, then scalars.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveAuditApi::class.java)
            .queryAuditLives(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ShowLoadingConsumer(showLoading, this))
            .doFinally(HideLoadingAction(showLoading, this))
            .subscribeWith(object : ErrorSubscriber<Any>() {
                override fun onNext(type: Any) {
                    // The subscriber is typed as Any, so the element is cast back to the response
                    // type that queryAuditLives declares.
                    val response = type as ResponseBody<ArrayList<LiveAuditItem>>
                    val data = response.data
                    // Only code 0 with non-null data changes anything; code 0 with null data
                    // leaves both the LiveData and hasMore untouched.
                    if (response.code == 0) {
                        if (data != null) {
                            // A new list is built each time, so observers receive a new instance
                            // rather than a mutated old one.
                            val list = java.util.ArrayList<LiveAuditItem>()
                            if (page > 1) {
                                liveAuditListData.value?.let {
                                    list.addAll(it)
                                }
                            }
                            list.addAll(data)

                            hasMore = data.size >= pageSize
                            liveAuditListData.value = list
                        }
                    } else {
                        // A non-zero code is shown as a toast, for example "msg:3". The list and
                        // hasMore stay as they were.
                        val msg = StringBuilder()
                            .append(response.msg)
                            .append(":")
                            .append(response.code)
                            .toString()
                        PUIToast.showShortToast(msg)
                    }
                }
            }).let { CommonUtils.addDisposable(it, this) }
    }
}
