/*
 * Builds the search landing screen from three blocks: search history, hot keywords and hot live
 * rooms. onViewCreated wires the clear button and starts two network requests, adding each
 * subscription to the presenter. It then asks the presenter for history, which comes back through
 * showHistory, while the requests fill the other blocks through showHints and showLiveResults.
 * addKeywordViews builds keyword chips that carry their text as the view tag and a click listener
 * labelled with their source, "History" or "Recommend". Live cards carry their LiveDataBean
 * instead, and the shared hot_area is shown as soon as either hot block has content.
 */
package com.selmetix.midavex.live.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.mvp.rx.addTo
import com.google.android.flexbox.FlexboxLayout
import app.live.api2.LiveApi
import app.paging.LoadingFragment
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.midavex.live.R
import live.search.history.SearchHistoryPresenter
import live.search.history.SearchHistoryView
import app.net.NetworkManager
import app.http.ResponseTransformer
import app.net.ResponseTransform
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class SearchRecommendFragment : LoadingFragment(), SearchHistoryView {

    val TAG = "javaClass"

    /**
     * Created on first use, which is the first addTo call in onViewCreated. initPresenter
     * registers this fragment as the presenter's view before loadHistory runs.
     */
    val presenter: SearchHistoryPresenter by lazy { initPresenter() }

    private fun initPresenter(): SearchHistoryPresenter {
        val sp = SearchHistoryPresenter()
        sp.setValueOnce(this)
        return sp
    }

    /**
     * Bound to the fragment's context on first use, so it is only valid once the fragment is
     * attached.
     */
    private val mInflater by lazy {
        LayoutInflater.from(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_live_recommend, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view returned by onCreateView already exists here, so the non-null assertion holds
        // for this lookup.
        getView()!!.findViewById<TextView>(R.id.tv_clean).setOnClickListener(
            ClearHistoryDialogClickListener(this)
        )
        // Hot search keywords
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveApi::class.java)
            .getHotWords()
            .compose(ResponseTransform())
            .subscribe({
                // The response passes through ResponseTransform, and only its hotWords list
                // reaches the screen.
                showHints(it.hotWords)
            }, {
                // A failed request leaves the hot keyword block as it is.
            })
            .addTo(presenter)
        // Hot live rooms
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveApi::class.java)
            .getHotLives(mapOf("num" to 3))
            .compose(ResponseTransformer())
            .subscribe({
                // The request passes num = 3, so at most the rooms the server returns for that
                // count are drawn as cards.
                showLiveResults(it)
            }, {
                // A failed request leaves the hot live block as it is.
            })
            .addTo(presenter)
        // Runs after both requests are subscribed, so history may arrive before or after the hot
        // blocks.
        presenter.loadHistory()
    }

    /**
     * Chips are cleared on every call so repeated loads do not duplicate entries. An empty list
     * hides the whole history area instead of showing an empty frame.
     */
    override fun showHistory(history: List<String>) {
        val flexboxHistory = getView()?.findViewById<FlexboxLayout>(R.id.flexLayout_history)
        flexboxHistory?.removeAllViews()
        if (history.isEmpty()) {
            getView()?.findViewById<RelativeLayout>(R.id.history_area)?.visibility = View.GONE
            return
        }
        getView()?.findViewById<RelativeLayout>(R.id.history_area)?.visibility = View.VISIBLE
        getView()?.findViewById<FlexboxLayout>(R.id.flexLayout_history)?.let {
            addKeywordViews(it, history, "History")
        }
    }

    /**
     * An empty list hides only the keyword layout and leaves hot_area alone. For example, with no
     * keywords and three rooms, showLiveResults still makes hot_area visible and only the rooms
     * appear.
     */
    override fun showHints(hots: List<String>) {
        getView()?.findViewById<FlexboxLayout>(R.id.hot_keywords_layout)?.removeAllViews()
        if (hots.isNotEmpty()) {
            getView()?.findViewById<LinearLayout>(R.id.hot_area)?.visibility = View.VISIBLE
            getView()?.findViewById<FlexboxLayout>(R.id.hot_keywords_layout)?.let {
                it.visibility = View.VISIBLE
                addKeywordViews(it, hots, "Recommend")
            }
        } else {
            getView()?.findViewById<FlexboxLayout>(R.id.hot_keywords_layout)?.visibility = View.GONE
        }
    }

    /**
     * Old cards are removed only when new ones arrive. An empty list hides the card layout and
     * keeps whatever it held out of sight.
     */
    override fun showLiveResults(live: List<LiveDataBean>) {
        if (live.isNotEmpty()) {
            getView()?.findViewById<LinearLayout>(R.id.hot_area)?.visibility = View.VISIBLE
            getView()?.findViewById<LinearLayout>(R.id.hot_live_layout)?.let { layout ->
                layout.visibility = View.VISIBLE
                layout.removeAllViews()
                live.forEach {
                    val keywordView = mInflater.inflate(R.layout.lib_live_view_hot_live, layout, false)
                    // The tag is how the shared LiveCardClickListener learns which room was
                    // tapped.
                    keywordView.tag = it
                    keywordView.setOnClickListener(LiveCardClickListener(this))
                    layout.addView(keywordView)
                    keywordView.findViewById<TextView>(R.id.name).text = it.title
                }
            }
        } else {
            getView()?.findViewById<LinearLayout>(R.id.hot_live_layout)?.visibility = View.GONE
        }
    }

    /**
     * Add keywords
     *
     * @param layout    Parent view
     * @param keywords      Keywords
     * @param type      Keywords source type
     */
    fun addKeywordViews(layout: FlexboxLayout, keywords: List<String>, type: String) {
        // Chips are added in list order, and each listener gets the same type, so a tap reports
        // both the keyword in the tag and the block it came from.
        keywords.forEach { keyword ->
            val keywordView = mInflater.inflate(R.layout.lib_live_search_keyword, layout, false)
            keywordView.tag = keyword
            keywordView.setOnClickListener(RecentSearchClickListener(this, type))
            layout.addView(keywordView)
            keywordView.findViewById<TextView>(R.id.keyword).text = keyword
        }
    }
}
