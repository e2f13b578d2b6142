/*
 * Runs downloads inside a foreground service and passes each task's progress events to a callback
 * registered for that task. Callers use the companion functions: `startTask` registers an entity
 * and its callback in the shared `callbacks` map, then sends command 1, which builds a
 * `DownloadTask` with this service as its listener and enqueues its call. Each listener method
 * looks up the entity by task id and forwards the event to its callback. On pause, failure or
 * completion, `clearTask` removes both the callback and the running task, and stops the service
 * once none remain. Command 2 cancels a running task.
 */
package com.selmetix.lib.common.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.core.lib.common.R
import app.download.NotifyStartRunnable
import app.download.DownloadEntity
import app.download.DownloadTaskListener
import app.download.DownloadTask
import app.service.ForegroundServiceController
import app.log.LogFacade
import com.blankj.utilcode.util.LanguageUtils
import app.common.CommonUtils

class W3CDownloaderService: Service(),DownloadTaskListener {
    /**
     * Holds only tasks started by command 1. Tasks are matched by `entity.taskId`, and an empty
     * list is what lets the service stop itself.
     */
    private val runningTasks = mutableListOf<DownloadTask>()
    /**
     * Deletes both records for a finished task. Because the callback entry is removed too, a
     * paused task can only run again after another `startTask` call, and `hasTask` returns false
     * for it until then.
     */
    private fun clearTask(taskId: String){
        LogFacade.i(TAG, "clearTask")
        val e = findEntity(taskId)
        e?.let{
            callbacks.remove(e)
        }
        val t  = findTask(taskId)
        t?.let {
            runningTasks.remove(t)
        }
        LogFacade.i(TAG, "checkIfNeedStop")
        if (runningTasks.isEmpty()){
            stopSelf()
        }
    }
    /**
     * Runs on every create and start command. Calling `startForeground` again with the same
     * notification id replaces the notification already shown.
     */
    private fun showForegroundNotification() {
        // Notification channels exist only from API 26, so older versions build the notification
        // without creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW).apply {
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // `getIdentifier` returns 0 when the drawable is missing. The code then falls back to the
        // app's logo, and to its launcher icon if the logo is also unset (0 or less).
        var logoResId = resources.getIdentifier("notification_logo", "drawable", packageName)
        if (logoResId == 0){//没有找到自定义noti图标
            logoResId = applicationInfo.logo
            if (logoResId <= 0)
                logoResId = applicationInfo.icon //取应用默认图标
        }
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(logoResId)
            .setContentTitle(
                if (CommonUtils.isEnglish()) getText(R.string.lib_common_w3c_downloading_en)
                else getText(R.string.lib_common_w3c_downloading_chn)
            )
        val notification = builder.build()
        // `FLAG_NO_CLEAR` keeps the notification from being removed by the user's "clear all"
        // action.
        notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
        startForeground(10086, notification)
        LogFacade.i(TAG, "execute startForeground end")
    }

    /**
     * Searches by task id rather than by key equality, so any registered entity with a matching id
     * is found.
     */
    private fun findEntity(taskId: String): DownloadEntity?{
        return callbacks.keys.firstOrNull { taskId == it.taskId }
    }
    private fun findTask(taskId: String): DownloadTask?{
        return runningTasks.firstOrNull { taskId == it.entity.taskId }
    }

    override fun onStart(taskId: String) {
        LogFacade.i(TAG, "onDownloadStart")
        findEntity(taskId)?.let {
            callbacks[it]?.onStart(taskId)
        }
    }

    override fun onResume(taskId: String, responseLength: Long) {
        LogFacade.i(TAG, "onDownloadConnected")
        findEntity(taskId)?.let {
            callbacks[it]?.onResume(taskId,responseLength)
        }
    }

    /**
     * Forwards the event first, then clears the task. This order matters because `clearTask`
     * removes the entry that `findEntity` needs.
     */
    override fun onPause(taskId: String) {
        LogFacade.i(TAG, "onDownloadInterrupt")
        findEntity(taskId)?.let {
            callbacks[it]?.onPause(taskId)
        }
        clearTask(taskId)
    }

    override fun onProgress(taskId: String, percent: Int, downloadLength: Long) {
        LogFacade.i(TAG, "onDownloadProgress: $percent")
        findEntity(taskId)?.let {
            callbacks[it]?.onProgress(taskId,percent,downloadLength)
        }
    }

    override fun onFailure(taskId: String) {
        LogFacade.i(TAG, "onDownloadError")
        findEntity(taskId)?.let {
            callbacks[it]?.onFailure(taskId)
        }
        clearTask(taskId)
    }

    override fun onComplete(taskId: String, path: String) {
        LogFacade.i(TAG, "onDownloadFinish")
        findEntity(taskId)?.let {
            callbacks[it]?.onComplete(taskId,path)
        }
        clearTask(taskId)
    }

    override fun onCreate() {
        super.onCreate()
        LogFacade.i(TAG, "onCreate")
        showForegroundNotification()
        // The same call is repeated in `onStartCommand`, so it runs on every start request as well
        // as on creation.
        serviceLauncher.onServiceDestroy(this@W3CDownloaderService)
    }

    /**
     * Command ids and task ids arrive as intent extras set by `startTask` and `cancelTask`. Any
     * other or missing command only checks whether the service can stop.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogFacade.i(TAG, "onStartCommand")
        showForegroundNotification()
        serviceLauncher.onServiceDestroy(this@W3CDownloaderService)
        if (intent != null) {
            when(intent.getIntExtra("W3CDownloaderService_command",-1)){
                1 -> {//下载任务
                    val taskId = intent.getStringExtra("W3CDownloaderService_task_id")
                    if (taskId != null){
                        // The entity must already be in `callbacks`, which `startTask` ensures
                        // before sending the intent. If the id is unknown, nothing is started.
                        val en = findEntity(taskId)
                        if (en != null) {
                            val task = DownloadTask(en,this@W3CDownloaderService)
                            runningTasks.add(task)
                            // The start notice is posted to the main handler before the call is
                            // enqueued.
                            DownloadTask.mainHandler.post(NotifyStartRunnable(task))
                            task.call.enqueue(task)
                        }
                    }
                }
                2 -> {//取消任务
                    val taskId = intent.getStringExtra("W3CDownloaderService_task_id")
                    if (taskId != null){
                        val t = findTask(taskId)
                        if (t != null) {
                            // The task is marked cancelled in every case. The network call is
                            // cancelled and listeners are notified only if the task has not yet
                            // received a response.
                            t.cancelled = true
                            if (!t.responded) {
                                t.call.cancel()
                                t.notifyCancelled()
                            }
                        }
                    }
                }
                else -> {//没有任务时停止服务
                    LogFacade.i(TAG, "checkIfNeedStop")
                    if (runningTasks.isEmpty()){
                        stopSelf()
                    }
                }
            }
        }
        // If the system restarts the service, the intent can be null; the code then does nothing
        // and the service keeps running.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    companion object{
        private val TAG = "W3CDownloaderService"
        private val CHANNEL_ID = "com.selmetix.android.rtc.W3CDownloaderService_id"
        private val CHANNEL_NAME = "com.selmetix.android.rtc.W3CDownloaderService_name"
        private val serviceLauncher = ForegroundServiceController(W3CDownloaderService::class.java)
        /**
         * Lives in the companion object, so it is shared by every service instance and by the
         * static API. It maps each entity to the listener that receives its events.
         */
        private val callbacks = mutableMapOf<DownloadEntity,DownloadTaskListener>()
        /**
         * 启动下载任务
         *@param[context] 上下文
         *@param[entity] 任务
         *@param[callback] 回调
         * */
        fun startTask(context: Context, entity: DownloadEntity, callback: DownloadTaskListener) {
            // A second start for a task id already registered does not start a new download. It
            // swaps in the new callback under the existing entity key and sends no intent.
            val tobeRemoved = callbacks.keys.find {
                it.taskId == entity.taskId//相同任务id的已有实体
            }
            val isNew = tobeRemoved == null
            if (isNew){
                callbacks[entity] = callback
                val intent = Intent(context, W3CDownloaderService::class.java)
                intent.putExtra("W3CDownloaderService_command",1)
                intent.putExtra("W3CDownloaderService_task_id",entity.taskId)
                serviceLauncher.startForeground(context, intent)
            } else {
                callbacks[tobeRemoved!!] = callback//替换回调对象
            }
        }

        fun hasTask(taskId: String): Boolean {
            return callbacks.keys.any { taskId == it.taskId }
        }

        /**
         * Returns true when the task id is registered, even if no `DownloadTask` is running for
         * it; in that case command 2 finds no task and changes nothing.
         */
        fun cancelTask(context: Context, taskId: String): Boolean {
            if (hasTask(taskId)){
                val intent = Intent(context, W3CDownloaderService::class.java)
                intent.putExtra("W3CDownloaderService_command",2)
                intent.putExtra("W3CDownloaderService_task_id",taskId)
                serviceLauncher.startForeground(context, intent)
                return true
            }
            return false
        }
    }
}
