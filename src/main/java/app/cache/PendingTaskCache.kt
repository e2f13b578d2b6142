/*
 * Holds report payloads for three seconds on the main looper, and each can be cancelled by ID
 * before it is sent. enqueue puts the payload in the map and posts a message that carries it.
 * Cancelling or delivering the payload removes its map entry, so the same ID can then be queued
 * again.
 */
package app.cache

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 用于延迟执行上报任务的缓存，任务在执行前可按 ID 取消。
 */
object PendingTaskCache: Handler.Callback {
    private val worker = Handler(Looper.getMainLooper(), this)

    private val pending: LinkedHashMap<String, ReportPayload> = LinkedHashMap()

    /**
     * 取消对应 ID 的待执行任务。
     */
    fun cancel(id: String) {
        pending.remove(id)?.let {
            // removeMessages matches the message object by identity, so the stored instance is
            // passed, and that is the one enqueue posted.
            worker.removeMessages(MSG_HANDEL, it)
        }
    }

    /**
     * 添加一个延迟任务，任务将在 3s 后执行；相同 ID 的任务已存在时忽略。
     */
    fun enqueue(item: ReportPayload) {
        if (pending.containsKey(item.id))
            return

        pending[item.id] = item

        val message = worker.obtainMessage(MSG_HANDEL, item)
        worker.sendMessageDelayed(message, 3_000L)
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_HANDEL -> {
                val item = msg.obj as? ReportPayload
                if (item != null) {
                    pending.remove(item.id)
                    ActionReporter.reportAction(item.function, item.params)
                }
            }
        }
        return true
    }

    private const val MSG_HANDEL = 1
}
