/*
 * Runs a search screen whose text box drives what is shown. Empty text puts the recommend fragment
 * in the container. Non-blank trimmed text sends an autoComplete request whose response goes to
 * SearchAutoViewModel, where SearchAutoObserver picks it up. startSearch opens
 * LiveSearchResultActivity at once and saves the keyword to history through the recommend
 * fragment's presenter 500 ms later. A keyword in the launching intent starts a search on first
 * creation, and a SearchEvent received through MessageChannel clears the box.
 */
package com.selmetix.midavex.live.search

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.widget.RtcEditText
import com.selmetix.midavex.live.search.association.SearchAssociationFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.common.CommonUtils
import app.log.LogFacade
import app.res.IdRes
import app.res.LayoutRes
import live.search.ui.SearchAutoObserver
import live.search.ui.ExitClickListener
import live.search.ui.SearchEditorActionListener
import live.search.ui.SearchButtonClickListener
import live.search.ui.SearchEvent
import live.search.ui.SetSearchTextRunnable
import j.k.h.e.p0.search.response.SearchAutoViewModel
import j.k.h.e.p0.search.response.SearchResponseObserver
import live.search.api.SearchApi
import app.net.NetworkManager
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.cache.ActionReporter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 *
 * 搜索界面
 */
class SearchLiveRoomActivity : MidavexSimpleActivity() {
    private val logTag = "Rowan/SearchLiveRoomActivity2"

    /**
     * Created once, so both fragments get this same Bundle object as arguments; "mode" falls back
     * to DEFAULT_INT when the intent or the extra is missing.
     */
    private val bundle by lazy {
        Bundle().apply {
            this.putInt("mode", intent?.getIntExtra("mode", DEFAULT_INT)?: DEFAULT_INT)
        }

    }

    val fragmentRecommend by lazy {
        SearchRecommendFragment().apply {
            arguments = bundle
        }
    }

    val fragmentAssociation by lazy {
        SearchAssociationFragment().apply {
            arguments = bundle
        }
    }

    /**
     * Scoped to this activity, so the observer set up in onCreate and the SearchResponseObserver
     * built on each text change work on the same instance.
     */
    val assocViewModel by lazy {
        ViewModelProvider(this).get(SearchAutoViewModel::class.java)
    }
    private var firstResume: Boolean = true

    /**
     * The result screen starts right away, while the history save runs 500 ms later on the main
     * looper, after this method has returned.
     */
    private fun startSearch(content: String, intentFromOthers: Boolean, id: Int, type: Int) {
        Handler(Looper.getMainLooper())
            .postDelayed(
                KeywordSearchRunnable(
                    this, this,
                    content
                ), 500
            )
        val intent = Intent(this, LiveSearchResultActivity::class.java)
        intent.putExtra("keyword", content)
        intent.putExtra("id", id)
        intent.putExtra("type", type)
        intent.putExtra("is_direct", intentFromOthers)
        startActivity(intent)
        // Only intent-driven searches drop the transition animation; setKeywordAndSearch passes
        // false and keeps the default one.
        if (intentFromOthers) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_search_live_room)
        CommonUtils.setStatusBarColor(this, Color.WHITE)
        CommonUtils.setStatusBarLightMode(this, true)

        // Becomes true only when the intent carries a non-empty keyword, and then the text box is
        // not given focus.
        var ignoreNextEvent = false
        findViewById<TextView>(IdRes.tv_cancel)?.setOnClickListener(
            SearchButtonClickListener(
                this
            )
        )
        findViewById<ImageView>(IdRes.anchor_back)?.setOnClickListener(
            ExitClickListener(this)
        )
        findViewById<RtcEditText>(IdRes.ed_search)?.setOnEditorActionListener(SearchEditorActionListener(this))
        findViewById<RtcEditText>(IdRes.ed_search)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                LogFacade.errorWithTag(logTag, "onTextChanged text:" + text?.toString())
                if (text?.length == 0) {
                    try {
                        // Skips the transaction when the recommend fragment is already showing, so
                        // repeated empty-text events do not replace it again.
                        // commitAllowingStateLoss avoids the exception a commit throws after state
                        // is saved, and any other failure is only printed.
                        if (!fragmentRecommend.isVisible()) {
                            supportFragmentManager.beginTransaction().replace(
                                IdRes.search_live_container,
                                fragmentRecommend,
                                fragmentRecommend.javaClass.name
                            ).commitAllowingStateLoss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    text.toString().trim().run {
                        // Whitespace-only input, such as "  ", trims to empty and sends no
                        // request, leaving the current fragment in place.
                        if (!TextUtils.isEmpty(this)) {
                            // 请求联想词
                            val viewModel = assocViewModel
                            val params = mutableMapOf<String, Any>(
                                Pair("keyword", this),
                                Pair("anchorAutoCompleteCount", 2),
                                Pair("columnAutoCompleteCount", 2),
                                Pair("speakerAutoCompleteCount", 3),
                                Pair("liveAutoCompleteCount", 2)
                            )
                            // Each text change with non-blank content builds its own Retrofit
                            // instance and sends one request. Retrofit uses the first converter
                            // factory that accepts a type, so NullOnEmptyConverterFactory is tried
                            // before JSON and scalars. The call runs on the io scheduler and its
                            // result is delivered on the main thread.
                            Retrofit.Builder()
                                .client(OkHttpClientProvider.okHttpClient())
                                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .addConverterFactory(NullOnEmptyConverterFactory())
                                .addConverterFactory(JsonConverterFactory.getInstance())
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .build()
                                .create(SearchApi::class.java)
                                .autoComplete(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SearchResponseObserver(viewModel))
                        }
                    }
                }
            }

        })


        // Initial content is the recommend fragment, tagged with its class name, the same tag the
        // empty-text branch uses.
        supportFragmentManager.beginTransaction()
            .replace(IdRes.search_live_container, fragmentRecommend, fragmentRecommend.javaClass.name)
            .commit()

        ActionReporter.reportAction(
            "922603190567", mutableMapOf(
                Pair("Page", "搜索页"),
                Pair(
                    "page_source", ActionReporter.defaultAction
                )
            )
        )

        // Bound to this activity's lifecycle, so autocomplete results are only delivered while it
        // is at least started.
        assocViewModel.searchAuto.observe(this, SearchAutoObserver(this))

        // Paired with unregister in onDestroy, so SearchEvent is received for the whole life of
        // the activity.
        MessageChannel.getDefault().register(this)

        val intent = intent
        var keyword: String? = null
        if (intent != null) {
            keyword = intent.getStringExtra("keyword")
            if (!keyword.isNullOrEmpty()) {
                // Only on first creation: a recreated activity does not open the result screen
                // again, but it still posts the keyword to the text box.
                if (savedInstanceState == null) {
                    startSearch(keyword, true, 0, 0)
                }
                handler.post(SetSearchTextRunnable(this, keyword))
                ignoreNextEvent = true
            }
        }
        if (!ignoreNextEvent) {
            findViewById<RtcEditText>(IdRes.ed_search)?.requestFocus()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        MessageChannel.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        firstResume = if (!firstResume) {

            false
        } else {

            false
        }
    }

    /**
     * Runs on the main thread. Clearing the text fires onTextChanged with length 0, which brings
     * the recommend fragment back.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onSearchCancelEvent(event: SearchEvent) {
        findViewById<RtcEditText>(IdRes.ed_search)?.setText("")
    }

    /**
     * Holds the activity itself and, when run, saves the keyword through the recommend fragment's
     * presenter.
     */
    class KeywordSearchRunnable(
        private val ctx: Any, private val owner: SearchLiveRoomActivity,
        private val text: String,
    ) : Runnable {
        override fun run() {
            owner.fragmentRecommend.presenter.saveHistory(text)
        }
    }

    /**
     * Setting the text also fires onTextChanged, so a non-blank str sends an autoComplete request
     * as well as opening the result screen. The cursor is placed at the end, for example at
     * position 4 for "news".
     */
    fun setKeywordAndSearch(str: String, id: Int, type: Int) {
        findViewById<RtcEditText>(IdRes.ed_search)?.run {
            setText(str)
            setSelection(str.length)
        }
        startSearch(str, false, id, type)
    }

    companion object {
        /**
         * Fallback value of "mode" for both fragments when the launching intent does not supply
         * it.
         */
        const val DEFAULT_INT = 0

    }


}
