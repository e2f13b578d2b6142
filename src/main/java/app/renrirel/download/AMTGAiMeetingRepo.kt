/*
 * Loads an AI meeting's tags, details, summary and digest from the business API into
 * BoxMediaViewModel, and downloads the meeting's media file. Each query builds its own
 * AMTGService, runs on the io scheduler and is handled on the main thread, where only responses
 * with code 0 are unwrapped and cast. Downloads go through W3CDownloaderService into a ".tmp"
 * path. Start, progress and error events reach the listeners kept by DownloadCallbackHub. A
 * finished file is checked by CheckLocalPlayableCallable before CaptionFileCallback stores it. The
 * shared fields tie calls together: taskId links downloadMedia to fetchData and bindContext, and
 * positionMs links seekTo to release.
 */
package app.renrirel.download

import android.content.Context
import amtg.api.AMTGService
import amtg.download.AMTGDownloadHelper
import amtg.download.AMTGMediaFiles
import amtg.download.DownloadCallback
import j.k.h.e.amtg.CallbackSubscriber
import j.k.h.e.amtg.CheckLocalPlayableCallable
import j.k.h.e.amtg.LiveDigestFormatter
import app.base.thread.ErrorSubscriber
import app.callback.Reporter
import app.site.config.SiteConfig
import app.download.DownloadEntity
import app.live.box.BoxMediaViewModel
import app.log.LogFacade
import app.net.converter.JsonConverterFactory
import app.net.NetworkManager
import app.net.converter.NullOnEmptyConverterFactory
import app.net.client.OkHttpClientProvider
import app.log2.CollectionUtils2 as TimeFormatUtils
import live.amtg.download.model.DownloadItem
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.common.download.W3CDownloaderService
import com.selmetix.midavex.live.amtg.api.data.AMTGAIMeetingDetail
import com.selmetix.midavex.live.amtg.api.data.AMTGDigestResult
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rtc.api.netservice.ResponseBody
import java.io.File
import java.util.UUID

/**
 * meetingId is sent as the amtgId parameter of every query and ends the digest and caption URLs;
 * every result is written into viewModel.
 */
open class AMTGAiMeetingRepo(@JvmField val viewModel: BoxMediaViewModel, @JvmField val meetingId: Int) :
    DownloadCallbackHub() {

    /**
     * Id of the download most recently started by downloadMedia; null until then and left set
     * after bindContext cancels it, so fetchData asks the downloader whether it is still live.
     */
    @JvmField
    var taskId: String? = null

    /**
     * Last position passed to seekTo, or -1 if none; release hands it to the digest formatter.
     */
    @JvmField
    var positionMs: Long = -1

    /**
     * Stores the position and stretches the last digest item so it ends there; with no digest or
     * an empty item list only positionMs changes.
     */
    override fun seekTo(positionMs: Long) {
        this.positionMs = positionMs
        val digest = viewModel.digest.value
        if (digest != null) {
            val list = digest.digestItems
            if (list != null) {
                val item = list.lastOrNull()
                if (item != null) {
                    val seekPosition: Long = positionMs
                    // Integer division drops the milliseconds: 125900 ms gives 125 seconds, while
                    // timeEnd below is formatted from the full millisecond value.
                    val secondOffset = (seekPosition / 1000).toInt()
                    item.timeEndSecond = secondOffset
                    val timeEnd = TimeFormatUtils.formatTime(seekPosition, true)
                    item.timeEnd = timeEnd
                    // The same digest object, now changed, is set again so the view model
                    // publishes the new end time.
                    viewModel.setDigest(digest)
                }
            }
        }
    }

    // Download URL of the meeting's digest.
    override fun getDigestUrl(): String {
            // Uses SiteConfig's base URL rather than the business base URL of the queries; for
            // meetingId 42 the result ends in /alice/amtg/downloadDigest/42.
            val builder = StringBuilder()
            val baseUrl = SiteConfig.getBaseUrl()
            builder.append(baseUrl)
            builder.append("/alice/amtg/downloadDigest/")
            builder.append(meetingId)
            return builder.toString()
        }

    // Download URL of the meeting's captions.
    override fun getCaptionUrl(): String {
            val builder = StringBuilder()
            val baseUrl = SiteConfig.getBaseUrl()
            builder.append(baseUrl)
            builder.append("/alice/amtg/downloadCaption/")
            builder.append(meetingId)
            return builder.toString()
        }

    // Loads the meeting's tags.
    override fun start() {
        val params = mapOf("amtgId" to meetingId)

        // The trailing slash is needed because Retrofit requires a base URL ending in '/';
        // Retrofit asks converters in the order added, so NullOnEmptyConverterFactory gets the
        // first chance at each body.
        val service = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AMTGService::class.java)
        // Runs on the io scheduler and delivers on the main thread, so the view model is written
        // from the main thread; errors are left to ErrorSubscriber.
        service.queryAmtgTags(params, viewModel.getLanguage())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ErrorSubscriber<Any>() {
                override fun onNext(responseBody: Any) {
                    responseBody as ResponseBody<*>
                    // A null or empty tag list leaves the previous tags in place.
                    if (responseBody.code == 0) {
                        val data = responseBody.data as List<String>?
                        if (!data.isNullOrEmpty()) {
                            viewModel.tags.value = responseBody.data as List<String>
                        }
                    }
                }
            })
    }

    /**
     * Chooses the source text: an empty localPath clears it only for index 0 or 1, a missing url
     * falls back to localPath, and an existing media file is checked off the main thread before
     * PlayUrlCallback applies the result.
     */
    fun resolvePlayUrl(model: DownloadItem) {
        if (model.localPath.isNullOrEmpty()) {
            val if6or7 = model.index == 0 || model.index == 1
            if (if6or7) {
                viewModel.setSourceText("")
            }
            return
        }
        val url = model.url
        if (url.isNullOrEmpty()) {
            viewModel.setSourceText(model.localPath)
            return
        }
        val context = Utils.getApp()
        // Built from height, url and title, the same inputs downloadMedia uses, so a file it
        // finished is found here.
        val file = AMTGMediaFiles.getMediaFile(context, model.height, url, model.title)
        if (file.exists()) {
            Observable.fromCallable(CheckLocalPlayableCallable(file.absolutePath))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackSubscriber(PlayUrlCallback(file, model, this)))
        } else {
            if (model.localPath.isNullOrEmpty().not()) {
                viewModel.setSourceText(model.localPath)
            } else {
                viewModel.setSourceText("")
            }
        }
    }

    // Loads the meeting details and generation status.
    override fun refresh() {
        val params = mapOf("amtgId" to meetingId)

        val service = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AMTGService::class.java)
        service.queryAIMeetingDetail(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ErrorSubscriber<Any>() {
                override fun onNext(responseBody: Any) {
                    val body = responseBody as ResponseBody<*>

                    if (body.code == 0) {
                        val responseData = body.data
                        if (responseData != null) {

                            val amtgDetail = responseData as AMTGAIMeetingDetail

                            // Status is only overwritten when the response carries one.
                            amtgDetail.generationStatus?.let { viewModel.generationStatus.value = it }

                            // The converted item becomes the media info that downloadMedia reads
                            // later.
                            var info = AMTGAIMeetingDetail.toAMTGInfo(amtgDetail)

                            viewModel.setMediaInfo(info)

                            val url = info.url
                            if (url.isNullOrEmpty().not()) {
                                viewModel.setUrl(url!!)
                            }
                            // Called even when url is empty; resolvePlayUrl then works from
                            // localPath alone.
                            resolvePlayUrl(info)

                            val status = amtgDetail.generationStatus
                            if (amtgDetail.generationStatus != null && status != null) {
                                // Each flag is true only when its field equals 2: loading when
                                // summaryStatus or qaStatus does, processing for dataStatus and
                                // ready for captionStatus; without a status object all three keep
                                // their values.
                                val isSummaryInProgress = status.summaryStatus == 2 ||
                                        status.qaStatus == 2
                                viewModel.setLoading(isSummaryInProgress)
                                val isProgressing = status.dataStatus == 2
                                viewModel.setProcessing(isProgressing)

                                val isReady = status.captionStatus == 2
                                viewModel.ready.value = isReady
                            }
                        }
                    }
                }
            })
    }

    // Loads the finished summary text.
    override fun stop() {
        val params = mapOf("amtgId" to meetingId)

        val service = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AMTGService::class.java)
        service.queryAbstract(params, viewModel.getLanguage()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<Any>() {
                override fun onNext(responseBody: Any) {
                    val body = responseBody as ResponseBody<*>
                    if (body.code == 0) {
                        // AMTGDigestResult is handled through its LiveDigestResult type; null data
                        // skips the update.
                        val responseData: LiveDigestResult? = body.data as AMTGDigestResult?
                        if (responseData != null) {
                            // The summary is published only when digestStatus is 2 and the text is
                            // non-empty; otherwise the previous summary stays.
                            if (responseData.digestStatus == 2) {
                                if (!responseData.digest.isNullOrEmpty()) {
                                    viewModel.summary.value = responseData.digest
                                }
                            }
                        }
                    }
                }
            })
    }

    fun downloadMedia(context: Context, callback: Reporter<String>?) {
        // Returns at once while there is no media info, which refresh sets.
        val model = viewModel.mediaInfo.value ?: return
        // Passes the downloader's events on: start and progress go straight to the listeners, a
        // finished path is first checked for playability, and errors are logged and sent to both
        // the caller's reporter and the listeners.
        val downloadCallback = object : DownloadCallback {
            override fun onProgress(taskId: String, progress: Int) {
                notifyProgress(taskId, progress)
            }

            override fun onFinished(taskId: String, result: String) {
                // The finished path is checked off the main thread, then CaptionFileCallback
                // reports either the local path or error -4.
                Observable.fromCallable(CheckLocalPlayableCallable(result))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackSubscriber(CaptionFileCallback(
                        this@AMTGAiMeetingRepo, callback, taskId)))
            }

            override fun onStart(taskId: String) {
                notifyStarted(taskId)
            }

            override fun onError(taskId: String, status: Int, msg: String) {
                LogFacade.errorWithTag("AMTG/AMTGAiMeetingRepo", "Download error: $status  $msg")
                callback?.onStatus(status, msg)
                notifyError(taskId, status, msg)
            }
        }
        // Returns without downloading if the media info has no download URL.
        val downloadUrl = model.url ?: return
        // Final location of the file; the task writes to a .tmp path beside it, and
        // AMTGDownloadHelper is given both files.
        val filePath = AMTGMediaFiles.getMediaFile(context, model.height, downloadUrl, model.title)
        val tmpFilePath = filePath.absolutePath + ".tmp"
        LogFacade.infoWithTag("AMTG/AMTGDownloadHelper", "download file path: " + filePath.absolutePath)
        LogFacade.infoWithTag("AMTG/AMTGDownloadHelper", "download file temp path: $tmpFilePath")

        val tmpFile = File(tmpFilePath)
        // A temp file left by an earlier attempt is removed before the new task writes to the same
        // path.
        if (tmpFile.exists()) {
            tmpFile.delete()
        }
        // Each call starts a new task under a fresh UUID, and the id is stored only after
        // startTask returns.
        val taskId = UUID.randomUUID().toString()
        val protoIn: DownloadEntity = DownloadEntity(taskId, downloadUrl, tmpFilePath, 0)
        W3CDownloaderService.startTask(
            context, protoIn, AMTGDownloadHelper(model.title, downloadCallback, tmpFile, filePath))
        this.taskId = taskId
    }

    override fun fetchData(context: Context, callback: Reporter<String>?) {
        val taskId = this.taskId
        // A download starts when no task id is stored or the downloader no longer has that task,
        // so a live task is not started twice.
        if (taskId.isNullOrEmpty()) {
            downloadMedia(context, null)
        } else {
            val isTaskIdValid = W3CDownloaderService.hasTask(taskId)
            if (!isTaskIdValid) {
                downloadMedia(context, null)
            }
        }
    }

    // Loads the finished digest.
    override fun release() {
        val params = mapOf("amtgId" to meetingId)
        val service = Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(AMTGService::class.java)
        service.queryDigest(params, viewModel.getLanguage())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ErrorSubscriber<Any>() {
                override fun onNext(responseBody: Any) {
                    responseBody as ResponseBody<*>
                    if (responseBody.code == 0) {
                        val responseData = responseBody.data
                        if (responseData != null) {

                            val digestResult: LiveDigestResult? = responseData as AMTGDigestResult
                            // Only digestStatus 2 is published; other statuses leave the current
                            // digest.
                            if (digestResult != null && digestResult.digestStatus == 2) {
                                // Formatted with positionMs before it reaches the view model, so a
                                // seekTo made earlier is applied; -1 means no seek happened.
                                LiveDigestFormatter.formatDigestResult(digestResult, positionMs)
                                viewModel.setDigest(digestResult)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Cancels the stored download task, if any, through the given context; taskId itself is not
     * cleared.
     */
    override fun bindContext(context: Context) {
        this.taskId?.let { entry ->
            context.let {
                W3CDownloaderService.cancelTask(it, entry)
            }
        }
    }
}
