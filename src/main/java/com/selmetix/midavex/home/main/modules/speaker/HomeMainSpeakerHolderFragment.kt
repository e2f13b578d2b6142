/*
 * Hosts the speaker tab of the home screen: a banner carousel, a row of sort options and a child
 * list fragment, arranged under an AppBarLayout. onViewCreated attaches the child list once under
 * the tag "speaker_content", sizes the carousel, wires the auto-scroller and sort options, then
 * requests banner ads. Picking a sort option passes its value to the child list as the "sort"
 * parameter. A refresh or a tab reselect reloads the ads, and a reselect also expands the bar and
 * scrolls the list to the top. The ad response decides whether the banner container, its indicator
 * and auto-scrolling are shown.
 */
package com.selmetix.midavex.home.main.modules.speaker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LanguageUtils
import com.google.android.material.appbar.AppBarLayout
import com.selmetix.lib.pui.indicator.CircleIndicator
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.lib.pui.widget.MultiOptionView
import com.selmetix.midavex.home.main.api.data.HomeSortItem
import com.selmetix.midavex.live.analyst.list.SpeakerListFragment
import app.res.common.DimenRes
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.LibResIds
import app.home.follow.FollowBaseFragment
import advert.click.BannerAutoScroller
import advert.click.SpeakerBannerAdapter
import app.net.NetworkManager
import app.live.api2.LiveApi
import app.log.LogFacade
import app.http.ResponseTransformer
import com.selmetix.lib.active.ad.api.data.AdvertBean
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import app.base.thread.ErrorSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.common.CommonUtils

/**
 * Home-分析师-外层容器-包含幻灯片容器+排序过滤选项+列表内容容器
 */
class HomeMainSpeakerHolderFragment : FollowBaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    AppBarLayout.OnOffsetChangedListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only by onOffsetChanged. It is true just while the app bar sits at offset zero, so a
     * partly collapsed bar counts as not expanded.
     */
    private var appBarExpanded = false

    /**
     * 排序数据集
     */
    private val sortItems: List<HomeSortItem> by lazy {
        // Pairs the name array with the value array by index, so both string arrays must be in the
        // same order: entry i of the names gets values[i] as value2. If the fragment has no
        // activity when this is first read, the list stays empty and lazy caches it that way.
        val data = mutableListOf<HomeSortItem>()
        activity?.resources?.let { res ->
            res.getStringArray(LibResIds.lib_home_speaker_sort_names).let { names ->
                val values = res.getStringArray(LibResIds.lib_home_speaker_sort_values)
                names.forEachIndexed { index, s ->
                    data.add(HomeSortItem().apply {
                        this.name = s
                        this.value2 = values[index]
                    })
                }
            }
        }
        data
    }

    /**
     * 幻灯片适配器
     */
    private val bannerAdapter: SpeakerBannerAdapter by lazy {
        SpeakerBannerAdapter()
    }

    /**
     * Banner自动翻页滚动
     */
    private val autoScroller: BannerAutoScroller by lazy {
        BannerAutoScroller()
    }

    /**
     * Reuses the child already restored under "speaker_content", so a recreated view doesn't hold
     * a second list. A new instance is made only when none exists.
     */
    private val contentFragment: SpeakerListFragment by lazy {
        childFragmentManager.findFragmentByTag("speaker_content") as? SpeakerListFragment
            ?: SpeakerListFragment.newInstance(3)
    }

    /**
     * Expands the app bar unless it is already fully expanded. If the child list is attached, it
     * then jumps the list to the top and reloads it, and finally requests the banner ads again.
     */
    override fun onTabReselected2() {
        if (!appBarExpanded) {
            view?.findViewById<AppBarLayout>(IdRes2.speaker_app_bar)?.setExpanded(true)
        }
        val child = childFragmentManager.findFragmentByTag("speaker_content")
        if (child is SpeakerListFragment) {
            child
        } else {
            null
        }?.run {
            recyclerView.scrollToPosition(0)
            reloadData()
        }
        // 重新刷新轮播
        loadSpeakerAds()
    }

    private fun loadSpeakerAds() {
        // The advert type is picked by the app language, with one value for English and another
        // for all other languages.
        val advertType = if (CommonUtils.isEnglish()) {
            122012
        } else {
            122011
        }
        // A fresh Retrofit client is built on each load against the business base URL. Converter
        // factories are tried in the order they are added, so the empty-body factory gets the
        // first chance at a response, before the JSON and scalar converters.
        val advertApi = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveApi::class.java)
        advertApi.getAdvertList(mapOf(
            "advertType" to advertType
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ResponseTransformer())
            .subscribe(object : ErrorSubscriber<List<AdvertBean>>() {
                // On failure, whatever banners are already shown stay in place. The base
                // subscriber runs first, then the failure is logged.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LogFacade.error("load speaker ads error")
                }

                override fun onNext(list: List<AdvertBean>) {
                    if (list.isNotEmpty()) {
                        view?.findViewById<RelativeLayout>(IdRes2.home_speaker_banner_container)
                            ?.visibility = View.VISIBLE
                        // Replacing the whole list rather than appending keeps repeated loads from
                        // stacking duplicate banners.
                        bannerAdapter.banners.clear()
                        bannerAdapter.banners.addAll(list)
                        bannerAdapter.notifyDataSetChanged()
                        // The indicator is bound again after each data change, so its dot count
                        // follows the new list size.
                        view?.findViewById<CircleIndicator>(IdRes2.home_speaker_banner_indicator)
                            ?.setViewPager(view?.findViewById<ViewPager2>(IdRes2.home_speaker_banner))
                        if (list.size > 1) {
                            view?.findViewById<CircleIndicator>(IdRes2.home_speaker_banner_indicator)?.visibility =
                                View.VISIBLE
                            // 开始自动翻页
                            autoScroller.handler.run {
                                // Removing any pending message 1 before posting a new one keeps
                                // repeated loads from queuing more than one timer. The new one
                                // fires after 3000 ms.
                                removeMessages(1)
                                sendMessageDelayed(obtainMessage(1), 3000L)
                            }
                        } else {
                            // With exactly one banner there is nothing to page through, so the
                            // indicator is hidden and auto-scrolling is stopped.
                            view?.findViewById<CircleIndicator>(IdRes2.home_speaker_banner_indicator)?.visibility =
                                View.GONE
                            autoScroller.stopAutoScroll()
                        }
                    } else {
                        // An empty list hides the whole banner area, leaving only the sort options
                        // and the list.
                        view?.findViewById<RelativeLayout>(IdRes2.home_speaker_banner_container)
                            ?.visibility = View.GONE
                        autoScroller.stopAutoScroll()
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_home_fragment_main_speaker_holder, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scroller is a lazy field of the fragment, so it outlives the view and still holds
        // the old ViewPager2. Stopping it here ends its paging along with the view.
        autoScroller.stopAutoScroll()
        view?.findViewById<AppBarLayout>(IdRes2.speaker_app_bar)?.removeOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        appBarExpanded = verticalOffset == 0
    }

    /**
     * Pull-to-refresh only reloads the banners; the child list is not asked to reload here.
     */
    override fun onRefresh() {
        loadSpeakerAds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the list itself, so adding it again
        // would stack a second copy in the same container.
        if (childFragmentManager.findFragmentByTag("speaker_content") == null) {
            childFragmentManager.beginTransaction()
                .add(IdRes2.speaker_content, contentFragment, "speaker_content")
                .commit()
        }
        val screenSize = UITools.getScreenSize(activity)
        view.findViewById<ViewPager2>(IdRes2.home_speaker_banner).let { carousel ->
            carousel?.run {
                val layoutParams = carousel.layoutParams
                val margin = carousel.context.resources.getDimensionPixelSize(
                    DimenRes.home_speaker_banner_horizontal_margin
                )
                // The height is a third of the banner width, where the width is the screen width
                // minus both horizontal margins. For a 1080 px screen and 32 px margins that is
                // (1080 − 64) / 3 = 338 px after integer division. The params object is changed in
                // place, so nothing needs reassigning.
                val desiredWidth = screenSize.width - margin * 2
                layoutParams?.height = desiredWidth / 3
                layoutParams
            }
        }
        view.findViewById<ViewPager2>(IdRes2.home_speaker_banner)?.adapter = bannerAdapter
        autoScroller.let { scroller ->
            scroller.viewPager = view.findViewById<ViewPager2>(IdRes2.home_speaker_banner)
            // Unregistering first keeps the same callback from being registered twice when the
            // view is recreated.
            scroller.viewPager?.unregisterOnPageChangeCallback(scroller)
            scroller.viewPager?.registerOnPageChangeCallback(scroller)
        }
        // The option callback receives the tapped index. That index maps back to the same position
        // in sortItems, whose value2 is sent as the "sort" parameter.
        view.findViewById<MultiOptionView>(IdRes2.options)?.setOptions(
            sortItems.map { it.name }.toTypedArray(),
            {
                contentFragment.updateParams(
                    mapOf(
                        "sort" to sortItems[it].value2
                    )
                )
            }
        )
        loadSpeakerAds()
        // The offset listener is added last and removed in onDestroyView; it is what keeps
        // appBarExpanded current.
        view.findViewById<AppBarLayout>(IdRes2.speaker_app_bar)?.addOnOffsetChangedListener(this)
    }
}
