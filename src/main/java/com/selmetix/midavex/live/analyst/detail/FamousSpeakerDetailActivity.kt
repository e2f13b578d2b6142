/*
 * Shows a speaker's detail page, with a header view for the speaker's profile and follow button
 * above a paged list of the speaker's lives. onCreate reads the speaker id, wires the list and
 * header, attaches LiveData observers on SpeakerListViewModel, then starts the detail request and
 * three list loads. Every result flows back through the view model into those observers. The
 * activity also serves as the list's load-more listener, the header's UpdateListener and an
 * ActionKeySource. Once the id is valid, it registers with the default MessageChannel and
 * unregisters in onDestroy.
 */
package com.selmetix.midavex.live.analyst.detail

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.ErrorFragment
import app.paging.LoadingViewModel
import app.client.live.main.R
import j.k.h.e.speaker.SpeakerListAdapter
import j.k.h.e.speaker.api.SpeakerApi
import j.k.h.e.speaker.detail.FollowStatusObserver
import j.k.h.e.speaker.detail.LeaveDialogClickListener
import j.k.h.e.speaker.detail.LiveStateObserver
import j.k.h.e.speaker.detail.ShowLoadingConsumer
import j.k.h.e.speaker.detail.SpeakerDetailObserver
import j.k.h.e.speaker.detail.SpeakerInfoObserver
import j.k.h.e.speaker.detail.SpeakerListObserver
import j.k.h.e.speaker.detail.SpeakerListViewModel
import j.k.h.e.speaker.detail.TitleScrollListener
import j.k.h.e.speaker.detail.HideLoadingAction
import app.analyst.speaker.top.listener.UpdateListener
import app.net.NetworkManager
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.SmartRecyclerView
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.midavex.live.analyst.detail.widget.FamousSpeakerTopView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.cache.ActionReporter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.net.converter.JsonConverterFactory

/**
 * 名家详情页
 */
class FamousSpeakerDetailActivity : MidavexSimpleActivity(),
    SmartRecyclerView.SmartRefreshLoadMoreListener, UpdateListener, ActionKeySource {

    private companion object {
        const val DEFAULT_SPEAKER_ID = 0 // 默认专家ID
    }

    /**
     * Read on first access. A missing "id" extra gives -1, which onCreate rejects, while
     * DEFAULT_SPEAKER_ID (0) applies only when the intent itself is null.
     */
    private val speakerId: Int by lazy {
        (intent?.getIntExtra("id", -1)) ?: DEFAULT_SPEAKER_ID
    }

    val viewModel by viewModels<SpeakerListViewModel>()
    val topViewHeightPx = SizeUtils.dp2px(100F)
    val speakerTopView by lazy {
        FamousSpeakerTopView(this@FamousSpeakerDetailActivity).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    var isFollowing = false
    /** Whether the title bar's share icon was added, once the first lives arrive. */
    @JvmField
    var moreMenuAdded = false
    private var canRefreshList = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lib_live_activity_famous_speaker_detail)
        // A negative id shows ErrorFragment and returns before the view model, observers, requests
        // and MessageChannel registration are set up.
        if (speakerId < 0) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, ErrorFragment())
                .commit()
            return
        }
        // Must be set before the detail query below, which reads viewModel.speakerId.
        viewModel.speakerId = speakerId
        showSystemBars()
        // Makes this activity the header's eventCallback, so onUpdate handles follow and unfollow.
        speakerTopView.setFamousSpeakerTopViewEventCallback(this)
        findViewById<SmartRecyclerView>(R.id.live_list)?.apply {
            layoutManager = LinearLayoutManager(this@FamousSpeakerDetailActivity)
            setSmartRefreshLoadMoreListener(this@FamousSpeakerDetailActivity)
            mAdapterLive.addHeader(speakerTopView)
            setAdapter(mAdapterLive)
            addOnScrollListener(TitleScrollListener(this@FamousSpeakerDetailActivity))
        }
        // Each LiveData drives one observer bound to this activity, so the request results below
        // reach the UI only through these observers.
        viewModel.speakerDetail.observe(this, SpeakerInfoObserver(this))
        viewModel.subscribeState.observe(this, FollowStatusObserver(this))
        viewModel.speakerLabels.observe(this, SpeakerListObserver(this))
        viewModel.hasData.observe(this, LiveStateObserver(this))
        // Retrofit tries converter factories in the order they are added, so
        // NullOnEmptyConverterFactory sees each response before JsonConverterFactory and the scalars converter.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(SpeakerApi::class.java)
            .querySpeakerDetail(mapOf(Pair("speakerId", viewModel.speakerId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ShowLoadingConsumer(viewModel))
            .doFinally(HideLoadingAction(viewModel))
            .subscribe(SpeakerDetailObserver(viewModel))

        // The detail request above runs on the io scheduler and delivers on the main thread. It
        // shows loading on subscribe and hides it in doFinally after success or error. These list
        // loads start right away without waiting for it.
        viewModel.loadLiveList(2, -1, false)
        viewModel.loadLiveList(1, -1, false)
        // hasMore is set before the page-1 request so canLoadMore and onLoadMore allow paging,
        // which then continues with pageNum + 1.
        viewModel.hasMore = true
        viewModel.loadLiveList(3, 1, true)
        // page_source reads ActionReporter.defaultAction before the next line resets it to
        // "Other", so this order keeps the incoming source.
        ActionReporter.reportAction(
            "922603190415",
            mapOf("page_source" to ActionReporter.defaultAction, "speakerId" to speakerId.toString())
        )
        ActionReporter.defaultAction = "Other"
        // 开始接收消息
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止接收消息
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Lazy, so its first use in onCreate creates it when the header is added. The activity is
     * passed as both constructor arguments.
     */
    val mAdapterLive by lazy {
        SpeakerListAdapter(this@FamousSpeakerDetailActivity, this@FamousSpeakerDetailActivity)
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        with(viewModel) {
            // Skips while needsRefresh is set or hasMore is false. For example, with pageNum 2 the
            // next request asks for page 3.
            if (!needsRefresh && hasMore) {
                loadLiveList(3, pageNum + 1, true)
            }
        }
    }
    
    override fun onUpdate() {
        // A null state counts as not following, so the user follows directly instead of seeing the
        // unfollow confirmation.
        if (viewModel.subscribeState.value == true) {
            DialogFactory.showCancelFollowDialog(
                this,
                R.string.lib_live_unfollow,
                LeaveDialogClickListener(this)
            )
        } else {
            viewModel.subscribeSpeaker(true)
            ActionReporter.reportAction("922603190421", null)
        }
    }
    
    /**
     * Hands back the same view model that the detail request shows and hides loading on.
     */
    override fun createViewModel(): LoadingViewModel {
        return viewModel
    }
    
    override fun canLoadMore(): Boolean {
        return viewModel.hasMore
    }

    override fun getPageId(): String {
        return "3C-ExpertPage"
    }

    override fun getSuffix(): String {
        return ""
    }

    override fun getCategory(): String {
        return ActionKeys.buildKey(this)
    }

    /**
     * Pull-to-refresh is off and onRefresh does nothing, so only load-more drives the list.
     */
    override fun canRefresh(): Boolean {
        return false
    }

    override fun onRefresh() {}
}
