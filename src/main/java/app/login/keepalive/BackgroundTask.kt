package app.login.keepalive

import com.selmetix.sky.SkyProcessor

/** Runs a while after the app went to the background with no background keep-alive: closes the Sky link. */
class BackgroundTask(private val manager: ReconnectManager) : Runnable {
    override fun run() {
        if (manager.keepAliveCount <= 0) {
            SkyProcessor.getInstance().releasePlugins()
        }
    }
}
