/*
 * Loads and keeps current everything the view model shows for one aviFileId. That covers media
 * info, tags, summary, digest, QA digest, captions, chart forms and mermaid content, each fetched
 * through a newly built Retrofit client and applied on the main thread. refresh() reads parse
 * progress and, while parsing is unfinished or the request fails, hands the presenter to a
 * MediaInfoPoller as a listener; onMediaInfo then reruns the queries. fetchData() starts a media
 * download through W3CDownloaderService and forwards its events both to the inherited notify
 * methods and to an optional Reporter. Shared state is the current download id, the current poller
 * and the last seek position, and bindContext() tears down the first two.
 */
package app.renrirel.download

import amtg.download.DownloadCallback
import android.content.Context
import android.text.TextUtils
import j.k.h.e.amtg.CallbackSubscriber
import j.k.h.e.amtg.CheckLocalPlayableCallable
import j.k.h.e.amtg.LiveDigestFormatter
import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import app.download.DownloadEntity
import app.live.box.BoxMediaDownloadListener
import app.live.box.BoxMediaFileUtils
import app.live.box.BoxMediaViewModel
import app.live.box.MediaInfoPoller
import app.log.LogFacade
import app.net.converter.JsonConverterFactory
import app.net.NetworkManager
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.log2.CollectionUtils2 as TimeFormatUtils
import box.media.ui.api.BoxMediaApi
import com.selmetix.midavex.live.chartform.api.data.LiveChartForm
import chart.live.api.LiveChartApi
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.common.download.W3CDownloaderService
import com.selmetix.midavex.live.box.api.data.BoxMediaCaptionInfo
import com.selmetix.midavex.live.box.api.data.BoxMediaInfo
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveMermaidResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.digest.api.DigestApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import rtc.api.netservice.ResponseListBody
import rtc.api.netservice.ApiException as GatewayException
import java.io.File
import java.util.UUID

class LiveDigestPresenter(
    val viewModel: BoxMediaViewModel,
    private val aviFileId: Int
) : DownloadCallbackHub(), MediaInfoPoller.MediaInfoListener {
    /**
     * UUID of the last download started by downloadMedia, null until then; fetchData uses it to
     * skip starting a second download while the service still has that task.
     */
    private var taskId: String? = null
    /**
     * Poller installed by the latest startMonitor call; each call stops the previous one before
     * replacing it, and bindContext stops it.
     */
    private var monitor: MediaInfoPoller? = null
    /**
     * Last seek position in milliseconds (seekTo divides it by 1000), -1 until the first seek;
     * release() passes it to the digest formatter.
     */
    private var playPosition: Long = -1

    /**
     * Every call issues seven new requests without waiting for any, so their results reach the
     * view model in whatever order they complete.
     */
    override fun onMediaInfo(mediaInfo: BoxMediaInfo) {
        val amtgInfo = BoxMediaInfo.toAMTGInfo(mediaInfo)
        viewModel.setMediaInfo(amtgInfo)
        // The URL and source text are only overwritten when non-empty, so a blank field in a later
        // poll keeps the earlier value.
        if (!TextUtils.isEmpty(amtgInfo.url)) {
            viewModel.setUrl(amtgInfo.url)
        }
        if (!TextUtils.isEmpty(amtgInfo.localPath)) {
            viewModel.setSourceText(amtgInfo.localPath)
        }
        stop()
        release()
        start()
        loadMermaid()
        loadQaDigest()
        loadDigestStatus()
        requestDigest()
    }

    override fun getCaptionUrl(): String {
        // Returns the caption download URL for this file.
        return app.site.config.SiteConfig.getBaseUrl() + "/alice/avi/downloadCaption/" + aviFileId
    }

    override fun getDigestUrl(): String {
        // Returns the digest download URL for this file.
        return app.site.config.SiteConfig.getBaseUrl() + "/alice/avi/downloadDigest/" + aviFileId
    }

    /**
     * A download starts when no task id is stored or when the service no longer reports that id;
     * if the task is still known, nothing happens and the callback is not invoked.
     */
    override fun fetchData(context: Context, callback: Reporter<String>?) {
        val taskId = this.taskId
        if (taskId.isNullOrEmpty()) {
            downloadMedia(context, callback)
        } else {
            if (!W3CDownloaderService.hasTask(taskId)) {
                downloadMedia(context, callback)
            }
        }
    }

    /**
     * Queries parse progress, then fires the four loaders at once without waiting for that
     * response.
     */
    override fun refresh() {
        val para = mapOf(Pair("aviFileId", aviFileId))
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BoxMediaApi::class.java)
            .queryFileParseProgress(para)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<BoxMediaInfo>>() {
                // A GatewayException ends polling here; any other error schedules an immediate
                // poll.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (e !is GatewayException) startMonitor(
                        this@LiveDigestPresenter,
                        aviFileId,
                        true
                    )
                }

                override fun onNext(t: ResponseBody<BoxMediaInfo>) {
                    if (t.code == 0 && t.data != null) {
                        // For entries with a negative aviFileId and parse state 2, fileLink is
                        // copied into a missing cloudFileDownloadUrl before conversion.
                        if (t.data!!.aviFileId < 0 && t.data!!.fileParseState == 2) {
                            if (t.data!!.cloudFileDownloadUrl.isNullOrEmpty()) {
                                t.data!!.cloudFileDownloadUrl = t.data!!.fileLink
                            }
                        }
                        val info = BoxMediaInfo.toAMTGInfo(t.data!!)
                        viewModel.setMediaInfo(info)
                        if (!TextUtils.isEmpty(info.url)) {
                            viewModel.setUrl(info.url)
                        }
                        // Prefer a cached local copy; otherwise fall back to the remote play URL
                        val appThemeContext = Utils.getApp()
                        val cache = BoxMediaFileUtils.getBoxMediaFile(appThemeContext, info)
                        // An existing cached file is checked for playability on an io thread and
                        // the result goes to DownloadedFileCallback on the main thread; otherwise
                        // the source text is the server's localPath or is cleared to empty.
                        if (cache.exists()) {
                            val cachedFileCallback = DownloadedFileCallback(cache, info, this@LiveDigestPresenter)
                            val checkLocalPlayableCallable = CheckLocalPlayableCallable(cache.absolutePath)
                            Observable.fromCallable(checkLocalPlayableCallable)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackSubscriber(cachedFileCallback))
                        } else if (!TextUtils.isEmpty(info.localPath)) {
                            viewModel.setSourceText(info.localPath)
                        } else {
                            viewModel.setSourceText("")
                        }
                        // Any parse state other than 2 schedules the next poll in 150 seconds;
                        // state 2 schedules nothing here.
                        if (t.data!!.fileParseState != 2)
                            startMonitor(this@LiveDigestPresenter, aviFileId, false)
                    } else {
                        // A non-zero code or null data schedules a poll after 1 ms.
                        startMonitor(this@LiveDigestPresenter, aviFileId, true)
                    }

                }
            })
        loadMermaid()
        loadQaDigest()
        loadDigestStatus()
        requestDigest()
    }

    /**
     * Fetches the tags for the current language; only a non-empty list replaces viewModel.tags, so
     * an empty answer keeps the previous tags.
     */
    override fun start() {
        val params = mapOf(Pair("aviFileId", aviFileId))
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BoxMediaApi::class.java)
            .queryAviTags(params, viewModel.getLanguage())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<List<String>?>>() {
                override fun onNext(t: ResponseBody<List<String>?>) {
                    if (t.code == 0 && !t.data.isNullOrEmpty()) {
                        viewModel.tags.value = t.data
                    }
                }
            })
    }

    /**
     * Fetches the abstract for the current language and sets summary only when a digest string is
     * present.
     */
    override fun stop() {
        val params = mapOf(Pair("aviFileId", aviFileId))
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BoxMediaApi::class.java)
            .queryAbstract(params, viewModel.getLanguage())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<LiveDigestResult?>>() {
                override fun onNext(t: ResponseBody<LiveDigestResult?>) {
                    if (t.code == 0) {
                        val data = t.data
                        val digest = data?.digest
                        if (digest != null) viewModel.summary.value = digest
                    }
                }
            })
    }

    /**
     * Fetches the digest for the current language; only digestStatus 2 is applied, formatted
     * against playPosition before publishing. The loading flag is set only when items exist, and
     * this class only ever sets it to true.
     */
    override fun release() {
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BoxMediaApi::class.java).queryDigest(
                mapOf(Pair("aviFileId", aviFileId)), viewModel.getLanguage()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<LiveDigestResult?>>() {
                override fun onNext(o: ResponseBody<LiveDigestResult?>) {
                    if (o.code == 0 && o.data != null) {
                        if (o.data!!.digestStatus == 2) {
                            if (!o.data!!.digestItems.isNullOrEmpty()) {
                                viewModel.setLoading(true)
                            }
                            LiveDigestFormatter.formatDigestResult(o.data!!, playPosition)
                            viewModel.setDigest(o.data!!)
                        }
                    }
                }
            })
    }

    /**
     * The position is stored even when no digest is loaded, so the next release() formats with it.
     * Example: 95500 ms gives timeEndSecond 95, since integer division truncates, and timeEnd is
     * formatted from 95500. The same digest object is then set again.
     */
    override fun seekTo(position: Long) {
        playPosition = position
        val digestResult = viewModel.digest.value ?: return
        val digestItems = digestResult.digestItems
        if (digestItems != null) {
            digestItems.lastOrNull()?.apply {
                timeEndSecond = (playPosition / 1000L).toInt()
                timeEnd = TimeFormatUtils.formatTime(playPosition, true)
                viewModel.setDigest(digestResult)
            }
        }
    }

    /**
     * Stops the current poller (polling off, all listeners removed, pending poll dropped) and
     * cancels the tracked download. Neither field is cleared, so a later fetchData asks the
     * service about the cancelled id.
     */
    override fun bindContext(context: Context) {
        val monitor = this.monitor
        if (monitor != null) {
            LogFacade.debugWithTag("ALPT/W3CBoxMediaStatusMonitor", "release")
            monitor.polling = false
            monitor.listeners.clear()
            monitor.handler.removeCallbacks(monitor.pollTask)
        }
        val taskId = this.taskId
        if (taskId != null) {
            W3CDownloaderService.cancelTask(context, taskId)
        }
    }

    /**
     * Needs mediaInfo to be loaded; without it the method returns and the callback is never
     * called.
     */
    private fun downloadMedia(context: Context, callback: Reporter<String>?) {
        val info = viewModel.mediaInfo.value ?: return
        // Adapter that forwards download events to the inherited notify methods and to the
        // caller's reporter.
        val basePresenter = object : DownloadCallback {
            override fun onStart(taskId: String) {
                this@LiveDigestPresenter.notifyStarted(taskId)
            }

            override fun onProgress(taskId: String, progress: Int) {
                this@LiveDigestPresenter.notifyProgress(taskId, progress)
            }

            // The finished path is checked on an io thread; FileDownloadCallback then chooses
            // success or failure on the main thread.
            override fun onFinished(taskId: String, path: String) {
                val cb = FileDownloadCallback(this@LiveDigestPresenter, callback, taskId)
                val checkLocalPlayableCallable = CheckLocalPlayableCallable(path)
                Observable.fromCallable(checkLocalPlayableCallable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackSubscriber(cb))
            }

            // The code and message pass unchanged to both receivers, unlike FileDownloadCallback's
            // -3 and -4.
            override fun onError(taskId: String, code: Int, msg: String) {
                LogFacade.errorWithTag("AMTG/AMTGFileRepo", "Download error: $code  $msg")
                callback?.onStatus(code, msg)
                this@LiveDigestPresenter.notifyError(taskId, code, msg)
            }
        }
        val localFile = BoxMediaFileUtils.getBoxMediaFile(context, info)
        // The download is written to the target path plus ".tmp", and a leftover temp file is
        // deleted first. The listener receives both the temp and the final file.
        val tempFile = "${localFile.absolutePath}.tmp"
        LogFacade.infoWithTag("W3CBox", "download file path: ${localFile.absolutePath}")
        LogFacade.infoWithTag("W3CBox", "download file temp path: $tempFile")
        val f = File(tempFile)
        if (f.exists()) f.delete()
        // A fresh UUID is both the task id given to the service and the value stored in taskId,
        // which is assigned only after startTask returns.
        val uuid = UUID.randomUUID().toString()
        val meta = DownloadEntity(uuid, info.url, tempFile, 0L)
        val listener = BoxMediaDownloadListener(info, basePresenter, f, localFile, context)
        W3CDownloaderService.startTask(context, meta, listener)
        taskId = uuid
    }

    /**
     * Sets loading when the QA digest has items; an empty or failed result leaves the flag as it
     * is.
     */
    private fun loadQaDigest() {
        val params = mapOf(Pair("aviFileId", aviFileId))
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BoxMediaApi::class.java)
            .queryQaDigest(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<LiveDigestResult>>() {
                override fun onNext(t: ResponseBody<LiveDigestResult>) {
                    if (t.code == 0) {
                        if (!t.data?.qaDigestItems.isNullOrEmpty()) {
                            viewModel.setLoading(true)
                        }
                    }
                }
            })
    }

    /**
     * Fetches captions and marks ready when at least one caption exists; nothing resets ready to
     * false here.
     */
    private fun loadDigestStatus() {
        val para = mapOf(Pair("aviFileId", aviFileId))
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(BoxMediaApi::class.java)
            .getCaption(para)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseListBody<BoxMediaCaptionInfo>>() {
                override fun onNext(t: ResponseListBody<BoxMediaCaptionInfo>) {
                    if (t.code == 0 && !t.data.isNullOrEmpty()) {
                        viewModel.ready.postValue(true)
                    }
                }
            })
    }

    /**
     * Fetches chart forms for this file with target type 2 and marks processing when any exist.
     */
    private fun requestDigest() {
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LiveChartApi::class.java)
            .queryByTargetIdAndType(aviFileId, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseListBody<LiveChartForm>>() {
                override fun onNext(t: ResponseListBody<LiveChartForm>) {
                    if (t.code == 0 && !t.data.isNullOrEmpty()) {
                        viewModel.setProcessing(true)
                    }
                }
            })
    }

    /**
     * Sets loading only when mermaid content is present and its id is positive.
     */
    private fun loadMermaid() {
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(DigestApi::class.java)
            .queryMermaidByTarget(aviFileId, 2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<ResponseBody<LiveMermaidResult?>>() {
                override fun onNext(o: ResponseBody<LiveMermaidResult?>) {
                    if (o.code == 0) {
                        val data = o.data
                        if (data != null) {
                            if (data.aviMerMaidContent != null && data.aviMermaidId > 0) {
                                viewModel.setLoading(true)
                            }
                        }
                    }
                }
            })
    }

    companion object {
        /**
         * Lives in the companion and takes the presenter explicitly. It stops the presenter's
         * previous poller and detaches the presenter from it, builds a new MediaInfoPoller with
         * the presenter as listener, and schedules its first poll. With immediate the delay is 1
         * ms; otherwise it is 150 × 1000 = 150000 ms. The poller is stored last so that the next
         * call or bindContext can stop it.
         */
        private fun startMonitor(
            presenter: LiveDigestPresenter,
            aviFileId: Int,
            immediate: Boolean
        ) {
            val delay: Long
            presenter.monitor?.apply {
                polling = false
                listeners.remove(presenter)
                handler.removeCallbacks(pollTask)
            }
            val monitor = MediaInfoPoller(aviFileId).apply {
                // The contains check keeps the presenter from being registered twice.
                if (!listeners.contains(presenter)) {
                    listeners.add(presenter)
                }
            }
            monitor.polling = true
            // Pending callbacks are dropped before scheduling, so this poller has only one pending
            // poll.
            monitor.handler.removeCallbacks(monitor.pollTask)
            if (immediate) {
                delay = 1
                monitor.schedulePoll(delay)
            } else {
                delay = 150
                monitor.schedulePoll(delay * 1000L)
            }
            presenter.monitor = monitor
        }
    }
}
