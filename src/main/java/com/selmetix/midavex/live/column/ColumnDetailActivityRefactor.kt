/*
 * Shows the detail page for one column: a header view, a paged list of its live sessions, and
 * subscribe and follow state. On creation it wires the list and header, sets up a hidden WebView,
 * registers this activity with MessageChannel and starts observing the ViewModel's LiveData. If
 * the column id is valid, it then requests the detail and the first page of the list. Bus events
 * and header callbacks update the shared ViewModel or adapter. The observers then refresh the UI.
 * The list's sort order (0, 1 or 2) decides both what is loaded and the reporting suffix "All",
 * "Hot" or "New".
 */
package com.selmetix.midavex.live.column

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.CommonUtils
import j.k.e.a.holder.AnchorFollowEvent
import j.k.e.a.holder.ColumnSubscribeEvent
import j.k.e.a.holder.LiveSubscribeEvent
import app.paging.LoadingViewModel
import app.log.LogFacade
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import column.detail.ui.ColumnDescLayoutRunnable
import column.detail.ui.ColumnDetailConsumer
import column.detail.ui.ColumnDetailDataObserver
import column.detail.ui.ColumnDetailViewModel
import column.detail.ui.ColumnExitClickListener
import column.detail.ui.ColumnFinishAction
import column.detail.ui.ColumnListDataObserver
import column.detail.ui.ColumnListObserver
import column.detail.ui.ColumnLiveCountObserver
import column.detail.ui.ColumnLoadMoreListener
import column.detail.ui.ColumnLoadingConsumer
import column.detail.ui.ColumnLoginObserver
import column.detail.ui.ColumnSubscribeObserver
import live.column.adapter.ColumnItemAdapter
import live.column.network.ColumnService
import app.live.caption.listener.CaptionCallback
import app.net.NetworkManager
import app.net.interceptor.HttpClientFactory
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.cache.ActionReporter
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.midavex.live.column.widget.ColumnDetailTopView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ColumnDetailActivityRefactor : MidavexSimpleActivity(),
    CaptionCallback,
    ActionKeySource {

    // 专栏详情ViewModel
    val detailViewModel: ColumnDetailViewModel by viewModels()

    val mColumnId by lazy {
        // A missing extra or a null intent both give -1. That value makes the check in onCreate
        // skip the detail request and the list load.
        intent?.getIntExtra("id", -1) ?: -1
    }
    val mAdapter by lazy {
        ColumnItemAdapter(this@ColumnDetailActivityRefactor, this@ColumnDetailActivityRefactor)
    }
    val mTopView by lazy {
        ColumnDetailTopView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    /**
     * Returns the same instance as detailViewModel, so the base class and this activity work on
     * one model.
     */
    override fun createViewModel(): LoadingViewModel = detailViewModel

    fun getAdapter() = mAdapter

    fun getTopView() = mTopView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes2.lib_live_activity_column_detail_refactor)
        // This must come before the check below, which reads the id back from the ViewModel rather
        // than from mColumnId.
        detailViewModel.columnId = mColumnId
        // 初始化事件回调
        mTopView.setColumnDetailTopViewEventCallback(this)
        // 注册Adapter数据观察者
        mAdapter.registerAdapterDataObserver(ColumnListDataObserver(this))
        // 设置RecyclerView
        findViewById<SmartRecyclerView>(IdRes2.live_list)?.apply {
            layoutManager = LinearLayoutManager(this@ColumnDetailActivityRefactor)
            setAdapter(mAdapter)
            setSmartRefreshLoadMoreListener(ColumnLoadMoreListener(this@ColumnDetailActivityRefactor))
        }
        // 设置RecyclerView的顶部布局
        mAdapter.addHeader(mTopView)
        // WebView测量高度
        findViewById<WebView>(IdRes2.fake)?.apply {
            // 1. 防缩放
            settings.textZoom = 100
            // 2. 设置宽屏模式
            settings.useWideViewPort = true
            // 3. 必须开启js
            settings.javaScriptEnabled = true
            // 4. 设置两者后能够正常显示图片和缩放
            settings.loadWithOverviewMode = true
            // 5. 防止中文乱码
            settings.defaultTextEncodingName = "UTF-8"
            // 6. 添加JavaScript
            addJavascriptInterface(ContentHeightBridge(), "stub")
            // 7. 横向滚动条隐藏
            isHorizontalScrollBarEnabled = false
            // 8. 纵向滚动条隐藏
            isVerticalScrollBarEnabled = false
        }
        // 注册事件
        MessageChannel.getDefault().register(this)
        // 设置 ViewModel 的数据观察者
        detailViewModel.columnDetail.observe(this, ColumnDetailDataObserver(this))
        detailViewModel.columnLiveCount.observe(this, ColumnLiveCountObserver(this))
        detailViewModel.liveList.observe(this, ColumnListObserver(this))
        detailViewModel.isSubscribed.observe(this, ColumnSubscribeObserver(this))
        detailViewModel.loadingState.observe(this, ColumnLoginObserver(this))
        // 请求专栏详情数据
        val viewModel = detailViewModel
        if (viewModel.columnId >= 0) {
            // A Retrofit client is built for this single request. The call runs on the IO
            // scheduler and delivers results on the main thread. The ViewModel's loading consumer
            // and finish action bracket it, whether it succeeds or fails.
            val disposable = Retrofit.Builder()
                .client(HttpClientFactory.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ColumnService::class.java)
                .queryColumnDetail(viewModel.columnId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ColumnLoadingConsumer(viewModel))
                .doFinally(ColumnFinishAction(viewModel))
                .subscribe(ColumnDetailConsumer(viewModel))
            CommonUtils.addDisposable(disposable, viewModel)
            // 重置参数
            viewModel.page = 1
            viewModel.order = 0
            // 加载直播列表
            viewModel.loadColumnLiveList(false)
        }
        // 系统配置
        showSystemBars()
        // 上报
        ActionReporter.saveAction(
            "922603190181",
            mapOf(
                "Page" to "专栏详情页",
                "page_source" to ActionReporter.defaultCategory,
                "columnId" to mColumnId.toString(),
            ),
        )
        ActionReporter.defaultCategory = "Other"
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate. Without it, the bus would keep delivering
        // events to a destroyed activity.
        MessageChannel.getDefault().unregister(this)
    }

    // *********************************************************************************************
    // MessageChannel
    // *********************************************************************************************

    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowEvent(action: AnchorFollowEvent) {
        // The event is ignored until the column detail has loaded. After that, it only applies
        // when the followed anchor is this column's anchor.
        detailViewModel.columnDetail.value?.let { detail ->
            if (detail.anchorId == action.value) {
                detailViewModel.isSubscribeBusy.postValue(action.enabled)
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onColumnSubscribeEvent(action: ColumnSubscribeEvent) {
        // 专栏订阅事件
        if (action.value == mColumnId) {
            // Only events for this column's id change the subscribed state. The isSubscribed
            // observer then updates the UI.
            detailViewModel.isSubscribed.postValue(action.enabled)
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onLiveSubscribeEvent(action: LiveSubscribeEvent) {
        // 直播预约事件
        mAdapter.data?.firstOrNull { it.liveId == action.value }?.let {
            it.isSubscribe = action.enabled
            mAdapter.notifyDataSetChanged()
        }
    }

    // *********************************************************************************************
    // ColumnDetailTopView.ColumnDetailTopViewEventCallback
    // *********************************************************************************************

    override fun onFinished() {
        // A null value counts as not subscribed. If subscribed, the user must confirm in a dialog
        // before leaving the column. Otherwise the column is subscribed directly.
        if (detailViewModel.isSubscribed.value == true) {
            DialogFactory.showCancelFollowDialog(
                this@ColumnDetailActivityRefactor,
                StringResources.bt_cancel_subscribe,
                ColumnExitClickListener(this@ColumnDetailActivityRefactor)
            )
        } else {
            detailViewModel.subscribeColumn()
        }
    }

    /**
     * Each known id restarts paging at page 1 with the matching order and reloads. For example, id
     * 1 sets order 1, and getSuffix then returns "Hot". Any other id does nothing.
     */
    override fun onProgress(id: Int) {
        when (id) {
            0 -> {
                detailViewModel.page = 1
                detailViewModel.order = 0
                detailViewModel.loadColumnLiveList(true)
            }
            1 -> {
                detailViewModel.page = 1
                detailViewModel.order = 1
                detailViewModel.loadColumnLiveList(true)
            }
            2 -> {
                detailViewModel.page = 1
                detailViewModel.order = 2
                detailViewModel.loadColumnLiveList(true)
            }
        }
    }

    // WebView桥接
    inner class ContentHeightBridge {
        @JavascriptInterface
        fun getContentHeight(height: String) {
            // Methods marked JavascriptInterface are called on a WebView background thread, not
            // the UI thread. The height therefore arrives here as a raw string and is passed
            // unparsed to a runnable on the UI thread.
            LogFacade.error("height: $height")
            runOnUiThread(ColumnDescLayoutRunnable(this@ColumnDetailActivityRefactor, height))
        }
    }

    // 上报数据
    override fun getPageId(): String {
        return "3C-ColumnPage"
    }

    // 上报数据
    override fun getCategory(): String {
        return ActionKeys.buildKey(this)
    }

    // 上报数据
    override fun getSuffix(): String {
        // This maps order 0, 1 and 2 to "All", "Hot" and "New". Any other order falls through to
        // an empty suffix.
        when (detailViewModel.order) {
            0 -> {
                return "All"
            }
            1 -> {
                return "Hot"
            }
            2 -> {
                return "New"
            }
        }
        return ""
    }
}
