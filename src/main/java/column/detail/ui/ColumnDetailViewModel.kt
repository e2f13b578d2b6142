/*
 * Holds the column detail page's state as LiveData and runs its two requests: a paged fetch of the
 * column's lives and a subscribe toggle. Each call builds its own Retrofit client for the business
 * base URL, runs on the io scheduler and delivers on the main thread. Each call also registers its
 * Disposable through CommonUtils.addDisposable against this model. The list result is handed to
 * ColumnLiveListConsumer, while the toggle adjusts the detail bean and posts a
 * ColumnSubscribeEvent.
 */
package column.detail.ui

import app.net.NetworkManager
import com.selmetix.lib.messagechannel.processor.MessageChannel
import j.k.e.a.holder.ColumnSubscribeEvent
import androidx.lifecycle.MutableLiveData
import app.net.converter.NullOnEmptyConverterFactory
import app.net.interceptor.HttpClientFactory
import app.paging.LoadingViewModel
import app.session.SessionManager
import app.common.CommonUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.column.api.data.ColumnDetailBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import live.column.network.ColumnService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ColumnDetailViewModel : LoadingViewModel() {
    @JvmField
    val columnDetail = MutableLiveData<ColumnDetailBean?>()
    @JvmField
    val columnLiveCount = MutableLiveData<Int?>()
    @JvmField
    val liveList = MutableLiveData<List<LiveDataBean>?>()
    @JvmField
    val noMoreData = MutableLiveData<Boolean?>()
    @JvmField
    val isSubscribed = MutableLiveData<Boolean?>()

    @JvmField
    val isSubscribeBusy: MutableLiveData<Boolean?> =
        MutableLiveData<Boolean?>()

    /**
     * -1 means no column is chosen yet; loadColumnLiveList does nothing until a value of 0 or more
     * is set.
     */
    var columnId: Int = -1
    /**
     * One-based page for the next list request; ColumnLoadMoreListener increments it before asking
     * for more, and nothing here resets it.
     */
    @JvmField
    var page: Int = 1
    /**
     * Sent unchanged as the order argument of queryColumnLives, which is also given a page size of
     * 10.
     */
    var order = 0

    fun loadColumnLiveList(refresh: Boolean) {
        if (columnId < 0) {
            return
        }
        val disposable = Retrofit.Builder()
            .client(HttpClientFactory.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ColumnService::class.java)
            .queryColumnLives(columnId, page, 10, order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Only refresh loads show and hide the loading indicator; load-more requests run
                // without it.
                if (refresh) {
                    showLoadingState()
                }
            }
            .doFinally {
                if (refresh) {
                    hideLoading()
                }
            }
            .subscribe(ColumnLiveListConsumer(this))
        CommonUtils.addDisposable(disposable, this)
    }

    fun subscribeColumn() {
        val detail = columnDetail.getValue()
        // Without loaded detail there is no pclColumnId to send, so the call returns at once.
        if (detail == null) {
            return
        }
        // The request asks for the opposite of the current state; a null isSubscribed counts as
        // not subscribed, so the first toggle sends isSubscribe=true.
        val subscribe = !(isSubscribed.getValue() == true)
        val params: Map<String, Any?> = mapOf(
            Pair("isSubscribe", subscribe),
            Pair("pclColumnId", detail.pclColumnId)
        )
        // Unlike the list load, this request always drives loadingState directly: true when it
        // subscribes and false when it ends, whether it succeeded or failed.
        val subscription = Retrofit.Builder()
            .client(HttpClientFactory.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ColumnService::class.java)
            .subscribeColumn(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer { disposable: Disposable? ->
                loadingState.setValue(
                    true
                )
            })
            .doFinally(Action {
                loadingState.setValue(
                    false
                )
            })
            .subscribe({ responseBody ->
                if (responseBody.code == 0) {
                    // The count changes on the existing bean without setValue, so columnDetail
                    // observers are not notified by this step; for example 5 becomes 6 on
                    // subscribe and 4 on unsubscribe. isSubscribed is left as it is in this
                    // method.
                    if (subscribe) {
                        detail.subscribeCount = detail.subscribeCount + 1
                    } else {
                        detail.subscribeCount = detail.subscribeCount - 1
                    }
                    // the pages that show this column (this one, the lists) follow the new state
                    MessageChannel.getDefault().post(ColumnSubscribeEvent(detail.pclColumnId, subscribe))
                } else {
                    // A non-zero code leaves the count untouched and only shows the server
                    // message.
                    PUIToast.showShortToast(responseBody.msg)
                }
            }, { throwable ->
                PUIToast.showShortToast(throwable.message.orEmpty())
            })
        CommonUtils.addDisposable(subscription, this)
    }
}
