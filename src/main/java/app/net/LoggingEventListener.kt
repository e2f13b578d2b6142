/*
 * Logs each OkHttp call lifecycle event, keyed by the request URL, whenever LogLevelHolder.level
 * is HEADERS or higher. callStart opens a LogBatch for the URL and may schedule its timeout task.
 * Later events pass the same URL and an event label to LogManager.logChain, except callEnd, which
 * goes through LogManager.log. Every callback checks the level before logging, so a level change
 * takes effect on the next event, even partway through a call.
 */
package app.net

import app.log.cache.CreateRecordTask
import app.log.cache.LogBatch
import app.log.cache.LogManager
import app.log2.CollectionUtils2
import app.store.TaskExecutor
import app.util.AppUtils2
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * 网络请求各阶段事件监听，日志级别不低于 HEADERS 时记录日志
 */
class LoggingEventListener : EventListener() {

    /**
     * HttpLoggingInterceptor.Level is an enum ordered NONE, BASIC, HEADERS, BODY, and >= compares
     * ordinal position: HEADERS and BODY log, NONE and BASIC do not.
     */
    fun isLoggable(): Boolean {
        return LogLevelHolder.level >= HttpLoggingInterceptor.Level.HEADERS
    }

    override fun callEnd(call: Call) {
        if (!isLoggable()) {
            return
        }
        // Unlike every other event, the end of the call goes through LogManager.log rather than
        // logChain.
        LogManager.log(AppUtils2.requestUrl(call), "callEnd")
    }

    override fun callFailed(call: Call, ioe: IOException) {
        if (!isLoggable()) {
            return
        }
        // The failure's full stack trace is embedded in the message text.
        LogManager.logChain(AppUtils2.requestUrl(call), "callFailed ioe=${CollectionUtils2.getStackTraceString(ioe)}")
    }

    override fun callStart(call: Call) {
        if (!isLoggable()) {
            return
        }
        // 以请求 url 为 key 新建一组日志记录
        val batch = LogBatch(call.request().url.toString(), LogManager.printItems)
        // The batch is written under the file name OKHttp with level 1 and a 6000 ms timeout; that
        // timeout is used below only when autoFinish is set.
        batch.fileName = "OKHttp"
        batch.level = 1
        batch.timeoutMillis = 6000L
        val values = arrayOf(" >>>>>")
        // The record is created on TaskExecutor rather than on the network thread; the timestamp
        // is taken here, so it is the event time and not the time the task runs.
        TaskExecutor.execute(CreateRecordTask(batch, "callStart", System.currentTimeMillis(), values))
        // With autoFinish, the batch's timeoutTask is posted to run timeoutMillis (6000 ms here)
        // after the call starts, however long the call itself takes.
        if (batch.autoFinish) {
            TaskExecutor.postDelayed(batch.timeoutTask, batch.timeoutMillis)
        }
    }

    override fun canceled(call: Call) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "canceled")
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        if (!isLoggable()) {
            return
        }
        // Includes the socket address and proxy the connection attempt used.
        LogManager.logChain(AppUtils2.requestUrl(call), "connectEnd address=$inetSocketAddress proxy=$proxy")
    }

    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException,
    ) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "connectFailed address=$inetSocketAddress proxy=$proxy")
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "connectStart address=$inetSocketAddress proxy=$proxy")
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        if (!isLoggable()) {
            return
        }
        // The connection's socket is printed so the acquire and release entries can be matched up.
        LogManager.logChain(AppUtils2.requestUrl(call), "connectionAcquired ${connection.socket()}")
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "connectionReleased ${connection.socket()}")
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        if (!isLoggable()) {
            return
        }
        val url = AppUtils2.requestUrl(call)
        // The address list is turned into an array so contentDeepToString renders every resolved
        // address inside one bracketed, comma-separated list.
        LogManager.logChain(url, "dnsEnd ${inetAddressList.toTypedArray().contentDeepToString()}")
    }

    override fun dnsStart(call: Call, domainName: String) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "dnsStart")
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        if (!isLoggable()) {
            return
        }
        // The byte count is passed as a separate value, not folded into the label.
        LogManager.logChain(AppUtils2.requestUrl(call), "requestBodyEnd", "byteCount=$byteCount")
    }

    override fun requestBodyStart(call: Call) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "requestBodyStart")
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "requestFailed ioe=${CollectionUtils2.getStackTraceString(ioe)}")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "requestHeadersEnd")
    }

    override fun requestHeadersStart(call: Call) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "requestHeadersStart")
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "responseBodyEnd", "byteCount=$byteCount")
    }

    override fun responseBodyStart(call: Call) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "responseBodyStart")
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "responseFailed ioe=${CollectionUtils2.getStackTraceString(ioe)}")
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "responseHeadersEnd")
    }

    override fun responseHeadersStart(call: Call) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "responseHeadersStart")
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        // super runs before the level check, so it is called even when logging is off; the base
        // EventListener methods do nothing.
        super.secureConnectEnd(call, handshake)
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "secureConnectEnd")
    }

    override fun secureConnectStart(call: Call) {
        if (!isLoggable()) {
            return
        }
        LogManager.logChain(AppUtils2.requestUrl(call), "secureConnectStart")
    }
}
