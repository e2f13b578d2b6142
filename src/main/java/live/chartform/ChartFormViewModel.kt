/*
 * Loads a live session's AI table rows and its mentioned data tags through two separate Retrofit
 * requests. Each request runs on the IO scheduler and is delivered on the main thread to a
 * subscriber that writes into this view model's LiveData. state is a bit mask: subscribers add 1
 * when non-empty rows arrive and 2 when tags arrive, so statusData moves from 0 toward 3. A fuse
 * response from either request is published through fuseData.
 */
package live.chartform

import androidx.lifecycle.MutableLiveData
import app.net.converter.JsonConverterFactory
import app.net.NetworkManager
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.paging.LoadingViewModel
import chart.live.api.LiveChartApi
import com.selmetix.midavex.live.chartform.api.data.LiveChartForm
import com.selmetix.midavex.live.chartform.api.data.LiveMentionedDataEntityItem
import com.selmetix.midavex.live.room.api.data.LiveAiFuseData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * 直播间表格的ViewModel。
 */
class ChartFormViewModel : LoadingViewModel() {
    val tableData = MutableLiveData<MutableList<LiveChartForm>?>()
    val tagsData = MutableLiveData<MutableList<LiveMentionedDataEntityItem>?>()
    /**
     * Starts at 0 and afterwards carries the accumulated state bits.
     */
    val statusData = MutableLiveData<Int>()
    val fuseData: MutableLiveData<LiveAiFuseData> = MutableLiveData()
    /**
     * updateStatus only ever adds bits, so a later empty or failed load never clears a flag set by
     * an earlier success.
     */
    var state: Int = 0

    init {
        statusData.value = 0
    }

    /**
     * The table request is started first, then the tags request. Both run at the same time, so
     * their results may arrive in either order.
     */
    fun loadData(liveId: Int) {
        // 获取表格数据
        loadPage(liveId)

        // 获取数据标签
        val args: MutableMap<String, Int> = mutableMapOf("liveId" to liveId)
        // A new Retrofit instance is built for each call. Converter order matters because Retrofit
        // uses the first factory that accepts a type, so NullOnEmpty runs before JSON, and scalars
        // come last.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create<LiveChartApi>(LiveChartApi::class.java)
            .queryDataTags(args).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(MentionedDataSubscriber(this))
    }

    /**
     * 加载数据。
     *
     * @param liveId
     */
    fun loadPage(liveId: Int) {
        // Requests type 1 for this live id. Passing a null Reporter means success or failure is
        // applied only to this view model's LiveData.
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create<LiveChartApi>(LiveChartApi::class.java)
            .queryByTargetIdAndType(liveId, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ChartListSubscriber(
                    this,
                    null
                )
            )
    }

    fun updateStatus(status: Int) {
        // Example: updateStatus(1) then updateStatus(2) gives 1 or 2 = 3, and calling
        // updateStatus(1) again leaves it at 3. Using postValue keeps this callable off the main
        // thread.
        state = state or status
        statusData.postValue(state)
    }
}
