/*
 * Hosts a hybrid web page for choosing, recording and uploading files, and links the page's
 * JavaScript to native pickers and an upload pipeline. The page calls three registered JS
 * handlers. Native results for picking, recording and link detection are handled in
 * onActivityResult under request codes 4000, 4001 and 4002. Picked content is copied into the
 * external cache, hashed and size-checked, then turned into an ALPTFileUploadInfo that goes into
 * the view model's task list and the upload queue. onCreate wires the queue, the CloudFileUploader
 * and this activity to listen to one another, so upload callbacks update tasks in the view model;
 * success is also pushed back to the page through a javascript: URL, and onDestroy undoes that
 * wiring in a fixed order.
 */
package com.selmetix.midavex.live.alpt

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.lib.utils.thread.ThreadUtils
import com.selmetix.lib.web.RtcWebFragment
import com.selmetix.lib.web.hybrid.MidavexHybridActivity
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo
import app.dispatch.NavigatorProvider
import app.file.media.FileHasher
import app.live.alpt.listeners.ActivityStartCallback
import app.live.alpt.listeners.DismissLoadingRunnable
import app.live.alpt.listeners.JumpLinkCallback
import app.live.alpt.listeners.ShowRecordPageCallback
import app.live.alpt.listeners.UploadTaskObserver
import app.live.alpt.listeners.UploadTaskViewModel
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.log.LogFacade
import app.log2.CollectionUtils2
import app.util.UrlUtils
import midavex.api.RoomUtils
import app.site.config.SiteConfig
import app.threadpool.BackgroundTask
import app.upload.ui.UploadTitleFragment
import app.upload.ui.UploadingTaskAdapter
import app.util.AppUtils2
import alpt.upload.CloudFileUploader
import alpt.upload.UploadController
import alpt.upload.UploadListener
import alpt.upload.UploadQueue
import shell.bridge.ShellCallback
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class ALPTMainActivity : MidavexHybridActivity(), UploadListener,
    UploadingTaskAdapter.UploadTaskListener {

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes; the upload
     * callbacks below read and publish its tasks and taskCount.
     */
    val viewModel: UploadTaskViewModel by viewModels()


    /**
     * Built with the activity as its argument; onCreate adds this activity and the queue as its
     * listeners, and onDestroy releases it.
     */
    private val fileUploader: UploadController = CloudFileUploader(this)

    /**
     * Tasks are enqueued here only after they have been added to, or replaced in, the view model.
     */
    private val uploadTaskQueue: UploadQueue = UploadQueue()

    private val chooseFileHandler: ShellCallback = ActivityStartCallback(this)

    private val startRecordHandler: ShellCallback = ShowRecordPageCallback(this)

    private val linkDetectHandler: ShellCallback = JumpLinkCallback(this)

    /**
     * The page has handled back only when the string parses as true, ignoring case; any other
     * value, including null, runs the activity's default back.
     */
    private fun onSystemBackResult(s: String?) {
        LogFacade.debugWithTag(TAG, "onSystemBack: $s")
        try {
            val handled = s.toBoolean()
            if (!handled) {
                super.onBackPressed()
            }
        } catch (e: Exception) {
            super.onBackPressed()
        }
    }

    override fun addWebFragment(extras: Bundle?) {
        super.addWebFragment(extras)

        // The observer is bound to this activity's lifecycle, so taskCount changes set in
        // onUploadSuccess reach it only while the activity is active.
        viewModel.taskCount.observe(this, UploadTaskObserver(this))

        // Looks up an optional class name for the title fragment; a missing or empty value falls
        // back to UploadTitleFragment.
        val titlePage = NavigatorProvider.InstanceHolder.instance.getMainNavigator().resolveFontResource("alptTitle", null)

        val titleFragment = if (titlePage == null || titlePage.isEmpty()) {
            UploadTitleFragment()
        } else {
            try {
                // Reflective creation needs a public no-argument constructor; a class that is not
                // a Fragment, or any failure to load or create it, also falls back to the default
                // title.
                val clazz = Class.forName(titlePage).newInstance()
                clazz as? Fragment ?: UploadTitleFragment()
            } catch (e: Exception) {
                AppUtils2.logException(e, "getTitleFragment fail: ", TAG)
                UploadTitleFragment()
            }
        }

        // Uses replace rather than add, so repeated calls leave a single fragment tagged title in
        // alpt_title_layout.
        supportFragmentManager.beginTransaction()
            .replace(IdRes2.alpt_title_layout, titleFragment, "title").commit()
    }


    override fun getStockCommonUrl(): String {
        // Points the index page at the AMTG hash route before UrlUtils adds its parameters.
        val url = SiteConfig.getIndexPageUrl() + "#/H5/AMTG"
        return UrlUtils.appendParams(url)
    }

    override fun customizeArguments(
        fragment: RtcWebFragment,
        extras: Bundle
    ): Bundle {
        // 注册 JS 可调用的方法
        fragment.addJsHandler("chooseALPTFile", chooseFileHandler)
        // Each name is the function the page calls, and each maps to one handler field created
        // with this activity.
        fragment.addJsHandler("startRecord", startRecordHandler)

        fragment.addJsHandler("amtgUrlLinkDetect", linkDetectHandler)
        // Extras are returned unchanged; only the handlers are added.
        return extras
    }


    private fun loadWebUrl(url: String) {
        // Does nothing when the content container holds no RtcWebFragment or its webView is null,
        // so the page notification is skipped in that case.
        val fragment = supportFragmentManager.findFragmentById(IdRes2.content)

        (fragment as? RtcWebFragment)?.webView?.loadUrl(url)
    }

    override fun getLayoutId(): Int {
        return LayoutRes2.lib_live_activity_alpt_main
    }

    /**
     * Finds the task by guid and updates it in place, then reassigns the same list to tasks.value
     * to publish it; a null list or unknown guid makes this a no-op.
     */
    override fun onUploadProgress(guid: String, progress: Int) {
        LogFacade.debugWithTag(TAG, "onUploadProgress: $guid ---> progress: $progress")
        viewModel.apply {
            val list = tasks.value
            list ?: return@apply
            val task = list.firstOrNull {
                it.guid == guid
            }
            task ?: return@apply
            task.updateUploadProgress(progress)
            tasks.value = list
        }
    }

    override fun onUploadError(guid: String, code: Int, msg: String) {
        LogFacade.debugWithTag(TAG, "onUploadFail: $guid ---> code: $code msg:$msg")
        // Only sets status 3; unlike success, the task stays in the list.
        viewModel.updateTaskStatus(guid, 3)
    }


    override fun onUploadSuccess(guid: String, fileId: String) {
        LogFacade.debugWithTag(TAG, "onUploadSuccess: $guid ---> fileId: $fileId")
        //通知前端 上传结束
        val jsonObject = JSONObject()
        // The page receives the JSON string {"alptUploadStatus":1} as the argument of
        // window.alptUploadStatus.
        jsonObject.put("alptUploadStatus", 1)
        loadWebUrl("javascript:window.alptUploadStatus ('${jsonObject.toJSONString()}')")

        viewModel.apply {
            // Status is set to 4 before the task is removed; tasks and then taskCount are
            // published, so the count observer sees the shorter size, e.g. 3 tasks become 2.
            updateTaskStatus(guid, 4)
            val list = tasks.value
            list ?: return@apply
            val task = list.firstOrNull {
                it.guid == guid
            }
            task ?: return@apply
            list.remove(task)
            tasks.value = list
            taskCount.value = list.size
        }
    }

    override fun onUploadCancel(guid: String) {
        LogFacade.debugWithTag(TAG, "onUploadStart: $guid")
        // Sets status 2 and keeps the task in the list.
        viewModel.updateTaskStatus(guid, 2)
    }

    override fun onRetry(task: ALPTFileUploadInfo) {
        //重新添加相同的一份
        val newTask = ALPTFileUploadInfo(task.file)
        // A non-empty md5 is copied to the new task; otherwise the task keeps whatever
        // ALPTFileUploadInfo sets by default.
        if(!TextUtils.isEmpty(task.md5)){
            newTask.md5=task.md5
        }
        // The view model swaps the entry under the old guid for the new task before the new task
        // is queued.
        viewModel.replaceTask(task.guid, newTask)
        uploadTaskQueue.enqueue(newTask)
    }

    /**
     *****************************************************************************
     ***********************************system功能********************************
     * **************************************************************************
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 4000 carries a picked document URI, 4001 a recording path, and 4002 a link-detection
        // result.
        when(requestCode){
            4000->{
                if(resultCode==RESULT_OK && data !=null){
                    val uri:Uri = data.data ?: return
                    // This first query runs on the main thread only to read SIZE; if the provider
                    // gives no size column, fileSize stays 0, this check passes, and the limit is
                    // left to the check after copying.
                    val cursor =  contentResolver.query(uri,null,null,null,null)
                    /*
                    ** 通过游标去获取返回文件的SIZE
                    * */
                    var fileSize=0L
                    if(cursor != null){
                        if(cursor.moveToFirst()){
                            val sizeIndex=cursor.getColumnIndex(OpenableColumns.SIZE)
                            LogFacade.errorWithTag("ALPTTools","find OpenableColumns.SIZE index: $sizeIndex")
                            if(sizeIndex>=0){
                                fileSize = cursor.getLong(sizeIndex)
                                LogFacade.errorWithTag("ALPTTools","find OpenableColumns.SIZE value: $fileSize")
                            }
                        }
                        cursor.close()
                    }
                    //添加文件大小逻辑，上限300M
                    if(fileSize>300000000L){
                        PUIToast.showShortToast(StringResources.lib_live_alpt_pick_file_out_of_size)
                        return
                    }

                    // Loading is shown before the copy and dismissed in onSuccess.
                    showLoading2()
                    ThreadUtils.execute(object :BackgroundTask(){
                        override fun runInBackground() {
                            // Called on the background thread when the copy ends; the md5 is
                            // computed off the main thread, while the toast and task creation run
                            // on the UI thread.
                            val callback: (File?) -> Unit = { newFile ->
                                if (newFile == null) {
                                    runOnUiThread {
                                        PUIToast.showShortToast(StringResources.lib_live_alpt_pick_file_fail)
                                    }
                                } else {
                                    val md5 = FileHasher.computeMd5(newFile)
                                    runOnUiThread {
                                        val fileSize = newFile.length()
                                        // Checks the real length of the copy, which catches
                                        // providers that report no size, e.g. a 350,000,000-byte
                                        // file whose SIZE was missing.
                                        if (fileSize > 300000000L) {
                                            PUIToast.showShortToast(StringResources.lib_live_alpt_pick_file_out_of_size)
                                        } else {
                                            val task = ALPTFileUploadInfo(newFile)
                                            task.md5 = md5
                                            // Queued only when addTask accepts the task.
                                            if (viewModel.addTask(task)) {
                                                uploadTaskQueue.enqueue(task)
                                            }
                                        }
                                    }
                                }
                            }


                            //获取文件名
                            //尝试从系统游标中提取
                            var fileName= ""
                            // A second query reads DISPLAY_NAME; fileName stays empty when the row
                            // or column is missing.
                            val cursor=contentResolver.query(uri,null,null,null,null)
                            if(cursor != null){
                                if(cursor.moveToFirst()){
                                    val nameIndex=cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    LogFacade.errorWithTag("ALPTTools","find OpenableColumns.DISPLAY_NAME index: $nameIndex")
                                    if(nameIndex>=0){
                                        //根据这一列的索引在游标内找到名字
                                        fileName = cursor.getString(nameIndex)
                                        LogFacade.errorWithTag("ALPTTools","find OpenableColumns.DISPLAY_NAME value: $fileName")

                                    }
                                }
                                cursor.close()
                            }
                            //使用提取的文件名存本地
                            if(TextUtils.isEmpty(fileName)){
                                //从路径中提取
                                val filePath = uri.toString()
                                LogFacade.errorWithTag("ALPTTools", "getFileNameFromUri filePath: $filePath")

                                if (!TextUtils.isEmpty(filePath)) {
                                    var pre = filePath.substring(filePath.lastIndexOf(File.separator) + 1)
                                    LogFacade.errorWithTag("ALPTTools", "getFileNameFromUri pre name: $pre")

                                    //去掉文件名中?之后的部分
                                    if (pre.contains("?")) {
                                        val endIndex = pre.indexOf("?")
                                        pre = pre.substring(0, endIndex)
                                    }
                                    LogFacade.errorWithTag("ALPTTools", "getFileNameFromUri: $pre")
                                   fileName = pre
                                }
                            }

                            //复制文件到新目录
                            val oldCacheDir = externalCacheDir

                            // Each pick gets a new subdirectory named from the hash of the current
                            // millisecond string, so files with the same name from different picks
                            // do not collide.
                            val cacheDirPathName = "w3cAlpt_${System.currentTimeMillis().toString().hashCode()}"
                            val newCacheDir = File(oldCacheDir, cacheDirPathName)
                            if (!newCacheDir.exists()) {
                                newCacheDir.mkdirs()
                            }
                            // If the path exists as a plain file, it is deleted and recreated as a
                            // directory.
                            if (!newCacheDir.isDirectory) {
                                newCacheDir.delete()
                                newCacheDir.mkdirs()
                            }
                            // 只取文件名部分，避免名字中的路径跳出缓存目录
                            val newFile = File(newCacheDir, File(fileName).name)
                            if (newFile.exists()) {
                                newFile.delete()
                            }
                            // The stream is opened before the try; a null stream reports null to
                            // the callback, and finally still closes whatever was opened.
                            val ins: InputStream? = contentResolver.openInputStream(uri)
                            var fos: FileOutputStream? = null
                            try {
                                newFile.createNewFile()
                                if (ins == null) {
                                    callback(null)
                                    return
                                }
                                fos = FileOutputStream(newFile)
                                // Copies in 1024-byte chunks until read returns -1.
                                val buf = ByteArray(1024)
                                while (true) {
                                    val read = ins.read(buf)
                                    if (read != -1) {
                                        fos.write(buf, 0, read)
                                    } else {
                                        break
                                    }
                                }
                                fos.flush()
                                fos.close()
                                // The callback runs only after the output is flushed and closed,
                                // so the hash reads the complete file.
                                callback(newFile)
                            } catch (e: Exception) {
                                LogFacade.errorWithTag("ALPTTools", "copy file to local fail: ${e.message}")
                                // Any copy failure reports null, which shows the pick-failed
                                // toast.
                                callback(null)
                            } finally {
                                fos?.close()
                                ins?.close()
                            }

                        }

                        // Dismisses the loading indicator on the UI thread when the background
                        // task reports success.
                        override fun onSuccess(result: Boolean) {
                            runOnUiThread(DismissLoadingRunnable(this@ALPTMainActivity))
                        }
                    })
                }
            }
            4001->{
                if(resultCode== RESULT_OK && data !=null){
                    // The record page returns a file path in this extra; a missing path ends
                    // handling.
                    val path = data.getStringExtra("record_audio_data")
                    if(path==null){
                        return
                    }

                    val file= File(path)
                    // Recorded files get no md5 and no size check, unlike picked ones.
                    val task = ALPTFileUploadInfo(file)
                    if (viewModel.addTask(task)) {
                        uploadTaskQueue.enqueue(task)
                    }
                }
            }
            4002->{
                //检测成功
                if(resultCode==RESULT_OK){
                    LogFacade.debugWithTag(TAG, "Detect Link Success")
                    //通知前端
                    val jsonObject = JSONObject()
                    jsonObject.put("linkRecordStatus", 1)
                    // Sends {"linkRecordStatus":1} to the page; nothing is sent when the result is
                    // not OK.
                    loadWebUrl("javascript:window.linkRecordStatus ('${jsonObject.toJSONString()}')")
                }
            }

        }
    }

    override fun onBackPressed() {
        val webView = getWebView()


        when {
            // Web history is popped first; only at its root is the page asked through
            // onSystemBack, and without a WebView the default back runs.
            webView != null && webView.canGoBack() -> {
                getWebView()?.goBack()
            }
            getWebView() != null -> {
                getWebView()?.evaluateJavascript("javascript:onSystemBack()") { s ->
                    //自动处理的返回
                    onSystemBackResult(s)
                }
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*
        * 添加上传监听,多个监听
        * */
        fileUploader.addListener(this)
        // The wiring goes both ways: the queue holds the uploader as its listener, and the
        // uploader reports to both this activity and the queue.
        uploadTaskQueue.listener =fileUploader
        fileUploader.addListener(uploadTaskQueue)
        RoomUtils.isDebugMode()
        LogFacade.debugWithTag(TAG,"env err")
    }

    companion object {
        private const val TAG = "ALPTMainActivity"
    }

    override fun onDestroy() {
        super.onDestroy()
        /**
         * 清除所有的队列
         */
        uploadTaskQueue.clear()
        // The queue is removed through its own listener reference, so this must run before that
        // reference is set to null.
        uploadTaskQueue.listener?.removeListener(uploadTaskQueue)
        uploadTaskQueue.listener=null

        fileUploader.release()
        fileUploader.removeListener(this)
    }
}
