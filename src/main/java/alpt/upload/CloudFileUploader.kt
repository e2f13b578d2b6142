/*
 * Drives a chunked upload of one local file to a cloud folder through a chain of requests: user
 * info (cached after the first fetch), slice size, an MD5 if none is set yet, file metadata, the
 * slices, and finally a document-creation call. Each Rx step runs its request on the io scheduler
 * and hands the result to a callback object on the main thread. That callback stores what it
 * learned on the shared ALPTFileUploadInfo and calls the next uploader method. Listeners get
 * progress only at the fixed points 2, 5 and 100, because the ProgressPoller's values below 100
 * are only logged. Failures handled by the shown callbacks reach listeners through notifyError,
 * carrying either the server's errorCode unchanged or one of the local negative codes.
 */
package alpt.upload

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.base.thread.ErrorSubscriber
import app.log.LogFacade
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.net.interceptor.HttpClientFactory
import app.net.NetworkManager
import app.site.config.SiteConfig
import com.alibaba.fastjson.JSONObject
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudResponse
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudUserInfo
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo
import com.selmetix.midavex.live.alpt.api.data.ALPTUploadFileInfoResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.FileInputStream
import kotlin.math.ceil

/**
 * Log tag shared by the uploader and its callbacks in this package.
 */
internal const val TAG = "IALPTFileUploader"

// Error codes reported to the upload listeners
internal const val ERROR_GET_USER_INFO_NETWORK = -3000
/**
 * Used both for a slice that cannot be read in uploadNextSlice and for a null file in
 * SliceSizeCallback, so the code alone does not tell which step failed.
 */
internal const val ERROR_EMPTY_FILE = -3001
/**
 * Md5Callback reports this both when hashing throws and when it yields an empty string.
 */
internal const val ERROR_FILE_MD5_NETWORK = -3006
internal const val ERROR_UPLOAD_FILE_INFO_NETWORK = -3002
internal const val ERROR_NETWORK_CREATE_FILE = -3003
internal const val ERROR_GET_SLICE_SIZE_NETWORK = -3004

/**
 * Implements UploadController for callers and ProgressPoller.ProgressListener, so the poller it
 * owns reports back into onProgress.
 */
class CloudFileUploader(val activity: Activity) : UploadController, ProgressPoller.ProgressListener {

    /**
     * Created with this uploader as its listener; release() stops it.
     */
    internal val progressPoller = ProgressPoller(this)
    /**
     * Filled by UserInfoCallback on the first upload and reused by later upload calls; createFile
     * also reads it, so a null here leaves the user and folder ids in the create request null.
     */
    var userInfo: ALPTCloudUserInfo? = null
    /**
     * Holds each listener at most once, because addListener skips any listener already present by
     * equals.
     */
    @JvmField val callbacks = mutableListOf<UploadListener>()
    override fun addListener(callback: UploadListener) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun removeListener(callback: UploadListener) {
        // Removing a listener that was never added does nothing.
        callbacks.remove(callback)
    }

    override fun onProgress(fileInfo: ALPTFileUploadInfo, progress: Int) {
        // Below 100 the value is only logged, and no listener is told.
        if (progress < 100) {
            val numerator = progress * 5 / 100
            LogFacade.errorWithTag(
                TAG,
                "Get Upload progress: $progress"
            )
        } else {
            // At 100 the listeners get 100 on the UI thread, and the document is created with the
            // nodeId that FileInfoCallback stored.
            activity.runOnUiThread(UploadProgressNotifyTask(this, fileInfo, 100))
            createFile(fileInfo, fileInfo.nodeId)
        }
    }

    override fun upload(fileInfo: ALPTFileUploadInfo) {
        // Listeners first get a removed notification for this file on the UI thread, before any
        // request starts.
        activity.runOnUiThread(UploadRemovedNotifyTask(this, fileInfo))
        val cachedUserInfo = userInfo
        // Without cached user info the request goes through UserInfoCallback, which caches the
        // result and then calls fetchSliceSize; with cached info that request is skipped.
        if (cachedUserInfo == null) {
            createUploadApi().getConfigUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoCallback(this, fileInfo))
        } else {
            fetchSliceSize(fileInfo, cachedUserInfo)
        }
    }

    fun uploadNextSlice(fileInfo: ALPTFileUploadInfo) {
        // Sends only the first remaining task and removes it from the queue; with an empty queue
        // the call does nothing.
        if (fileInfo.sliceTasks.size > 0) {
            val uploadRecord = fileInfo.sliceTasks.removeAt(0)
            val client = HttpClientFactory.buildBasicClient()
            val inputStream = FileInputStream(uploadRecord.info.file)
            // startTime and endTime are byte offsets of the slice, both inclusive: offsets 0 to
            // 999,999 give a 1,000,000-byte buffer.
            inputStream.skip(uploadRecord.startTime)
            val buffer = ByteArray((uploadRecord.endTime - uploadRecord.startTime + 1).toInt())
            try {
                // If read throws, listeners get ERROR_EMPTY_FILE and no request is made; the
                // finally block closes the stream in either case.
                inputStream.read(buffer)
            } catch (e: Exception) {
                LogFacade.errorWithTag(TAG, "build chunk with exception: ${e.message}")
                notifyError(this, fileInfo, ERROR_EMPTY_FILE, "build chunk with exception: ${e.message}")
                return
            } finally {
                inputStream.close()
            }
            // The form carries the raw bytes under upFile, plus the total slice count, guid,
            // nodeId, version and this slice's index, so the server can place the slice.
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("upFile", uploadRecord.info.fileName,
                    buffer.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
                .addFormDataPart("sumSliceCount", uploadRecord.info.sliceCount.toString())
                .addFormDataPart("guid", uploadRecord.info.guid)
                .addFormDataPart("nodeId", uploadRecord.info.nodeId)
                .addFormDataPart("version", uploadRecord.info.version)
                .addFormDataPart("sliceIndex", uploadRecord.index.toString())
                .addFormDataPart("fileName", uploadRecord.info.fileName)
                .build()
            // This endpoint uses SiteConfig's base url, not the business base url of
            // createUploadApi. Because enqueue runs the call on OkHttp's dispatcher,
            // SliceUploadCallback runs off the main thread.
            client.newCall(Request.Builder().url("${SiteConfig.getBaseUrl()}/WindJCloudFileWeb/upload/uploadSlice")
                .post(body).build())
                .enqueue(SliceUploadCallback(uploadRecord, this))
        }
    }

    /**
     * Final step: registers the uploaded file under the user's root folder, using the nodeId
     * returned by the file-info request.
     */
    fun createFile(fileInfo: ALPTFileUploadInfo, nodeId: String) {
        val body = JSONObject()
        body["fileId"] = nodeId
        body["fileSource"] = "Example.3C.Upload"
        // userInfo comes from the cached field, not from a parameter; on the shown path
        // UserInfoCallback has set it before the chain reaches this point.
        body["internalUserId"] = userInfo?.internalUserId
        val father = JSONObject()
        father["folderId"] = userInfo?.rootNodeId
        father["folderName"] = "我的文件"
        father["folderPath"] = "\\我的文件\\"
        body["parentFolderNodeInfo"] = father
        createUploadApi().createDocument(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorSubscriber<Any>() {
                override fun onNext(t: Any) {
                    val response = t as ALPTCloudResponse<*>
                    // errorCode 0 means success; any other code goes to the listeners unchanged.
                    if (response.errorCode == 0) {
                        // Listeners get 100 again here, although both callers have already sent
                        // 100; then UploadUiThreadTask runs on the main looper.
                        notifyProgress(this@CloudFileUploader, fileInfo, 100)
                        Handler(Looper.getMainLooper()).post(UploadUiThreadTask(activity, this@CloudFileUploader, fileInfo, nodeId))
                        try {
                            // The local file is deleted only after the server confirms the
                            // document; a failure to delete is only logged.
                            fileInfo.file.delete()
                        } catch (e: Exception) {
                            LogFacade.errorWithTag(
                                TAG,
                                "delete alpt file cache: ${fileInfo.file?.absolutePath} catches exception: ${e.message}"
                            )
                        }
                    } else {
                        val errorMessage = response.errorMessage
                        notifyError(this@CloudFileUploader, fileInfo, response.errorCode, errorMessage)
                    }
                }

                // Network or parse failures map to ERROR_NETWORK_CREATE_FILE.
                override fun onError(t: Throwable) {
                    notifyError(
                            this@CloudFileUploader,
                            fileInfo,
                            ERROR_NETWORK_CREATE_FILE,
                            "Create ALICE_BOX File fail with network error: ${t.message}"
                    )
                }
            })
    }


    /**
     * Registers the file with the server before any slice is sent; the response supplies nodeId,
     * version and the slice indexes the server already holds.
     */
    fun uploadFileInfo(fileInfo: ALPTFileUploadInfo, userInfo: ALPTCloudUserInfo) {
        val fileSize = fileInfo.file.length()
        // Worked example: 2,500,000 bytes with a sliceSize of 1,000,000 gives ceil(2.5) = 3
        // slices, and an empty file gives 0. sliceSize is the divisor, so SliceSizeCallback must
        // set it before this call.
        fileInfo.sliceCount = ceil(fileSize.toDouble() / fileInfo.sliceSize).toInt()
        val body = mutableMapOf<String, Any>()
        body["fileName"] = fileInfo.fileName
        body["fileSize"] = fileSize
        body["guid"] = fileInfo.guid
        body["md5"] = fileInfo.md5
        // The parent folder is the user's root node, taken from the user info passed in.
        body["parentFolderId"] = userInfo.rootNodeId
        body["sliceCount"] = fileInfo.sliceCount
        val api = createUploadApi()
        api.uploadFileInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FileInfoCallback(fileInfo, this))
    }

    /**
     * Asks the server for the slice size with an empty body; SliceSizeCallback then sets sliceSize
     * and moves on to the MD5 or file-info step.
     */
    fun fetchSliceSize(fileInfo: ALPTFileUploadInfo, userInfo: ALPTCloudUserInfo) {
        val api = createUploadApi()
        api.getSliceSize(LinkedHashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SliceSizeCallback(fileInfo, this, userInfo))
    }

    // Builds the Retrofit service against the business base url
    private fun createUploadApi(): AlptUploadApi = Retrofit.Builder()
        .client(HttpClientFactory.okHttpClient())
        .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(JsonConverterFactory.getInstance())
        .addConverterFactory(ScalarsConverterFactory.create())
        .build()
        .create(AlptUploadApi::class.java)

    /**
     * Stops progress polling by clearing the poller's flag and dropping its pending messages with
     * what 1; requests already in flight are not cancelled here.
     */
    override fun release() {
        progressPoller.uploading = false
        progressPoller.handler.removeMessages(1)
    }

    companion object {
        /**
         * Runs the error notification on the UI thread: runOnUiThread runs it at once when called
         * from that thread and posts it otherwise.
         */
        fun notifyError(
            uploader: CloudFileUploader,
            fileInfo: ALPTFileUploadInfo,
            errorCode: Int,
            errorMessage: String
        ) {
            uploader.activity.runOnUiThread(
                    UploadErrorNotifyTask(
                            uploader,
                            fileInfo,
                            errorCode,
                            errorMessage
                    )
            )
        }

        /**
         * Makes the same UI-thread hop as notifyError, for the progress milestones.
         */
        fun notifyProgress(
            uploader: CloudFileUploader,
            fileInfo: ALPTFileUploadInfo,
            progress: Int
        ) {
            uploader.activity.runOnUiThread(
                    UploadProgressNotifyTask(
                            uploader,
                            fileInfo,
                            progress
                    )
            )
        }
    }

    /**
     * Handles the file-info response: on success it fills fileInfo from the result and then either
     * starts sending slices or, when none are left to send, goes straight to createFile.
     */
    class FileInfoCallback(private val fileInfo: ALPTFileUploadInfo, private val uploader: CloudFileUploader) : ErrorSubscriber<Any>() {
        override fun onError(e: Throwable) {
            // super.onError runs the base subscriber's handling first; the listeners then get a
            // generic message without the throwable's text.
            super.onError(e)
            notifyError(uploader, fileInfo, ERROR_UPLOAD_FILE_INFO_NETWORK, "uploadFileInfo request fail")
        }

        override fun onNext(t: Any) {
            val wrapper = t as ALPTCloudResponse<*>
            if (wrapper.errorCode == 0) {
                // A successful response with null data is reported as
                // ERROR_UPLOAD_FILE_INFO_NETWORK instead of being treated as success.
                val uploadResult = wrapper.data as ALPTUploadFileInfoResult?
                if (uploadResult != null) {
                    fileInfo.version = uploadResult.version
                    fileInfo.nodeId = uploadResult.nodeId
                    // buildSubTasks gets the server's list of finished slice indexes, and the size
                    // check below decides whether anything is left to send.
                    fileInfo.buildSubTasks(uploadResult.finishSliceNodeIndexList)
                    // 5 marks the metadata step as done.
                    notifyProgress(uploader, fileInfo, 5)
                    if (fileInfo.sliceTasks.size > 0) {
                        uploader.uploadNextSlice(fileInfo)
                    } else {
                        uploader.activity.runOnUiThread(
                                UploadProgressNotifyTask(
                                        uploader,
                                        fileInfo,
                                        100
                                )
                        )
                        uploader.createFile(fileInfo, fileInfo.nodeId)
                    }
                } else {
                    notifyError(uploader, fileInfo, ERROR_UPLOAD_FILE_INFO_NETWORK, "uploadFileInfo response empty")
                }
            } else {
                val errorMessage = wrapper.errorMessage
                notifyError(uploader, fileInfo, wrapper.errorCode, errorMessage)
            }
        }
    }

    /**
     * Handles the slice-size response: it converts the size to bytes, then either reuses an
     * existing MD5 or computes one off the main thread before calling uploadFileInfo.
     */
    class SliceSizeCallback(private val fileInfo: ALPTFileUploadInfo, private val uploader: CloudFileUploader, private val userInfo: ALPTCloudUserInfo) : ErrorSubscriber<Any>() {
        override fun onError(e: Throwable) {
            super.onError(e)
            notifyError(
                uploader,
                fileInfo,
                ERROR_GET_SLICE_SIZE_NETWORK,
                "Get Slice Size Fail: request fail"
            )
        }

        override fun onNext(t: Any) {
            val wrapper = t as ALPTCloudResponse<*>
            if (wrapper.errorCode == 0) {
                // data must be a Number; zero or a negative value ends the chain with
                // ERROR_GET_SLICE_SIZE_NETWORK. Example: data 2 gives sliceSize 2 * 1000 * 1000 =
                // 2,000,000 bytes.
                if ((wrapper.data as Number).toInt() > 0) {
                    // the server reports the slice size in MB
                    fileInfo.sliceSize = (wrapper.data as Number).toInt() * 1000 * 1000
                    // 2 marks the slice-size step as done.
                    notifyProgress(uploader, fileInfo, 2)
                    // A non-empty md5 already on fileInfo skips hashing entirely.
                    if (!TextUtils.isEmpty(fileInfo.md5)) {
                        uploader.uploadFileInfo(fileInfo, userInfo)
                    } else {
                        val file = fileInfo.file
                        if (file == null) {
                            uploader.activity.runOnUiThread(
                                    UploadErrorNotifyTask(
                                            uploader,
                                            fileInfo,
                                            ERROR_EMPTY_FILE,
                                            "File is null"
                                    )
                            )
                        } else {
                            // FileLoadTask runs on the io scheduler, and Md5Callback receives its
                            // result on the main thread.
                            Observable.fromCallable(FileLoadTask(file))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    Md5Callback(
                                        fileInfo,
                                        uploader,
                                        userInfo
                                    )
                                )
                        }
                    }
                } else {
                    notifyError(
                        uploader,
                        fileInfo,
                        ERROR_GET_SLICE_SIZE_NETWORK,
                        "Get Slice Size Fail: slice size 0"
                    )
                }
            } else {
                val errorMessage = wrapper.errorMessage
                notifyError(uploader, fileInfo, wrapper.errorCode, errorMessage)
            }
        }
    }
}
