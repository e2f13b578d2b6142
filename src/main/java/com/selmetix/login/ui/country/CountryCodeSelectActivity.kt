/*
 * Shows a searchable country code list with sticky letter headers and a side letter bar, read from
 * the login_countrycode.json asset. onCreate parses and sorts the countries, puts the hot regions
 * from hotCountryIds in front, and hands the result to updateCountries, which resets the adapter
 * data and rebuilds the sticky header decoration. buildIndexMap maps each first letter to an
 * adapter position and posts a side bar refresh. Search text flows through a shared emitter into
 * an RxJava pipeline that filters on an io thread and delivers results on the main thread;
 * onDestroy disposes that subscription.
 */
package com.selmetix.login.ui.country

import app.context.AppContextHolder as Bridge
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ResourceUtils
import app.log2.CollectionUtils2
import app.common.CommonUtils
import login.res.LoginManager
import com.selmetix.login.R
import com.selmetix.login.constant.model.ThemeConfig
import com.selmetix.midavex.login.api.data.CountryCodeBean
import com.selmetix.login.ui.country.data.SelectCountryCode
import app.login.country.adapter.CountryHeaderAdapter
import com.selmetix.login.ui.country.sticky.decoration.StickyHeaderDecoration
import com.selmetix.login.ui.country.sticky.decoration.StickyHeaderProvider
import app.login.country.CountryClickHandler
import app.login.country.CountryCodeComparator
import app.login.country.CountryLetterSelectListener
import app.login.country.CountrySearchConsumer
import app.login.country.CountrySearchFilter
import app.login.country.SectionIndex
import com.selmetix.login.ui.country.ui.CountryAdapter
import com.selmetix.login.ui.country.ui.WaveSideBar
import com.selmetix.login.ui.country.ui.stickyheader.DrawOrder
import app.login.widget.RxTextWatcher
import com.selmetix.login.ui.widget.TextEmitterSource
import com.selmetix.login.ui.widget.TitleBar
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class CountryCodeSelectActivity : FragmentActivity() {

    companion object {
        /**
         * Hot region ids in the order they are shown at the top of the list; their count is the
         * offset added to every letter position in indexMap.
         */
        @JvmField
        val hotCountryIds  =
            listOf(
                710, 711, 712, 713,
                610, 701, 637, 559
            )

    }

    /**
     * Maps each letter to an adapter position and keeps insertion order, so "#" stays first in the
     * side bar.
     */
    @JvmField
    val indexMap = linkedMapOf<String, Int>()
    /**
     * Stable ids are switched on here because updateCountries throws when the adapter lacks them.
     */
    val countryAdapter: CountryAdapter by lazy {
        CountryAdapter(this).apply {
            setHasStableIds(true)
        }
    }


    lateinit var searchDisposable: io.reactivex.disposables.Disposable

    lateinit var recyclerView: RecyclerView

    lateinit var config: SectionIndex

    /**
     * Each item's index is shifted by the hot count because the hot entries sit in front of the
     * sorted list. For example, with 8 hot ids and a sorted list Afghanistan, Albania, Belgium,
     * "#" maps to 0, "A" to 8 and "B" to 10. An empty regionEn makes first() throw.
     */
    private fun buildIndexMap(list: List<SelectCountryCode>) {
        val hotSize = hotCountryIds.size

        indexMap.put("#", 0)
        // The map is never cleared and only the first index per letter is kept, so when this runs
        // a second time on the hot-prefixed list, the entries from the first call stand.
        list.forEachIndexed { index, item ->
            val cur = item.data.regionEn.first().uppercaseChar().toString()
            if (!indexMap.containsKey(cur)) {
                indexMap.put(cur, index + hotSize)
            }
        }



        // Posting to the main looper runs the side bar refresh on the main thread after the
        // current work finishes.
        Handler(Looper.getMainLooper()).post(IndexItemsUpdater(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        theme.applyStyle( ThemeConfig.themeResId, true)

        CommonUtils.setStatusBarColor(this, ThemeConfig.bgColor)
        CommonUtils.setStatusBarLightMode(this, ThemeConfig.isWhiteTheme)
        CollectionUtils2.setNavigationBarLightMode(this, ThemeConfig.isWhiteTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity_country_code_select)

        config = LoginManager.countryCodeConfig
        val ed = findViewById<EditText>(R.id.ed_search)
        // If both contexts are null, the !! throws; the catch then falls back to an empty hint, as
        // it does for any other failure.
        val searchStr = try {
            (Bridge.resContext ?: Bridge.context)!!.getString(R.string.login_search)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        ed.hint = searchStr
        // 输入框的文字变化经由共享的 emitter 推送给 Flowable
        val emitterRef = Ref.ObjectRef<FlowableEmitter<String>?>()
        // LATEST backpressure keeps only the newest unread text, and distinctUntilChanged drops
        // repeats, so the filter runs only when the text actually changes.
        val flowable = Flowable.create(TextEmitterSource(emitterRef), BackpressureStrategy.LATEST)
            .distinctUntilChanged()
        ed.addTextChangedListener(RxTextWatcher(emitterRef))

        // switchMap drops a filter still running for older text once newer text arrives; filtering
        // runs on io and the consumer runs on the main thread.
        searchDisposable = flowable.switchMap(CountrySearchFilter(this) as io.reactivex.functions.Function<String, Flowable<List<SelectCountryCode>>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountrySearchConsumer(this, ed))
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        if (LoginManager.commonConfig.isShowLogoWithBackBtn) {
            val barIconRes = LoginManager.commonConfig.appLogoIconId
            titleBar.showLeftImg(barIconRes, null)
        }
        val titleStr = try {
            (Bridge.resContext ?: Bridge.context)!!.getString(R.string.login_select_countrycode)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        titleBar.setTitle(titleStr)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ColorDrawable(ContextCompat.getColor(this@CountryCodeSelectActivity, R.color.login_color_divider_e3)))
        }
        recyclerView.addItemDecoration(divider)


        recyclerView.itemAnimator = null

        recyclerView.adapter = countryAdapter
        countryAdapter.itemClickListener = CountryClickHandler(this)

        val sideBar = findViewById<WaveSideBar>(R.id.sideBar)
        sideBar?.setOnSelectIndexItemListener(CountryLetterSelectListener(this))

        findViewById<View>(R.id.selected_bg).setBackgroundColor(ThemeConfig.bgColor)
        findViewById<View>(R.id.search_parent).setBackgroundColor(ThemeConfig.bgColor)
        findViewById<ViewGroup>(R.id.search_selected_bg)?.let {
            if (ThemeConfig.isWhiteTheme) {
                it.setBackgroundResource(R.drawable.login_bg_shape_search_white)
            } else {
                it.setBackgroundResource(R.drawable.login_bg_shape_search_black)
            }
        }
        val json = ResourceUtils.readAssets2String("login_countrycode.json")
        if (json != null) {
            val parseAsList = CommonUtils.parseArray(json, CountryCodeBean::class.java)
            if (parseAsList != null) {
                val countries = parseAsList.map {
                    val item = SelectCountryCode()
                    item.data = it
                    item.enableSelection = true
                    item
                }.sortedWith(CountryCodeComparator<SelectCountryCode>()).distinctBy {
                    // After sorting, distinctBy keeps the first entry for each id and drops later
                    // duplicates.
                    it.data.id
                }
                buildIndexMap(countries)
                val sortedCountries = countries.toMutableList()
                // 倒序插入到头部，使热门地区保持原有顺序
                hotCountryIds.reversed().forEach { tar->
                    val find = countries.find {
                        it.data.id == tar
                    }
                    // For ids 710 then 711, 711 is inserted at 0 first and 710 then goes in front
                    // of it, giving 710, 711. Ids that are not found are skipped, and found ones
                    // also stay in their sorted place.
                    if (find != null) {
                        sortedCountries.add(0, find)
                    }
                }
                this.countries = sortedCountries
                updateCountries(sortedCountries, true)
                buildIndexMap(sortedCountries)
            }

        }
    }


    @JvmField
    var countries = emptyList<SelectCountryCode>()

    override fun onDestroy() {

        super.onDestroy()
        // searchDisposable is assigned in onCreate, so this relies on onCreate having reached the
        // subscribe call.
        searchDisposable.dispose()
    }

    fun updateCountries(list: List<SelectCountryCode>, notifyDataChanged: Boolean) {
        countryAdapter.setData(list, true)
        // The old decoration and its data observer are removed first so headers from a previous
        // list are not drawn over the new one.
        if (stickyDecoration != null) {
            findViewById<RecyclerView>(R.id.recyclerView).removeItemDecoration(stickyDecoration!!)
            (stickyDecoration as? StickyHeaderDecoration)?.let { countryAdapter.unregisterAdapterDataObserver(it.dataObserver) }
            stickyDecoration = null
        }
        if (CollectionUtils.isEmpty(list)) {
            return
        }
        // When notifyDataChanged is false, or the list is empty, the old headers are removed and
        // no new ones are built.
        if (notifyDataChanged) {
            val order = DrawOrder.OverItems
            val adapter = countryAdapter
            if (!adapter.hasStableIds()) {
                throw IllegalArgumentException("Adapter must have stable ids")
            }
            val headerProvider = StickyHeaderProvider(recyclerView, CountryHeaderAdapter(list, hotCountryIds.size), true)
            val decoration = StickyHeaderDecoration(headerProvider, false, order)
            // The observer is registered together with the added decoration, and the removal above
            // undoes both on the next call.
            adapter.registerAdapterDataObserver(decoration.dataObserver)
            stickyDecoration = decoration
            recyclerView.addItemDecoration(stickyDecoration!!)
        }
    }

    private var stickyDecoration: androidx.recyclerview.widget.RecyclerView.ItemDecoration? = null

    class IndexItemsUpdater(val activity: CountryCodeSelectActivity) : Runnable {
        override fun run() {


            // Keys come out in insertion order, so the side bar lists "#" first, followed by the
            // letters in the order they first appear in the sorted list.
            val rawResult = activity.indexMap.keys.toTypedArray()
            activity.findViewById<WaveSideBar>(R.id.sideBar).setIndexItems(*rawResult)
        }

    }

}
