/*
 * Loads a speaker's live sessions by state and drives subscribe and unsubscribe for that speaker.
 * loadLiveList asks for one state at a time. SpeakerListObserver stores the reply in the upcoming,
 * live or history list, then rebuilds speakerLabels from all three. The lists persist across
 * calls, so each reply redraws the whole combined list. speakerId must be set before either
 * request, since both send it as-is.
 */
package j.k.h.e.speaker.detail

import androidx.lifecycle.MutableLiveData
import app.base.thread.ErrorSubscriber
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import app.common.CommonUtils
import app.paging.LoadingViewModel
import client.main.feature.live.R
import j.k.h.e.speaker.api.SpeakerApi
import app.net.NetworkManager
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.analyst.api.data.AnalystBean
import com.selmetix.midavex.live.analyst.api.data.SpeakerLiveLabel
import com.selmetix.midavex.network.Ignored
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SpeakerListViewModel : LoadingViewModel() {

    companion object {
        /**
         * Stamps each item in place with a code that SpeakerListAdapter later copies to the row
         * view's type.
         */
        fun applyLiveType(viewModel: SpeakerListViewModel, array: List<LiveDataBean>, type: Int) {
            array.forEach {
                it.localLiveType = type
            }
        }
    }

    @JvmField
    val speakerDetail = MutableLiveData<AnalystBean>()
    val subscribeState = MutableLiveData<Boolean>()
    val speakerLabels: MutableLiveData<MutableList<LiveDataBean>> = MutableLiveData()
    val hasData = MutableLiveData<Boolean>()

    /**
     * These lists stay in the view model between requests; upcoming and live are replaced per
     * reply, and history is appended to unless page 1 is loaded.
     */
    val upcomingList = mutableListOf<LiveDataBean>()
    val liveList = mutableListOf<LiveDataBean>()
    val historyList = mutableListOf<LiveDataBean>()

    /**
     * Stays -1 until a caller sets it, and is sent unchanged in every request.
     */
    var speakerId = -1
    /**
     * Updated only by a refresh reply, to the page that was requested.
     */
    var pageNum = 1
    var needsRefresh = false
    var hasMore = true

    init {
        subscribeState.value = false
        hasData.value = false
    }

    /**
     * pageNum and pageSize are sent only when refresh is true. Otherwise the request carries just
     * the state and speakerId, and the reply leaves hasMore and pageNum untouched.
     */
    fun loadLiveList(state: Int, page: Int, refresh: Boolean) {
        if (refresh) {
            needsRefresh = true
        }
        val params = mutableMapOf<String, Any>(
            "liveStates" to intArrayOf(state), "speakerId" to speakerId
        )
        if (refresh) {
            params["pageNum"] = page
            params["pageSize"] = 20
        }
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SpeakerApi::class.java)
            .querySpeakerLiveList(params)
            .doFinally(ResetLoadingAction(refresh, this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SpeakerListObserver(refresh, this, page, state))
    }

    /**
     * showLoadingState runs before the request is built; the hide in onNext runs for any code,
     * success or not.
     */
    fun subscribeSpeaker(state: Boolean) {
        showLoadingState()
        val params = mutableMapOf<String, Any>("speakerId" to speakerId, "subscribeAction" to state)
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SpeakerApi::class.java)
            .subscribeSpeakerAction(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ShowLoadingConsumer(this))
            .doFinally(HideLoadingAction(this))
            .subscribe(object : ErrorSubscriber<ResponseBody<Ignored>>() {
                override fun onNext(response: ResponseBody<Ignored>) {
                    this@SpeakerListViewModel.hideLoading()
                    when (response.code) {
                        0 -> {
                            // The flag takes the requested state only on code 0, so a rejected or
                            // failed request leaves the previous value.
                            subscribeState.value = state
                            CommonUtils.notifySpeakerSubscribed(speakerId, state)
                        }

                        else -> {
                            PUIToast.showShortToast("${response.msg}:${response.code}")
                        }
                    }
                }
            })
    }

    /**
     * Each request gets its own observer holding that request's refresh flag, page and state,
     * because the handling depends on which request the reply answers.
     */
    class SpeakerListObserver(
        val refresh: Boolean,
        val viewModel: SpeakerListViewModel,
        val page: Int,
        val liveState: Int
    ) : ErrorSubscriber<ResponseBody<ArrayList<LiveDataBean>>>() {
        override fun onNext(baseResp: ResponseBody<ArrayList<LiveDataBean>>) {
            if (baseResp.code == 0) {
                if (refresh) {
                    // Example: a reply of 20 items gives hasMore true, while 7 items or a null
                    // list give false; the elvis binds before >=, so a null size counts as 0.
                    viewModel.hasMore = !baseResp.data.isNullOrEmpty() && baseResp.data?.size ?: 0 >= 20
                    viewModel.pageNum = page
                }
                // live states: 1 = upcoming, 2 = live, 3 = history
                if (liveState == 2) {
                    // hasData reflects only the live state; replies for upcoming or history never
                    // change it.
                    viewModel.hasData.value = !baseResp.data.isNullOrEmpty()
                }
                baseResp.data?.let { resp ->
                    when (liveState) {
                        1 -> {
                            applyLiveType(viewModel, resp, 1000)
                            viewModel.upcomingList.clear()
                            viewModel.upcomingList.addAll(resp)
                        }

                        2 -> {
                            applyLiveType(viewModel, resp, 1002)
                            viewModel.liveList.clear()
                            viewModel.liveList.addAll(resp)
                        }

                        3 -> {
                            applyLiveType(viewModel, resp, 1001)
                            if (page == 1) {
                                viewModel.historyList.clear()
                            }
                            viewModel.historyList.addAll(resp)
                        }
                    }
                    // Sections appear in the order live, upcoming, history, each headed by a label
                    // only when non-empty. Example: no live, 2 upcoming and 3 history give 7
                    // entries: upcoming label, 2 items, history label, 3 items.
                    val labeledArray = mutableListOf<LiveDataBean>()

                    if (viewModel.liveList.isNotEmpty()) {
                        labeledArray.add(SpeakerLiveLabel(Utils.getApp().getString(R.string.string_roadshow_live)))
                        labeledArray.addAll(viewModel.liveList)
                    }
                    if (viewModel.upcomingList.isNotEmpty()) {
                        labeledArray.add(SpeakerLiveLabel(Utils.getApp().getString(R.string.string_roadshow_upcoming)))
                        labeledArray.addAll(viewModel.upcomingList)
                    }
                    if (viewModel.historyList.isNotEmpty()) {
                        labeledArray.add(SpeakerLiveLabel(Utils.getApp().getString(R.string.string_roadshow_history)))
                        labeledArray.addAll(viewModel.historyList)
                    }
                    viewModel.speakerLabels.value = labeledArray
                }
            } else {
                // A non-zero code shows msg:code and leaves every list and flag unchanged.
                PUIToast.showShortToast("${baseResp.msg}:${baseResp.code}")
            }
        }
    }
}
