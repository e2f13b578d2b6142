/*
 * Waits for the local user's first video frame, with a Timer for a timeout. Whichever happens
 * first removes the listener, cancels the timer and reports a result: true for a frame, false for
 * a timeout. Nothing here schedules timeoutTask, so it runs only if scheduled on timer.
 */
package app.meeting.timer

import app.im.tim.MeetingListener
import app.im.tim.MeetingRoom
import java.util.Timer
import java.util.TimerTask

class VideoFrameTimeoutMonitor(
    private val callback: Callback
) : MeetingListener() {

    @JvmField val timer = Timer()
    @JvmField val timeoutTask: TimerTask = object : TimerTask() {
        override fun run() {
            MeetingRoom.removeListener(this@VideoFrameTimeoutMonitor)
            this@VideoFrameTimeoutMonitor.timer.cancel()
            callback.onResult(false)
        }
    }

    override fun onFirstVideoFrame(remoteUserId: String?, streamType: Int, width: Int, height: Int) {
        // A null or empty remoteUserId counts as the local user. Any other id must equal the
        // room's own userId as a string, so own id 42 with remote "43" returns here.
        if (!remoteUserId.isNullOrEmpty() && MeetingRoom.getInstance()
                .roomInfo?.userId?.toString() != remoteUserId
        ) {
            // not me
            return
        }

        MeetingRoom.removeListener(this)
        // Cancelling stops a pending timeout from reporting false after true.
        timer.cancel()

        callback.onResult(true)
    }


    interface Callback {
        fun onResult(hasVideo: Boolean)
    }
}
