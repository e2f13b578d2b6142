/*
 * When run, resumes the camera case that it fetches from the owner's room handle.
 */
package app.live.broadcast.control

import j.k.h.e.o0.liveroom.CameraView

internal class ViewCaseRunnable(private val owner: BottomControlView) : Runnable {
    override fun run() {
        (owner.roomHandle.getCase("Loong/ILiveVideoCase") as CameraView).resume()
    }
}
