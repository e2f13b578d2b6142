/*
 * Shows the live room's realtime captions in a list and lets the user pull down to load earlier
 * sentences. onViewCreated wraps the handle's caption list in a CaptionAdapter and binds it to the
 * RecyclerView. An adapter data observer then switches between the connecting indicator and the
 * list, and turns pull-to-refresh on only while sentences before the first one can exist. A pull
 * calls onRefresh, which requests the sentence ids just before the oldest shown one and stops the
 * spinner through a reporter. A manual scroll turns the adapter's auto-scroll off and reaching the
 * last row turns it back on; onDestroyView unhooks the adapter.
 */
package com.selmetix.midavex.live.detail.content.caption

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.Reporter
import app.log.LogFacade
import app.core.module.live.R
import app.live.caption.view.CaptionAdapter
import app.live.caption.view.CaptionStatusObserver
import app.live.caption.view.CaptionTouchListener
import app.live.footer.LiveRoomViewModel
import live.room.subtitle.listener.ScrollGestureListener
import j.k.h.e.subtitle.CaptionHistoryCallback
import j.k.h.e.subtitle.EmptyAction
import j.k.h.e.subtitle.SubscribeConsumer
import j.k.h.e.subtitle.api.SubtitleApi
import app.net.NetworkManager
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.selmetix.midavex.live.detail.CommonLiveHandle
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionHistoryRequest
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import kotlin.math.max

/**
 * # LiveRealtimeCaptionFragment
 *
 * @desc 直播页面 - 实时字幕
 *
 */
class LiveRealtimeCaptionFragment : BaseLiveContentFragment(), OnRefreshListener {

    /**
     * Scoped to the hosting activity rather than to this fragment, so it outlives this fragment's
     * view.
     */
    private val viewModel by activityViewModels<LiveRoomViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.lib_live_fragment_realtime_subtitle,
        container,
        false
    )

    /**
     * The adapter stays referenced by captionAdapter after the view is gone, so it is removed as a
     * listener from its data repository and loses its RecyclerView reference here; otherwise later
     * data changes could still reach an adapter bound to the destroyed list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        captionAdapter?.let { adapter ->
            adapter.dataRepo.removeListener(adapter)
            adapter.recyclerView = null
        }
    }

    /**
     * Builds a history request for the current language and subscribes to it; the call runs on the
     * io scheduler and delivers its result on the main thread, so the reporter may touch views.
     * Retrofit tries the converters in the order added, null-on-empty first. When there is no list
     * for the language or it is empty, the reporter is called directly with a negative code so the
     * spinner still stops. Nothing happens if the handle is not a CommonLiveHandle or has no
     * caption list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {

        LogFacade.debugWithTag("LiveRealtimeCaptionFragment", "onRefresh")

        (handle as? CommonLiveHandle)?.captionList?.let { captionList ->

            val reporter = object : Reporter<RealtimeCaptionItem> {
                // Both callbacks ignore the code, message and list and only stop the refresh
                // animation.
                override fun onStatus(code: Int, msg: String?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.subtitle_refreshLayout)
                        ?.finishRefresh()
                }

                override fun onList(list: MutableList<RealtimeCaptionItem>?) {
                    view?.findViewById<SmartRefreshLayout>(R.id.subtitle_refreshLayout)
                        ?.finishRefresh()
                }
            }

            // A missing entry for the selected language reports -2; an existing but empty list
            // reports -1.
            captionList.itemsByLanguage[captionList.language]?.let { displayList ->

                displayList.firstOrNull()?.let { first ->
                    RealtimeCaptionHistoryRequest().apply {
                        liveId = captionList.type
                        language = captionList.language
                        // Example: if the oldest shown sentence has id 35, the request asks from
                        // 34 down to 14 in descending order; with id 5 it asks from 4 down to
                        // max(0, -16) = 0, so the lower bound never goes below zero.
                        fromSentenceId = first.sentenceId - 1
                        toSentenceId = max(0, fromSentenceId - 20)
                        order = "desc"
                    }.let { request ->
                        Retrofit.Builder()
                            .client(OkHttpClientProvider.okHttpClient())
                            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(NullOnEmptyConverterFactory())
                            .addConverterFactory(JsonConverterFactory.getInstance())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build()
                            .create(SubtitleApi::class.java)
                            .listHistory(request)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(SubscribeConsumer(captionList))
                            .doFinally(EmptyAction(captionList))
                            .subscribe(
                                CaptionHistoryCallback(
                                    reporter,
                                    displayList,
                                    captionList.language,
                                    captionList
                                )
                            )
                    }
                } ?: reporter.onStatus(-1, "response list empty")

            } ?: reporter.onStatus(-2, "language not support")
        }
    }

    /**
     * Assigned once in onViewCreated and read by the data observer, the gesture listener and the
     * scroll listener; it stays non-null after onDestroyView, which only detaches it.
     */
    var captionAdapter: CaptionAdapter? = null
    @JvmField
    var gestureDetector: GestureDetector? = null

    /**
     * Load-more is switched off, so pull-down to onRefresh is the only paging gesture. The adapter
     * and listeners are set up only when the handle is a CommonLiveHandle with a caption list; the
     * live status observer is registered in every case and is tied to the view's lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 配置刷新控件的开关状态
        view?.findViewById<SmartRefreshLayout>(R.id.subtitle_refreshLayout)
            ?.let { layout ->
                layout.setEnableLoadMore(false)
                layout.setEnableAutoLoadMore(false)
            }

        // 隐藏刷新头部的附加视图
        view?.findViewById<ClassicsHeader>(R.id.subtitle_load_more)
            ?.let { classicsHeader ->
                classicsHeader.setEnableLastTime(false)
            }

        (handle as? CommonLiveHandle)?.captionList?.let { data ->

            CaptionAdapter(data)
                .apply {
                    // 观察数据变化
                    registerAdapterDataObserver(
                        object : RecyclerView.AdapterDataObserver() {
                            // On each full data change: with zero items the connecting indicator
                            // replaces the whole refresh layout, otherwise the list is shown.
                            // Pull-down is then enabled only if the first item's sentenceId is
                            // above 0, so a list starting at sentence 0 cannot ask for earlier
                            // history; with no first item the refresh switch is left unchanged.
                            override fun onChanged() {
                                super.onChanged()

                                // 根据数据量隐藏/显示加载中状态
                                if (captionAdapter?.itemCount == 0) {
                                    this@LiveRealtimeCaptionFragment.view?.findViewById<LinearLayout>(R.id.caption_connecting)
                                        ?.visibility =
                                        View.VISIBLE

                                    this@LiveRealtimeCaptionFragment.view?.findViewById<SmartRefreshLayout>(R.id.subtitle_refreshLayout)
                                        ?.visibility =
                                        View.GONE

                                } else {
                                    this@LiveRealtimeCaptionFragment.view?.findViewById<LinearLayout>(R.id.caption_connecting)
                                        ?.visibility =
                                        View.GONE

                                    this@LiveRealtimeCaptionFragment.view?.findViewById<SmartRefreshLayout>(R.id.subtitle_refreshLayout)
                                        ?.visibility =
                                        View.VISIBLE

                                }

                                // 设置下拉加载更多
                                (handle as? CommonLiveHandle)
                                    ?.captionList?.getItem(0)?.sentenceId?.let { first ->
                                        this@LiveRealtimeCaptionFragment.view?.findViewById<SmartRefreshLayout>(R.id.subtitle_refreshLayout)
                                            ?.setEnableRefresh(first > 0)
                                    }
                            }
                        })

                    // Stored inside apply so the let block below and every listener reach the same
                    // adapter through the field.
                    captionAdapter = this

                }.let { adapter ->

                    // 设置下拉刷新监听
                    view?.findViewById<SmartRefreshLayout>(R.id.subtitle_refreshLayout)
                        ?.setOnRefreshListener(this)

                    // Any vertical scroll gesture seen here stops auto-scroll; the scroll listener
                    // below restores it once the last row is visible.
                    gestureDetector = GestureDetector(view.context, object : ScrollGestureListener() {
                        override fun onVerticalScroll() {
                            captionAdapter?.let { adapter ->
                                // 用户滑动时停止自动滚动
                                adapter.autoScroll = false
                            }
                        }
                    })

                    // 初始化字幕ReycleView
                    view?.findViewById<RecyclerView>(R.id.realtime_caption_list)
                        ?.apply {
                            // Held by the adapter until onDestroyView clears it.
                            captionAdapter?.recyclerView = this
                            layoutManager = LinearLayoutManager(context)
                            setAdapter(captionAdapter)
                            // With no item animator, inserted and changed caption rows appear at
                            // once.
                            itemAnimator = null

                            setOnTouchListener(CaptionTouchListener(this@LiveRealtimeCaptionFragment))

                        }
                        ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                super.onScrolled(recyclerView, dx, dy)

                                // The cast holds because a LinearLayoutManager was set above.
                                val lastVisiblePosition =
                                    (recyclerView.layoutManager as LinearLayoutManager)
                                        .findLastVisibleItemPosition()
                                // Both checks below matter: on an empty list
                                // findLastVisibleItemPosition returns -1 and totalItemCount - 1 is
                                // also -1, so without totalItemCount > 0 auto-scroll would be
                                // turned on with nothing shown. Example: 10 items with row 9
                                // visible turns it on.
                                val totalItemCount = recyclerView.adapter?.itemCount ?: 0

                                // 滑动到底部时恢复自动滚动
                                if (lastVisiblePosition == (totalItemCount - 1) && totalItemCount > 0) {
                                    captionAdapter?.autoScroll = true
                                }
                            }
                        })

                }
        }

        // 观察直播状态变化
        viewModel.liveStatus.observe(viewLifecycleOwner, CaptionStatusObserver(this))
    }
}
