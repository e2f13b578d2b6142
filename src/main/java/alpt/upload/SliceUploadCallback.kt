/*
 * Handles the HTTP result of one slice upload for CloudFileUploader. A transport failure or a
 * non-success status reports an error. A successful body is read as JSON and interpreted in one of
 * three shapes. An accepted slice reports progress, then starts the next slice through the
 * uploader. When no slice tasks remain, it instead hands the file to the uploader's ProgressPoller
 * for server-side status polling.
 */
package alpt.upload

import alpt.upload.CloudFileUploader.Companion.notifyError
import alpt.upload.CloudFileUploader.Companion.notifyProgress
import app.upload.model.UploadRecord
import app.log.LogFacade
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource

/**
 * 文件分片上传回调
 */
class SliceUploadCallback(
    private val task: UploadRecord, private val uploader: CloudFileUploader
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        LogFacade.errorWithTag("IALPTFileUploader", "upload fail: ${task.info.fileName} slice index: ${task.index} with exception: ${e.message}")
        // Network failures map to code -3002, and no further slice is started from here.
        notifyError(uploader, task.info, -3002, "Upload File Fail: Network Error")
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            val body = response.body
            val respStr: String
            if (body == null) {
                respStr = ""
            } else {
                // 读取完整响应体后按 UTF-8 解码副本
                val source: BufferedSource = body.source()
                // Pulls the whole body into the source buffer before decoding it.
                source.request(Long.MAX_VALUE)
                val buffer: Buffer = source.buffer
                val charset: Charset = Charset.forName("UTF-8")
                // Decodes a clone, leaving the buffered bytes themselves unread.
                respStr = buffer.clone().readString(charset)
            }
            // Closed once the text is copied out and before any parsing, so every later step works
            // only on respStr.
            response.close()
            LogFacade.errorWithTag("IALPTFileUploader", "upload ${task.info.fileName} response: $respStr")
            try {
                val jObj: JSONObject = JSON.parseObject(respStr)
                // Three response shapes are recognized: errorCode with data, code with msg, or
                // neither, which counts as an unknown response.
                if (jObj.containsKey("errorCode")) {
                    val errCode: Int = jObj.getIntValue("errorCode")
                    if (errCode == 0) {
                        if (jObj.getBooleanValue("data")) {
                            LogFacade.debugWithTag("IALPTFileUploader", "upload ${task.info.fileName} slice index: ${task.index} success")
                            // 回调进度事件
                            val progress: Int = 5 + task.index * 90 / task.info.sliceCount
                            notifyProgress(uploader, task.info, progress)
                            // A null sliceTasks counts as zero, meaning no slice is left to send.
                            val count: Int = task.info.sliceTasks?.count() ?: 0
                            if (count <= 0) {
                                // currentInfo and uploading must be set before scheduling, since
                                // scheduleProgressQuery posts nothing unless uploading is true.
                                uploader.progressPoller.currentInfo = task.info
                                // 开始进度查询
                                uploader.progressPoller.uploading = true
                                uploader.progressPoller.scheduleProgressQuery()
                            } else {
                                // 开始下个分片任务上传
                                uploader.uploadNextSlice(task.info)
                            }
                        } else {
                            LogFacade.errorWithTag("IALPTFileUploader", "upload ${task.info.fileName} slice index: ${task.index} fail")
                            notifyError(uploader, task.info, -3005, "upload slice response false")
                        }
                    } else {
                        // A missing errorMessage becomes an empty string.
                        val errMsg = jObj.getString("errorMessage").orEmpty()
                        LogFacade.errorWithTag("IALPTFileUploader", "upload ${task.info.fileName} slice index: ${task.index} fail with code: $errCode msg:$errMsg")
                        notifyError(uploader, task.info, errCode, errMsg)
                    }
                } else if (jObj.containsKey("code")) {
                    val errCode: Int = jObj.getIntValue("code")
                    val errMsg = jObj.getString("msg")
                    LogFacade.errorWithTag("IALPTFileUploader", "upload ${task.info.fileName} slice index: ${task.index} fail with code: $errCode msg:$errMsg")
                    notifyError(uploader, task.info, errCode, errMsg)
                } else {
                    LogFacade.errorWithTag("IALPTFileUploader", "upload fail:${task.info.fileName} slice index: ${task.index} with unknown server response: $respStr")
                    notifyError(uploader, task.info, -3005, "Unknown Server Response")
                }
            } catch (e: Exception) {
                // Any exception thrown while parsing or acting on the JSON, including from the
                // progress and next-slice calls above, is reported as -3005.
                LogFacade.errorWithTag("IALPTFileUploader", "upload fail:${task.info.fileName} slice index: ${task.index} with response parse exception: ${e.message}")
                notifyError(uploader, task.info, -3005, "Response Parse Exception")
            }
        } else {
            // Non-2xx replies pass the HTTP status code and reason phrase on as the error code and
            // message.
            LogFacade.errorWithTag("IALPTFileUploader", "upload fail: ${task.info.fileName} slice index: ${task.index} with response error: ${response.code} ${response.message}")
            response.close()
            notifyError(uploader, task.info, response.code, response.message)
        }
    }
}
