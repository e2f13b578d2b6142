/*
 * Coordinates starting and stopping a foreground service. A stop that comes while a start is
 * marked in progress is deferred until onServiceDestroy, which then calls stopSelf. All methods
 * are synchronized on this instance.
 */
package app.service

import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class ForegroundServiceController(serviceClass: Class<out Service>) {
    private var started = false
    private var stopPending = false

    @Synchronized
    fun onServiceDestroy(service: Service) {

        started = false
        if (stopPending) {
            stopPending = false
            service.stopSelf()
        }
    }

    @Synchronized
    fun startForeground(context: Context, intent: Intent) {
        started = true
        stopPending = false
        // Exceptions from the start call are ignored; started stays true either way.
        try {
            ContextCompat.startForegroundService(context, intent)
        } catch (ignored: Exception) {
        }
    }

    @Synchronized
    fun stop(context: Context, intent: Intent) {
        if (started) {
            // a start is still in progress: stop once onServiceDestroy is called
            stopPending = true

        } else {
            // With no start in progress, the service is stopped directly.
            context.stopService(intent)
        }
    }
}
