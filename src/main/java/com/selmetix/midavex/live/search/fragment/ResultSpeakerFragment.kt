/*
 * Shows speaker search results as a paged vertical list. onViewCreated sets up the list view,
 * reads the keyword, subscribes SpeakerResultObserver to the speakerResult of the activity-scoped
 * SearchViewModel, and requests the first page. Each loadSpeakers call marks the view model as
 * loading and sends keyword, page number and page size through a freshly built SearchApi on an IO
 * thread. The response is handed on the main thread to a SpeakerPageObserver made from the view
 * model, page number and page size. The load-more listener and the result observer both receive
 * this fragment.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.android.res.ColorUtils
import app.module.common.component.fragment.BaseFragment
import app.module.common.component.router.ServiceRouter
import app.module.live.core.R
import app.module.live.core.remote.api.SearchApi
import app.module.live.core.search.SearchViewModel
import app.module.live.core.search.SpeakerPageObserver
import app.module.live.core.search.speaker.SpeakerLoadMoreListener
import app.module.live.core.search.speaker.SpeakerResultObserver
import app.net.NetworkManager
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.itemdecoration.HorizontalDividerItemDecoration
import com.selmetix.midavex.live.analyst.api.data.Speaker
import com.selmetix.midavex.live.analyst.list.SpeakerListAdapter
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import platform.stats.Tracker
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.module.common.theme.R as CommonR

class ResultSpeakerFragment : BaseFragment() {

    companion object {
        const val defaultIndex = 0
    }

    var keyword: String? = null
    var viewModel: SearchViewModel? = null
    var loaded = false

    /**
     * Every request asks for 10 items, and the first one is sent with pageNum 1.
     */
    val pageSize = 10
    var pageNum = 1

    var speakers = ArrayList<Speaker>()

    /**
     * Lazy because requireContext only works once the fragment is attached; first touched in
     * onViewCreated. A click sets the tracker's entry source before navigating to the speaker
     * detail, then logs the click event.
     */
    val adapter: SpeakerListAdapter by lazy {
        SpeakerListAdapter(requireContext()).apply {
            displayMode = 2
            searchMode = true
            onItemClick = {
                Tracker.entrySource =
                    "3C-Search-Expert"
                ServiceRouter.Holder.instance.speakerNavigator().openSpeakerDetailForResult(
                    this@ResultSpeakerFragment,
                    it.speakerId,
                    1000
                )
                Tracker.trackEvent("922603190545", mapOf("From" to "搜索-嘉宾下结果-查看嘉宾详情"))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_result_speaker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the view model and its speakerResult are shared with anything
        // else in that activity that asks for SearchViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(SearchViewModel::class.java)
        val mLayoutManager = LinearLayoutManager(context)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<SmartRecyclerView>(R.id.result_speaker_list)
            .layoutManager = mLayoutManager
        requireView().findViewById<SmartRecyclerView>(R.id.result_speaker_list)
            .addItemDecoration(
                HorizontalDividerItemDecoration.Builder(context)
                    .color(ColorUtils.getColorCompat(context, CommonR.color.color_f8))
                    .size(SizeUtils.dp2px(1f))
                    .margin(ColorUtils.dpToPx(this, 16f)).build()
            )
        requireView().findViewById<SmartRecyclerView>(R.id.result_speaker_list)
            .setBottomTitle(getString(R.string.no_more_search_data))
        requireView().findViewById<SmartRecyclerView>(R.id.result_speaker_list)
            .setSmartRefreshLoadMoreListener(SpeakerLoadMoreListener(this))
        requireView().findViewById<SmartRecyclerView>(R.id.result_speaker_list).adapter = adapter
        // With no arguments the keyword is empty. With arguments but no keyword entry it is null,
        // and the keyword!! below throws.
        keyword = if (arguments != null) requireArguments().getString("keyword") else ""

        // Bound to the view lifecycle, so results stop arriving once this view is destroyed.
        viewModel?.speakerResult?.observe(viewLifecycleOwner, SpeakerResultObserver(this))

        loadSpeakers(keyword!!, pageNum)
        Tracker.trackEvent("922603190544", mapOf("From" to "搜索-嘉宾下结果"))
    }

    fun loadSpeakers(keyword: String, offset: Int) {
        // Does nothing until onViewCreated has set the view model.
        val speaker = viewModel ?: return
        val pageSize = pageSize
        speaker.markLoading()
        // The offset parameter is sent as pageNum, a page number rather than a row offset.
        val params = hashMapOf<String, Any>(
            "pageNum" to offset,
            "keyword" to keyword,
            "pageSize" to pageSize
        )
        // A new Retrofit instance is built on every call. Retrofit tries converters in the order
        // they are added, so the null-on-empty converter is consulted before JSON and scalars. The
        // slash is appended because Retrofit requires the base URL to end with one.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SearchApi::class.java)
            .searchSpeakers(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SpeakerPageObserver(speaker, offset, pageSize))
    }
}
