/*
 * Applies each emitted SpeedOption to the fullscreen player and its speed label, and ignores null
 * values.
 */
package amtg.player

import androidx.lifecycle.Observer
import com.selmetix.midavex.live.amtg.fullscreen.AMTGVideoFullScreenActivity
import app.live.room.view.SpeedOption

class FullScreenSpeedObserver<T> (private val activity: AMTGVideoFullScreenActivity):
    Observer<T> {
    override fun onChanged(o: T) {
        (o as SpeedOption?)?.let {
            activity.playerView?.setSpeed(it.speed)
            activity.updateSpeedText(it)
        }
    }
}
