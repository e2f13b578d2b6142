/*
 * Holds the shared state for polling media info on the main thread: the task to repost, the flag
 * that controls reposting, and the listeners that MediaInfoPollCallback notifies.
 */
package app.live.box

import android.os.Handler
import android.os.Looper
import com.selmetix.midavex.live.box.api.data.BoxMediaInfo

class MediaInfoPoller(val interval: Int) {
    val pollTask = MonitorStartRunnable(this)

    val handler = Handler(Looper.getMainLooper())

    var polling = false

    val listeners = mutableListOf<MediaInfoListener>()

    /**
     * Once polling is false, no further run is posted.
     */
    fun schedulePoll(delayMillis: Long) {
        if (polling) {
            handler.postDelayed(pollTask, delayMillis)
        }
    }

    interface MediaInfoListener {
        fun onMediaInfo(info: BoxMediaInfo)
    }
}
