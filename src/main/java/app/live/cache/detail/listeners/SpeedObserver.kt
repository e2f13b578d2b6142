/*
 * Observer that applies a selected SpeedOption to the fullscreen activity's player and speed
 * label, ignoring null values.
 */
package app.live.cache.detail.listeners

import androidx.lifecycle.Observer
import app.live.room.view.SpeedOption
import com.selmetix.midavex.live.cache.detail.LiveCachePlayFullscreenActivity

class SpeedObserver<T : Any?>(private val activity: LiveCachePlayFullscreenActivity) :
    Observer<T?> {
    override fun onChanged(t: T?) {
        // This is a checked cast, so any non-null value that is not a SpeedOption throws
        // ClassCastException.
        val option = t as SpeedOption?
        if (option != null) {
            // If playerView is null the speed change is skipped, but the label below is still
            // updated.
            activity.playerView?.setSpeed(option.speed)
            activity.updateSpeedLabel(option)
        }
    }
}
