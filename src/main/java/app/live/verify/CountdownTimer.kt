/*
 * Wraps Android's CountDownTimer and forwards each tick and the finish to the optional listener.
 * With no listener set, both callbacks do nothing.
 */
package app.live.verify

import android.os.CountDownTimer

class CountdownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    interface TickListener {
        fun onTick(millisUntilFinished: Long)
        fun onFinish()
    }

    var listener: TickListener? = null

    override fun onTick(millisUntilFinished: Long) {
        listener?.onTick(millisUntilFinished)
    }

    override fun onFinish() {
        listener?.onFinish()
    }
}
