/*
 * Shows live search results for the keyword passed in the intent. It forwards every intent extra
 * to the results fragment declared in the layout. It implements SearchViewCallback by holding one
 * BoolCallback and one TextCallback: setRefreshListener and setErrorListener store them, and
 * setLoading and showToast forward to them. In onCreate it builds a Retrofit LiveApi client and
 * queries live categories off the main thread. The result goes to a CategoryObserver bound to the
 * SearchViewModel, and its subscription is disposed in onDestroy.
 */
package com.selmetix.midavex.live.search

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.http.ResponseTransformer
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.live.api2.LiveApi
import app.common.CommonUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.midavex.live.R
import live.search.ui.BoolCallback
import live.search.ui.CategoryObserver
import live.search.ui.SearchViewCallback
import live.search.ui.SearchViewModel
import live.search.ui.SearchViewProvider
import live.search.ui.TextCallback
import app.net.NetworkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class LiveSearchResultActivity : MidavexSimpleActivity(), SearchViewProvider,
    SearchViewCallback {
    /**
     * Lazy, so it is read once after the intent exists. A missing extra becomes an empty string.
     */
    private val keyword: String by lazy {
        intent?.getStringExtra("keyword").orEmpty()
    }
    private val viewModel11: SearchViewModel by viewModels()
    private var textCallback: TextCallback? = null
    private var boolCallback: BoolCallback? = null
    private var categoryDisposable: Disposable? = null

    /**
     * The activity itself serves as the view callback for the search components.
     */
    override fun getView(): SearchViewCallback {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        CommonUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.selmetix.midavex.live.R.color.color_f8))
        CommonUtils.setStatusBarLightMode(this, true)

        setContentView(R.layout.lib_live_activity_search_result)

        findViewById<TextView>(R.id.tv_search).text = keyword
        // The listener objects receive the activity itself.
        findViewById<TextView>(R.id.tv_search).setOnClickListener(ActivityCloseClickListener(this))
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(
            SearchSubmitClickListener(this)
        )
        findViewById<ImageView>(R.id.search_back).setOnClickListener(BackClickListener(this))

        // This must run after setContentView, because the fragment comes from the inflated layout.
        // If no fragment has that id, the arguments are dropped.
        val ag = Bundle()
        intent?.extras?.let { ag.putAll(it) }
        supportFragmentManager.findFragmentById(R.id.search_result_fragment)?.arguments = ag

        viewModel11.loadingState.observe(this, LoadingStateObserver(this))

        // A new client is built on each onCreate. The "/" is added because Retrofit needs a base
        // URL that ends with a slash. Converter factories are tried in the order they were added,
        // so NullOnEmptyConverterFactory gets the first chance at each body.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveApi::class.java)
            .queryLiveCategory()
            .compose(ResponseTransformer(false))
            .onErrorReturn(LiveCategoryFallback(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { categoryDisposable = it }
            .subscribe(CategoryObserver(viewModel11))
    }

    override fun onDestroy() {
        // Disposing stops a late category response from reaching CategoryObserver after the
        // activity is gone.
        categoryDisposable?.dispose()
        categoryDisposable = null
        super.onDestroy()
    }

    /**
     * This works as an unregister: the stored callback is cleared only when it is the same
     * instance. Any other controller is ignored and never stored.
     */
    override fun setFilterListener(controller: BoolCallback) {
        if (boolCallback == controller) {
            boolCallback = null
        }
    }

    /**
     * This works as an unregister in the same way: only the registered TextCallback instance
     * clears it.
     */
    override fun setToastListener(controller: TextCallback) {
        if (textCallback == controller) {
            textCallback = null
        }
    }

    /**
     * Replaces any earlier callback. setLoading then reports to this one only.
     */
    override fun setRefreshListener(controller: BoolCallback) {
        boolCallback = controller
    }

    override fun setErrorListener(controller: TextCallback) {
        textCallback = controller
    }

    override fun showToast(tabTag: String) {
        textCallback?.onText(tabTag)
    }

    override fun setLoading(isLoading: Boolean) {
        boolCallback?.onResult(isLoading)
    }
}
