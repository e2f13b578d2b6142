/*
 * Shows the combined search result page for one keyword. onCreateView inflates the layout and
 * fills the skeleton placeholder group with five item rows. onViewCreated then registers three
 * observers on the activity-scoped SearchViewModel. If the arguments carry both an entity id and a
 * type, it fetches that column, anchor or speaker. It then sends one combined search request and
 * starts the paged live search. Each network result reaches the shared view model through an
 * observer class, and each request builds its own Retrofit service through createService.
 */
package com.selmetix.midavex.live.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.alibaba.fastjson.JSONObject
import j.k.e.a.skeleton.SkeletonViewCollector
import com.selmetix.midavex.live.R
import j.k.h.e.anchor.api.AnchorApi
import live.column.network.ColumnService
import live.search.ui.AllSearchObserver
import live.search.ui.AnchorSearchObserver
import live.search.ui.ColumnSearchObserver
import live.search.ui.SearchViewModel
import j.k.h.d.live.category.NoOpConsumer
import live.search.ui.SpeakerSearchObserver
import live.search.ui.ViewModelRefreshAction
import live.search.api.SearchApi
import app.live.search.result.BaseSearchFragment
import app.live.search.result.LiveSearchAllFragmentObserver
import app.live.search.result.LiveSearchEmptyObserver
import app.live.search.result.LiveSearchLoadingObserver
import j.k.h.e.speaker.api.SpeakerApi
import app.net.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.net.converter.JsonConverterFactory

/**
 * 搜索结果页，展示-直播、专栏、嘉宾、主持人
 */
class LiveSearchResultAllFragment : BaseSearchFragment() {

    companion object {

        const val INITIAL_VALUE = 0

    }

    /**
     * 关键字
     */
    private val keyword: String by lazy {
        // A missing arguments Bundle or a missing key gives an empty keyword, which is still sent
        // to searchAll and startSearchLiveList.
        arguments?.getString("keyword") ?: ""
    }

    /**
     * 进入页面动态配置的实体id，id=0，则不进行直接跳转
     */
    private val entityId : Int by lazy {
        // Read lazily on first use in onViewCreated; a missing value gives 0, which skips the
        // direct lookup.
        arguments?.getInt("id", 0) ?: 0
    }

    /**
     * 进入页面动态配置的实体id类型，id=0，则不进行直接跳转
     */
    private val entityType : Int by lazy {
        arguments?.getInt("type", 0) ?: 0
    }

    /**
     * 骨架屏Helper
     */
    @JvmField
    var skeletonLoader: SkeletonViewCollector? = null

    /**
     * Scoped to the host activity, so other fragments of the same activity share this
     * SearchViewModel and its LiveData.
     */
    val viewModel: SearchViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.lib_live_fragment_search_all, container, false)

        // 创建骨架屏
        val shelterGroup = view.findViewById<ViewGroup>(R.id.live_search_skeleton)
        // If the layout has no skeleton group, no rows are added and skeletonLoader stays null.
        shelterGroup?.let { group ->
            repeat(5) {
                val sekeletonLayout = layoutInflater.inflate(R.layout.lib_live_item_skeleton_live, group, false)
                sekeletonLayout.findViewById<View>(R.id.img)?.apply {
                    // In each row, the image and both text views get the same marker tag before
                    // the row is added to the group.
                    this.tag = "W3C_SKELETON_MARK"
                }
                sekeletonLayout.findViewById<View>(R.id.text_1)?.apply {
                    this.tag = "W3C_SKELETON_MARK"
                }
                sekeletonLayout.findViewById<View>(R.id.text_2)?.apply {
                    this.tag = "W3C_SKELETON_MARK"
                }
                group.addView(sekeletonLayout)
            }
            // Constructed only after all five rows have been added to the group.
            skeletonLoader = SkeletonViewCollector(shelterGroup)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the fragment arguments into a separate Bundle for the live-page observer; with no
        // arguments, the observer gets an empty Bundle.
        val bundle = Bundle()
        arguments?.let { bundle.putAll(it) }

        // 刷新次数异常监听器
        viewModel.retryCountData.observe(viewLifecycleOwner, LiveSearchLoadingObserver(this))

        // 直播页数据监听器
        viewModel.livePage.observe(viewLifecycleOwner, LiveSearchAllFragmentObserver(this, bundle))

        // 是否有任意数据监听器
        viewModel.isEmptyResult.observe(viewLifecycleOwner, LiveSearchEmptyObserver(this))

        // 执行直接跳转请求生成
        if (entityId > 0 && entityType > 0) {
            // The type codes follow SearchAuto: 2 is column, 3 is anchor and 4 is speaker. Type 1
            // (live) and any other value send no request. For example, id=12 and type=3 call
            // queryAnchorPage with anchorId=12.
            when (entityType) {
                // Each branch runs its call on the io scheduler, delivers on the main thread and
                // passes the result to an observer built around viewModel.
                2 -> createService(ColumnService::class.java).queryColumnDetail(entityId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ColumnSearchObserver(viewModel))
                3 -> createService(AnchorApi::class.java).queryAnchorPage(mapOf("anchorId" to entityId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AnchorSearchObserver(viewModel))
                4 -> createService(SpeakerApi::class.java).querySpeakerDetail(mapOf("speakerId" to entityId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SpeakerSearchObserver(viewModel))
            }
        }

        // 全部-全量数据
        val param = JSONObject()
        // The request body is the keyword plus paging for each category. Anchor, column and
        // speaker ask for page 1 of size 3. Live asks only for page 1 of size 1, while the paged
        // live list comes from startSearchLiveList below.
        param.put("keyword", keyword)
        val anchorParam = JSONObject()
        anchorParam.put("pageNum", 1)
        anchorParam.put("pageSize", 3)
        param.put("anchorSearchParam", anchorParam)
        val columnParam = JSONObject()
        columnParam.put("pageNum", 1)
        columnParam.put("pageSize", 3)
        param.put("columnSearchParam", columnParam)
        val speakerParam = JSONObject()
        speakerParam.put("pageNum", 1)
        speakerParam.put("pageSize", 3)
        param.put("speakerSearchParam", speakerParam)
        val liveParam = JSONObject()
        liveParam.put("pageNum", 1)
        liveParam.put("pageSize", 1)
        param.put("liveSearchParam", liveParam)
        // On failure, doOnError runs NoOpConsumer before the error reaches AllSearchObserver.
        // doFinally runs ViewModelRefreshAction once the stream completes, fails or is disposed.
        createService(SearchApi::class.java).searchAll(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(NoOpConsumer.instance)
            .doFinally(ViewModelRefreshAction(viewModel))
            .subscribe(AllSearchObserver(viewModel))

        // 直播-分页数据
        viewModel.startSearchLiveList(keyword)
    }

    /**
     * 创建业务接口服务
     */
    private fun <T> createService(clazz: Class<T>): T {
        // Builds a new Retrofit instance on every call, using the shared OkHttp client and the
        // business base URL with a slash appended. Retrofit tries the converter factories in the
        // order they were added: NullOnEmptyConverterFactory first, then the JSON converter, then
        // scalars.
        return Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(clazz)
    }

}
