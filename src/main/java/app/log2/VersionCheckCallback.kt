/*
 * Handles the reply to a remote H5 version check and starts a download when the server offers a
 * newer version. onNext ignores non-zero codes and missing data. It stops unless isVersionAtLeast
 * accepts the app's version name against data.supportLowerVersion, then compares
 * LocalH5Helper.getCurrentVersion with data.versionCode. Only when the local version is behind
 * does updateResource prepare resource/<versionCode>.zip and enqueue a DownloadTask whose
 * ResourceDownloadListener verifies and installs the file.
 */
package app.log2

import midavex.api.RoomUtils

import android.content.Context
import app.base.thread.ErrorSubscriber
import app.common.CommonUtils
import app.download.NotifyStartRunnable
import app.download.DownloadEntity
import app.download.DownloadTask
import app.log.LogFacade
import com.blankj.utilcode.util.AppUtils
import com.selmetix.lib.common.api.data.VersionData
import rtc.api.netservice.ResponseBody
import java.io.File
import java.util.UUID

class VersionCheckCallback(private val context: Context) : ErrorSubscriber<Any>() {
    override fun onNext(body: Any) {
        // The cast throws if the body is not a ResponseBody, while data is cast as a nullable
        // VersionData so a null payload just returns.
        body as ResponseBody<*>

        if (body.code != 0) {
            return;
        }

        val data = body.data as VersionData? ?: return

        val currentVersionName: String = if (RoomUtils.appConfig != null) {
            AppUtils.getAppVersionName()

        } else {
            AppUtils.getAppVersionName()
        }

        if (!CommonUtils.isVersionAtLeast(currentVersionName, data.supportLowerVersion)) {
            return
        }

        // getCurrentVersion may purge a cached version it rejects, so the comparison uses the
        // version that would actually be served.
        val compareResult = CommonUtils.isVersionAtLeast(
            LocalH5Helper.getCurrentVersion(context),
            data.versionCode
        )

        LogFacade.debugWithTag("LocalH5Helper", "compare local to remote: $compareResult")
        if (compareResult) {
            // 当前版本>=远程版本  无需更新
            return;
        }

        // 下载资源并安装
        LogFacade.debugWithTag("LocalH5Helper", "Begin updateResource")
        updateResource(data, context)
    }

    private fun updateResource(data: VersionData, context: Context) {
        val filePath = context.filesDir.absolutePath + File.separator + "3C_private" + File.separator + "resource" + File.separator
        LogFacade.error("create resource dir: $filePath")

        val dir = File(filePath)
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }

        val filePathStr = filePath + data.versionCode + ".zip"
        var savePath: String? = filePathStr

        val file = File(savePath!!)
        // versionCode is used as a file name, so one that resolves outside the resource folder
        // aborts before any file is created.
        if (!isInsideDir(dir, file)) {
            LogFacade.error("invalid resource version: " + data.versionCode)
            return
        }
        // Any old zip for the same version is replaced by a fresh empty file. If creation fails,
        // savePath is set to null before the DownloadEntity is built.
        if (file.exists()) {
            file.delete()
        }

        try {
            file.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
            LogFacade.error("create resource file failed: " + e.message)
            savePath = null
        }

        // Each download gets a random task id. NotifyStartRunnable is posted to the main handler
        // before the call is enqueued with the task as its own callback.
        val taskId = UUID.randomUUID().toString()
        val entity = DownloadEntity(taskId, data.downloadUrl, savePath, 0)

        val downloadTask = DownloadTask(entity, ResourceDownloadListener(data, context))
        DownloadTask.mainHandler.post(NotifyStartRunnable(downloadTask))
        downloadTask.call.enqueue(downloadTask)
    }

    private fun isInsideDir(base: File, child: File): Boolean {
        return try {
            child.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: Exception) {
            false
        }
    }
}
