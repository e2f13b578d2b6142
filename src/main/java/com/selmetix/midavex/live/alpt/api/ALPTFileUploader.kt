/*
 * Uploads one file as a multipart POST to a cloud endpoint, reports progress and errors to the
 * file's listener on the host activity's UI thread, and then registers the uploaded file through a
 * save-file API. A queued Task posts onStart, wraps the file body in ProgressRequestBody (which
 * reports byte progress scaled to 0–90), and enqueues the request. It then parses the JSON reply,
 * and on success hands the returned file id to an UploadPoller through a message delayed by one
 * second. Each poller progress callback maps its value into the range above 90 and calls poll().
 * poll() sends the save-file request with cloudUserInfo and delivers the result to
 * SaveFileCallback on the main thread.
 */
package com.selmetix.midavex.live.alpt.api

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Message

import app.core.common.util.log.LogUtil
import app.core.common.util.task.QueueTask
import app.core.module.feature.cloud.upload.CloudFileApi
import app.core.module.feature.cloud.upload.SaveFileCallback
import app.core.module.feature.cloud.upload.UploadItem
import app.core.module.feature.cloud.upload.UploadPoller
import app.net.NetworkManager
import app.net.client.OkHttpClientProvider
import app.net.converter.NullOnEmptyConverterFactory
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selmetix.midavex.live.alpt.api.data.ALPTCloudUserInfo
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

import env.server.ServerConfig

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.net.converter.JsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ALPTFileUploader (
        val host: Activity
) {

    /**
     * Counts bytes as the delegate writes them through a ForwardingSink. It reports the share
     * sent, scaled to 0–90, and only when that value changes; the range above 90 is left for the
     * poller's callbacks.
     */
    inner class ProgressRequestBody(
            private val delegate: RequestBody,
            private val onProgress: (Int) -> Unit
    ) : RequestBody() {

        /**
         * Starts at 0, so a body whose progress never rises above 0 never triggers onProgress.
         */
        private var lastPercent = 0

        override fun contentLength(): Long {
            return delegate.contentLength()
        }

        override fun contentType(): MediaType? {
            return delegate.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            val contentLength = contentLength()
            var bytesWritten = 0L
            val forwardingSink = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    bytesWritten += byteCount
                    // Integer example: 512000 of 1024000 bytes gives raw 50, then 50 * 90 / 100 =
                    // 45 is reported. An unknown length (-1) or an empty body keeps raw progress
                    // at 0.
                    val rawProgress = if (contentLength > 0) {
                        ((bytesWritten * 100) / contentLength).toInt()
                    } else {
                        0
                    }
                    val progress = rawProgress * 90 / 100
                    if (lastPercent != progress) {
                        lastPercent = progress
                        onProgress(progress)
                    }
                }
            }
            // The delegate writes into a buffer over the counting sink. The flush pushes the last
            // buffered bytes through the counting sink into the real sink before writeTo returns.
            val bufferedSink = forwardingSink.buffer()
            delegate.writeTo(bufferedSink)
            bufferedSink.flush()
        }
    }

    companion object {
        const val TAG = "ALPTFileUploader"

        /**
         * Both helpers post to the host's UI thread because they are called from OkHttp request
         * and callback threads.
         */
        fun reportProgress(uploader: ALPTFileUploader, task: ALPTFileUploadInfo, progress: Int) {
            uploader.host.runOnUiThread {
                task.listener.onProgress(progress)
            }
        }

        fun reportError(uploader: ALPTFileUploader, task: ALPTFileUploadInfo, errorCode: Int, errorMsg: String) {
            uploader.host.runOnUiThread {
                task.listener.onError(errorCode, errorMsg)
            }
        }
    }

    inner class Task(
            private val uploadInfo: ALPTFileUploadInfo
    ) : QueueTask(), UploadPoller.Listener {

        /**
         * One poller per task, keyed by the upload guid, with this task as its listener.
         */
        private val poller = UploadPoller(uploadInfo.guid, this)

        override fun onPollProgress(guid: String, fileId: String, progress: Int) {

            // Example: poll progress 40 gives 40 / 20 + 90 = 92; for 0 to 100 the result runs from
            // 90 to 95.
            val currentProgress = progress / 20 + 90

            reportProgress(this@ALPTFileUploader, uploadInfo, currentProgress)

            // Every progress callback from the poller sends another save-file request for the same
            // file id.
            this@ALPTFileUploader.poll(uploadInfo, fileId)
        }

        /**
         * Returns as soon as the request is enqueued; the outcome arrives later through the OkHttp
         * callback below.
         */
        override fun doTask() {
            LogUtil.d(TAG, "start do upload: ${uploadInfo.fileName}")
            val uploader = this@ALPTFileUploader
            val task = uploadInfo
            uploader.host.runOnUiThread { task.listener.onStart() }
            val client = OkHttpClientProvider.uploadOkHttpClient()
            // With no file, no request is made and the listener gets error -3001.
            task.file?.let { file ->
                // 创建一个RequestBody
                val rawBody = file.asRequestBody(("multipart/form-data").toMediaTypeOrNull())
                rawBody.let { fileBody ->
                    // 创建一个包含文件的MultipartBody
                    val requestBody = MultipartBody.Builder().apply {
                        setType(MultipartBody.FORM)
                        val progressBody = ProgressRequestBody(fileBody) {
                            reportProgress(uploader, task, it)
                        }
                        addFormDataPart("file", task.fileName, progressBody)
                    }.build()

                    // 创建请求
                    val request = Request.Builder().apply {
                        // cloudUserInfo is read at this moment, so its rootNodeId then becomes the
                        // parentFolder query value.
                        url("${ServerConfig.cloudBaseUrl()}/WindJCloudFileWeb/node/uploadFile?guid=${task.guid}&parentFolder=${uploader.cloudUserInfo?.rootNodeId}")
                        post(requestBody)
                    }.build()

                    // 发送请求
                    val call = client.newCall(request)
                    // The callbacks run on OkHttp threads, which is why listener calls go through
                    // the runOnUiThread helpers.
                    call.enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            LogUtil.d(TAG, "upload fail: ${task.fileName} with exception: ${e.message}")
                            // Any transport failure is reported as -3002, with the exception text
                            // only logged.
                            reportError(uploader, task, -3002, "Upload File Fail: Network Error")
                        }

                        override fun onResponse(call: Call, response: Response) {
                            if (response.isSuccessful) {
                                // 读取响应内容的副本，不消耗原始数据
                                val body = response.body?.let {
                                    val source = it.source()
                                    source.request(Long.MAX_VALUE)
                                    source.buffer.clone().readString(Charset.forName("UTF-8"))
                                } ?: ""
                                // Closing releases the connection once the text has been copied
                                // out.
                                response.close()

                                LogUtil.d(TAG, "upload ${task.fileName} response: $body")

                                try {
                                    val jsonObject = JSON.parseObject(body)
                                    // Three reply shapes are handled: errorCode (0 means success,
                                    // with the file id in data), code/msg (always treated as an
                                    // error), and anything else as an unknown response (-3002).
                                    if (jsonObject.containsKey("errorCode")) {
                                        val errorCode = jsonObject.getIntValue("errorCode")
                                        if (errorCode == 0) {
                                            // A missing data field gives an empty file id, which
                                            // is still handed to the poller.
                                            val fileId = jsonObject.getString("data").orEmpty()

                                            LogUtil.d(TAG, "upload ${task.fileName} success: $fileId")

                                            // 记录文件ID，一秒后开始轮询处理进度
                                            poller.fileId = fileId
                                            poller.uploaded = true
                                            // Removing any pending message 1 before sending a new
                                            // one leaves at most one delayed start for this
                                            // poller.
                                            poller.handler.removeMessages(1)
                                            val message: Message = poller.handler.obtainMessage(1)
                                            poller.handler.sendMessageDelayed(message, 1000L)

                                        } else {
                                            val errorMsg = jsonObject.getString("errorMessage").orEmpty()

                                            LogUtil.d(TAG, "upload ${task.fileName} fail with code: $errorCode msg:$errorMsg")

                                            reportError(uploader, task, errorCode, errorMsg)
                                        }

                                    } else if (jsonObject.containsKey("code")) {
                                        val errorCode = jsonObject.getIntValue("code")
                                        val errorMsg = jsonObject.getString("msg")

                                        LogUtil.d(TAG, "upload ${task.fileName} fail with code: $errorCode msg:$errorMsg")

                                        reportError(uploader, task, errorCode, errorMsg)

                                    } else {
                                        LogUtil.d(TAG, "upload fail:${task.fileName} with unknown server response: $body")
                                        reportError(uploader, task, -3002, "Unknown Server Response")
                                    }
                                } catch (e: Exception) {
                                    LogUtil.d(TAG, "upload fail:${task.fileName} with response parse exception: ${e.message}")
                                    reportError(uploader, task, -3002, "Response Parse Exception")
                                }

                            } else {
                                LogUtil.d(TAG, "upload fail: ${task.fileName} with response error: ${response.code} ${response.message}")
                                // The HTTP status code itself is passed to the listener as the
                                // error code.
                                reportError(uploader, task, response.code, response.message)
                                response.close()
                            }
                        }
                    })
                }
            } ?: kotlin.run {
                reportError(uploader, task, -3001, "Upload File Fail: Content empty")
            }
        }

    }

    /**
     * Supplies rootNodeId for the upload URL and the poll body, and internalUserId for the poll
     * body; whatever it holds when a request is built is what gets sent.
     */
    var cloudUserInfo: ALPTCloudUserInfo? = null

    val tasks = mutableListOf<UploadItem>()

    @SuppressLint("CheckResult")
    private fun poll(uploadTask: ALPTFileUploadInfo, fileId: String) {
        val userInfo = cloudUserInfo
        val body = JSONObject().apply {
            put("fileId", fileId)
            put("fileSource", "Wind.3C.Upload")
            put("internalUserId", cloudUserInfo?.internalUserId)
            put("parentFolderNodeInfo", JSONObject().apply {
                put("folderId", userInfo?.rootNodeId)
                put("folderName", "我的文件")
                put("folderPath", "\\我的文件\\")
            })
        }

        // Retrofit tries converter factories in the order they are added, so
        // NullOnEmptyConverterFactory is asked first, then JSON, then scalars. The subscription is
        // not kept, hence the CheckResult suppression.
        Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(CloudFileApi::class.java)
                .saveFile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveFileCallback(this@ALPTFileUploader, uploadTask, fileId))
    }

}
