/*
 * After a failed login, opens a second socket to the given server and installs it as the router's
 * clientSocket, which trySend then writes requests to. A daemon thread reads reply frames and
 * files them in the router's responseCache by serial number. When reading fails, the link removes
 * itself from the router and closes its socket.
 */
package app.login.keepalive

import app.sky.session.keepalive.packet.DetectionReport
import app.sky.session.keepalive.packet.DocSharingStopAction
import com.selmetix.init.config.SkyServerBlock
import com.selmetix.sky.api.data.SkyMessage
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Run after a failed login: opens the temporary link to the current server (in SkyClient's
 * frames), whose replies go to the router's response cache; the link is dropped when it closes.
 */
class SessionMultiPinger(private val router: PingScheduler, private val server: SkyServerBlock?) : Runnable {
    override fun run() {
        if (server == null || router.clientSocket != null) return
        try {
            val socket = Socket()
            // The connect waits at most 5000 ms; on failure the router is left without a link.
            socket.connect(InetSocketAddress(server.ip, server.port), 5000)
            val link = TempLink(socket)
            // The link is set before the reader starts, so the reader's identity check at shutdown
            // sees this link.
            router.clientSocket = link
            Thread({ link.read() }, "SessionMultiPinger").apply { isDaemon = true }.start()
        } catch (e: IOException) {
            router.clientSocket = null
        }
    }

    private inner class TempLink(private val socket: Socket) : ClientSocket {
        private val out = DataOutputStream(socket.getOutputStream())

        @Synchronized
        override fun trySend(request: DocSharingStopAction): Boolean = try {
            val message = request.message
            val body = message.bodyBytes ?: ByteArray(0)
            out.writeInt(12 + body.size)
            out.writeInt(message.header.command)
            out.writeInt(message.header.serialNum)
            out.writeInt(message.header.cmdVersion)
            out.write(body)
            out.flush()
            true
        } catch (e: IOException) {
            false
        }

        /**
         * This link never answers synchronously; callers always get null.
         */
        override fun sendForResult(request: DocSharingStopAction): DetectionReport? = null

        fun read() {
            try {
                val input = DataInputStream(socket.getInputStream())
                while (true) {
                    val length = input.readInt()
                    val reply = SkyMessage(input.readInt(), input.readInt(), null)
                    reply.header.cmdVersion = input.readInt()
                    // The body is the length minus the 12 header bytes. A peer closing the stream
                    // raises EOFException, which ends the loop.
                    val body = ByteArray(length - 12)
                    input.readFully(body)
                    reply.unSerialize(body, body.size)
                    // ResponseCache.put drops replies whose serial no request expects.
                    router.responseCache.put(reply.header.serialNum, reply)
                }
            } catch (e: IOException) {
                // The router is cleared only if it still holds this link, so a newer link is kept.
                if (router.clientSocket === this) router.clientSocket = null
                try { socket.close() } catch (ignored: IOException) {}
            }
        }
    }
}
