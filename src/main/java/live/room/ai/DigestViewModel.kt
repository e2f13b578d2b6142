/*
 * Holds the state of a live room's AI digest panel: it starts network queries on io threads,
 * receives their results on the main thread and stores them in LiveData for the UI. Tag start
 * times are turned into seconds, and each tag ends where the next one starts. onPlayProgress then
 * uses these times to keep currentIndex on the tag that is playing. flagState collects bit flags
 * that observers such as MermaidResultObserver add through addFlags.
 */
package live.room.ai

import androidx.lifecycle.MutableLiveData
import app.base.thread.ErrorSubscriber
import app.paging.LoadingViewModel
import app.live.follow2.LiveApi
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.NetworkManager
import app.player.core.superplayer.SuperPlayer
import app.log2.CollectionUtils2
import com.selmetix.midavex.live.api.data.LiveSummaryDigest
import com.selmetix.midavex.live.room.api.data.LiveAiFuseData
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.digest.api.DigestApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody

class DigestViewModel : LoadingViewModel(), SuperPlayer.RoomListener {
    /**
     * 二进制位表示flag
     * 0:默认状态
     */
    val flagState = MutableLiveData<Int>()
    val currentIndex = MutableLiveData<Int>()
    val pendingIndex = MutableLiveData<Int>()
    val summary = MutableLiveData<LiveSummaryDigest>()
    val digestTags = MutableLiveData<List<LiveDigestItem>>()
    val fuseResult = MutableLiveData<LiveAiFuseData>()
    val summaryData = MutableLiveData<LiveDigestResult>()
    val failState = MutableLiveData<Boolean>()
    /**
     * Bits only accumulate: addFlags ORs new bits in, nothing here clears them, and flagState
     * mirrors this value.
     */
    private var flagBits = 0

    init {
        flagState.value = 0
        // -1 means no tag is selected; onPlayProgress treats any index outside the list the same
        // way.
        currentIndex.value = -1
        pendingIndex.value = -1
        // An empty list makes onPlayProgress return at once until tags arrive.
        digestTags.value = emptyList()
    }

    // Each call builds its own Retrofit instance against the business base url
    private fun <T> createApi(clazz: Class<T>): T {
        // Retrofit tries converter factories in the order they are added, so
        // NullOnEmptyConverterFactory sees each body before the JSON and scalar converters.
        val retrofit = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
        return retrofit.create(clazz)
    }

    /**
     * @param lang 语言
     */
    fun loadAiDigest(liveId: Int, lang: String) {
        // The three queries run independently and may finish in any order. Only this first one
        // gets the subscribe and finally hooks that take this view model, and only it receives
        // lang.
        createApi(DigestApi::class.java).queryWftDigest(
            mapOf("liveId" to liveId), lang
        ).doOnSubscribe(FlagGatedConsumer(false, this)).doFinally(FlagGatedRunAction(false, this))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(DigestStatusSubscriber(this))
        createApi(DigestApi::class.java).queryMermaidByTarget(liveId, 1)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(MermaidResultObserver(this))
        createApi(DigestApi::class.java).queryQaDigest(mapOf("liveId" to liveId))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(QaDigestSubscriber(this))
    }

    /**
     * @param lang 语言
     */
    fun loadDigestTags(liveId: Int, lang: String) {
        createApi(DigestApi::class.java).queryDigestTags(
            mapOf("liveId" to liveId), lang
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<LiveDigestResult>>() {
                override fun onNext(response: ResponseBody<LiveDigestResult>) {
                    // The list is replaced only on code 0 with a non-empty tag list; an error or
                    // an empty answer keeps the previous tags.
                    if (response.code == 0 && response.data != null && response.data.digestTags != null
                        && response.data.digestTags.isNotEmpty()
                    ) {
                        val tags = response.data.digestTags
                        // Example: start seconds 10, 60 and 150 give the first tag an end of 60
                        // and the second an end of 150. The last tag's end is never set here,
                        // which is why onPlayProgress treats it as open-ended.
                        for ((index, item) in tags.withIndex()) {
                            item.apply {
                                timeStartSecond = CollectionUtils2.toSeconds(time)
                                if (index > 0) tags[index - 1].run {
                                    timeEndSecond = item.timeStartSecond
                                }
                            }
                        }
                        digestTags.postValue(tags)
                    }
                }
            })
    }

    /**
     * @param lang 语言
     */
    fun loadSummary(liveId: Int, lang: String) {
        createApi(LiveApi::class.java).queryLiveAbstract(
            mapOf("liveId" to liveId), lang
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<LiveSummaryDigest>>() {
                override fun onNext(response: ResponseBody<LiveSummaryDigest>) {
                    if (response.code == 0 && response.data != null) {
                        summary.value = response.data
                    }
                }
            })
    }

    override fun onPlayProgress(position: Long, duration: Long) {
        val dataTotal = digestTags.value
        if (dataTotal.isNullOrEmpty()) {
            return
        }
        // A null index counts as unselected.
        val dataIndex = currentIndex.value ?: -1

        //当前还没有设置选中的项
        val position = (position / 1000).toInt()
        if (dataIndex < 0 || dataIndex >= dataTotal.size) {
            // Before the first tag starts, the selection is cleared instead of searched.
            if (dataTotal.first().timeStartSecond <= position) {
                updateCurrentIndex(position, dataTotal)
            } else {
                currentIndex.postValue(-1)
            }
            return
        }

        //已经选中了一项，判断是不是选中了最后一项
        //选中最后一项
        val dataItem = dataTotal[dataIndex]
        // The last tag stays selected for as long as playback is at or past its start; only
        // seeking back before that start triggers a rescan.
        if (dataIndex == dataTotal.size - 1) {
            //判断是否需要更新选中的项
            if (dataItem.timeStartSecond > position) {
                updateCurrentIndex(position, dataTotal)
            }
            return
        }

        //比较是否还在选中项的范围内
        if (position < dataItem.timeStartSecond || position > dataItem.timeEndSecond) {
            updateCurrentIndex(position, dataTotal)
        }
    }

    fun addFlags(flags: Int) {
        flagBits = flags or flagBits
        flagState.postValue(flagBits)
    }

    fun updateCurrentIndex(position: Int, data: List<LiveDigestItem>) {
        // The scan goes from the first tag and stops at the first match. At second 60 in the
        // example above, tag 0 (10 to 60) wins over tag 1, because shared boundaries belong to the
        // earlier tag.
        if (data.size - 1 >= 0) for (index in 0..data.size - 1) {
            var dataItem = data[index]

            //如果是最后一项
            if (index == data.size - 1) {
                if (dataItem.timeStartSecond <= position) {
                    currentIndex.postValue(index)
                    return
                }
            } else {
                if (dataItem.timeStartSecond <= position && dataItem.timeEndSecond >= position) {
                    currentIndex.postValue(index)
                    return
                }
            }
        }
        // This is reached when the position is before the first tag's start.
        currentIndex.postValue(-1)
    }

    companion object {
        @JvmStatic
        fun postFuseResult(vm: DigestViewModel, response: ResponseBody<*>) {
            val data = LiveAiFuseData()
            data.isFused = true
            data.code = response.code
            data.message = response.msg
            vm.fuseResult.postValue(data)
        }
    }
}
