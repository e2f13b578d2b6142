/*
 * Writes log text to files. writeFile appends text to a file while external storage is mounted and
 * adds its elapsed time to totalCostMillis. flushChain joins the entries of a chain under one
 * header and writes them in a single append. postLog queues a LogWriteTask on a given Handler.
 * flushStats reports the time in totalCostMillis and resets both counters once writtenCount
 * exceeds 2000. The chains map holds cached chains by key.
 */
package app.log.file

import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import app.log2.CollectionUtils2
import app.store.DateFormats
import app.util.AppUtils2
import com.selmetix.log.log2.WLog2
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Date

/**
 *  功能: 将要打印的日志输出到本地文件
 */
object LogWriter
{
    /** 日志写入计数 */
    @JvmField
    var writtenCount: Int = 0

    /** 缓存的日志链 */
    @JvmField
    val chains: HashMap<String, LogChainHead> = HashMap()

    /** IO写入耗时统计 */
    @JvmField
    var totalCostMillis: Long = 0

    /**
     * 写入文件
     *
     * @param strDirectory 写入的日志文件所在的目录
     * @param strFilePath 写入的日志文件名
     * @param strContent 日志文件内容
     */
    @JvmStatic
    fun writeFile(strDirectory: File?, strFilePath: String?, strContent: String?) {
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the measured
        // cost.
        val current = SystemClock.elapsedRealtime()
        try {
            // When storage is not mounted nothing is written, but the elapsed time is still added
            // to totalCostMillis.
            if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {

                // 判断文件储存空间是否正常 + 文件路径的合法性
                if (strDirectory == null || TextUtils.isEmpty(strFilePath) || TextUtils.isEmpty(strContent)) {
                    return
                }

                // 获取要存储的当前文件
                val file = File(strDirectory, strFilePath)
                if (!strDirectory.exists()) {
                    strDirectory.mkdirs()
                }

                if (!file.exists()) {
                    file.createNewFile()
                }
                // The file is opened in append mode, and use closes the writer even if write
                // throws.
                OutputStreamWriter(FileOutputStream(file, true)).use { writer ->
                    writer.write(strContent)
                }
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
        totalCostMillis += (SystemClock.elapsedRealtime() - current)
    }

    /**
     * 统计日志
     */
    @JvmStatic
    fun flushStats() {
        // Nothing is reported or reset until the count passes 2000. Then the cost is logged and
        // both counters go back to zero.
        if (writtenCount > 2000) {
            val cost = totalCostMillis
            totalCostMillis = 0

            writtenCount = 0
            CollectionUtils2.log((if (WLog2.ENABLE_OPTIMIZE_LOG)
                "优化"
            else
                "未优化") + ",写入2000条数据, IO 总耗时：" + cost)
        }
    }

    /**
     * 写入一条日志链.
     * @param chain 日志链对象
     */
    @JvmStatic
    fun flushChain(chain: LogChainHead) {
        var node: LogNode = chain.head
        val list = ArrayList<LogFileEntry>()
        list.add(node.entry)

        // Collection stops at a null next or once i reaches length. For example, length 3 over
        // four linked nodes takes three entries.
        var length= chain.length

        // 拿到日志链条目
        var i = 1
        do {
            node = node.next ?: break
            i++
            list.add(node.entry)
        } while (i < length)

        // 写入
        if (list.size > 0) {
            val buff = StringBuilder()
            buff.append(AppUtils2.newBuilderWith("[记录节点] 日志行数=").append(list.size).append(" 时间=")
                    .append(DateFormats.getInstance().getFormat("[HH:mm:ss.SSS]").format(Date())).toString())

            buff.append('\n')

            // Every entry goes to the directory and file name of the last entry in the list, and
            // the header counts list.size lines.
            var firstEntry: LogFileEntry? = list[0]
            for (logEntry in list) {
                firstEntry = logEntry
                buff.append(logEntry.appendString)
            }

            // 批量写入
            if (null != firstEntry) {
                LogWriter.writeFile(firstEntry.dir, firstEntry.fileName, buff.toString())
            }
        }
    }

    /**
     * 将日志写入到本地文件中.
     */
    @JvmStatic
    fun postLog(handler: Handler, saveFileName: String,
                thisLevel: WLog2.LogLevel, logMessage: String,
                times: Long, isPrinted: Boolean) {
        // The task runs on the thread of the handler, so file IO happens there rather than on the
        // caller's thread. The handler is also passed to the task.
        handler.post(LogWriteTask(saveFileName, thisLevel, logMessage, times, isPrinted, handler))
    }

}
