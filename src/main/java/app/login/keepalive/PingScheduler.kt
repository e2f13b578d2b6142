package app.login.keepalive

import app.sky.session.keepalive.packet.DocSharingStopAction
import com.selmetix.sky.SkyProcessor
import com.selmetix.sky.api.data.SkyMessage
import com.selmetix.sky.api.data.SkyRequestMessage
import j.k.k.zip.SkyPacket

/**
 * The Sky session's heartbeat, and the temporary link (opened by SessionMultiPinger after a failed
 * login) that carries the login library's requests while the session is down.
 */
class PingScheduler(@JvmField val processor: SkyProcessor) {
    @JvmField @Volatile var clientSocket: ClientSocket? = null
    @JvmField val responseCache = ResponseCache()
    private var serials = 0
    private val heartbeat = Runnable { beat() }

    /** 0 while the temporary link is up, -1 otherwise. */
    fun getStatus(): Int = if (clientSocket == null) -1 else 0

    /** Frames a request for the temporary link; with needAck its reply is awaited in responseCache. */
    @Synchronized
    fun createRequest(packet: SkyPacket, needAck: Boolean): DocSharingStopAction {
        val message = SkyRequestMessage((packet.appClass shl 20) + packet.commandId, packet.commandId, packet.body, packet.skylog)
        message.header.serialNum = ++serials
        if (needAck) responseCache.expect(serials)
        return DocSharingStopAction(message)
    }

    /** Sends a heartbeat after delayMillis, and every delayMillis after it while the session answers. */
    fun schedule(delayMillis: Long) {
        val handler = processor.handler
        handler.removeCallbacks(heartbeat)
        interval = delayMillis
        handler.postDelayed(heartbeat, delayMillis)
    }

    private var interval = 0L

    /** A heartbeat without an answer closes the link, so the reconnect takes over. */
    private fun beat() {
        val client = processor.session ?: return
        if (!client.isConnected) return
        val reply = client.request(SkyRequestMessage((1005 shl 20) + HEARTBEAT, HEARTBEAT, ByteArray(0), null), 5000, false)
        if (reply == null) {
            client.socket?.close()
        } else {
            processor.handler.postDelayed(heartbeat, interval)
        }
    }

    /** Replies of the temporary link by serial number, for the requests that wait for them. */
    class ResponseCache {
        private val replies = HashMap<Int, SkyMessage?>()

        @Synchronized fun expect(serial: Int) { replies[serial] = null }

        @Synchronized fun contains(serial: Int): Boolean = replies.containsKey(serial)

        @Synchronized fun remove(serial: Int) { replies.remove(serial) }

        @Synchronized fun put(serial: Int, reply: SkyMessage) {
            if (replies.containsKey(serial)) {
                replies[serial] = reply
                (this as Object).notifyAll()
            }
        }

        /** The reply, or null when none came within timeout ms; the entry is gone afterwards. */
        @Synchronized fun waitFor(serial: Int, timeout: Int): Any? {
            val end = System.currentTimeMillis() + timeout
            while (replies[serial] == null && replies.containsKey(serial)) {
                val left = end - System.currentTimeMillis()
                if (left <= 0) break
                (this as Object).wait(left)
            }
            return replies.remove(serial)
        }
    }

    companion object {
        const val HEARTBEAT = 1
    }
}
