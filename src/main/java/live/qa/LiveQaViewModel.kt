/*
 * Holds the live Q&A screen state in MutableLiveData (the question list, the user's own questions,
 * the unread state and a loading flag) and updates it from two network calls. checkUnread and
 * submitQuestion each build their own Retrofit client against the business base URL. Each runs its
 * request on the io scheduler and delivers the result on the main thread, which is why the
 * LiveData is written through value rather than postValue. A successful submission marks the state
 * unread, appends the returned item to myQaList and calls onShowEmpty on every registered
 * listener. clearUnread resets the unread fields, and appendQaItems merges paged results.
 */
package live.qa

import androidx.lifecycle.MutableLiveData
import app.base.thread.ErrorSubscriber
import app.live.nav.StringResources
import app.log2.CollectionUtils2
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.paging.LoadingViewModel
import app.net.NetworkManager
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.qa.api.data.LiveQaItem
import com.selmetix.midavex.live.qa.api.data.LiveQaState
import live.qa.api.LiveQaApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Live question and answer data model
 *
 */
class LiveQaViewModel : LoadingViewModel() {

    val qaList: MutableLiveData<List<LiveQaItem>> = MutableLiveData()
    val myQaList: MutableLiveData<List<LiveQaItem>> = MutableLiveData()
    val qaState: MutableLiveData<LiveQaState> = MutableLiveData()
    val hasUnread: MutableLiveData<Boolean> = MutableLiveData()
    val loading: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Page callbacks registered from outside; this class only calls onShowEmpty on them, after a
     * successful submission.
     */
    val listeners: MutableList<QaPageActions> = ArrayList()

    fun clearUnread() {
        // Changes the existing state object in place and assigns it again so observers are
        // notified; when no state exists yet, a fresh LiveQaState is stored instead.
        qaState.value = qaState.value?.apply {
            hasUnread = false
            unreadAnswer = 0
        } ?: LiveQaState()
    }


    /**
     * Puts the new results (reversed) before the old list and sets a new list instance, so the page gets a change notification even if the data is the same
     */
    fun appendQaItems(
        data: MutableLiveData<List<LiveQaItem>>,
        list: List<LiveQaItem>?,
        page: Int
    ) {
        val merged = ArrayList<LiveQaItem>()
        // A null list adds nothing, so page 1 with a null list sets the LiveData to an empty list.
        list?.also { merged.addAll(it.reversed()) }
        // Only pages after the first keep the current items; page 1 replaces the list. Example:
        // current [A, B], list [C, D], page 2 gives [D, C, A, B], while page 1 gives [D, C].
        if (page > 1) {
            data.value?.also { merged.addAll(it) }
        }

        data.value = merged
    }

    /**
     * Check if you have a new reply
     */
    fun checkUnread(liveId: Int) {

        // A non-positive id returns before any request is built.
        if (liveId <= 0) {
            return
        }

        // Retrofit tries converter factories in the order they were added: NullOnEmpty first, then
        // JSON, then scalars.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveQaApi::class.java)
            .queryIsRead(
                CollectionUtils2.mapOf(
                    "liveId" to liveId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<Any>() {
                override fun onNext(t: Any) {
                    // The subscriber is typed Any, so the body is cast back to ResponseBody before
                    // its code is read.
                    t as ResponseBody<*>
                    // A non-zero code, like a null data payload, is ignored silently and the
                    // previous state stays.
                    if (t.code == 0) {
                        val data = t.data as LiveQaState?
                        if (data != null) {
                            qaState.value = data
                        }
                    }

                }
            })
    }

    /**
     * Submit questions
     */
    fun submitQuestion(content: String, liveId: Int) {

        // Empty content or a non-positive live id returns without a request and without a toast.
        if (content.isEmpty()) {
            return
        }

        if (liveId <= 0) {
            return
        }

        // Loading is shown on subscribe and hidden in doFinally, which runs after success, error
        // or disposal alike.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveQaApi::class.java)
            .createQa(
                mapOf(
                    "content" to content,
                    "liveId" to liveId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(QaShowLoadingConsumer(this))
            .doFinally(QaHideLoadingAction(this))
            .subscribe(object : ErrorSubscriber<Any>() {
                override fun onError(e: Throwable) {
                    // The base handler runs first, then the generic retry toast is shown.
                    super.onError(e)
                    PUIToast.showShortToast(StringResources.err_network_retry)
                }

                override fun onNext(t: Any) {
                    t as ResponseBody<*>
                    if (t.code == 0) {
                        //Bring a red dot
                        qaState.apply {
                            // Sets hasUnread on the existing state or on a new one, then assigns
                            // it so observers see it; unreadAnswer is left as it was.
                            value = (value ?: LiveQaState()).apply {
                                hasUnread = true
                            }
                        }

                        // Copies the old list before adding, so the LiveData gets a new instance.
                        // The new item goes at the end, unlike appendQaItems: old [Q1] becomes
                        // [Q1, Qnew], and a null old value gives [Qnew].
                        val list = (myQaList.value
                            ?.let { oldItems ->
                                ArrayList(oldItems)
                                    .also {
                                        it.add(t.data as LiveQaItem)
                                    }
                            }
                            ?: mutableListOf(
                                t.data as LiveQaItem
                            ))

                        myQaList.value = list

                        // toList() iterates over a snapshot, so a listener that adds or removes
                        // itself in onShowEmpty does not disturb the loop.
                        listeners.toList().forEach {
                            it.onShowEmpty()
                        }

                    } else {
                        // Shows the server's msg, or the generic retry text when msg is null or
                        // empty.
                        if (t.msg.isNullOrEmpty()) {
                            PUIToast.showShortToast(StringResources.err_network_retry)
                        } else {
                            PUIToast.showShortToast(t.msg)
                        }
                    }

                }
            })
    }

}
