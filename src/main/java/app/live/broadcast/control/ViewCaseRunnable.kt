package app.live.broadcast.control

import j.k.h.e.o0.liveroom.CameraView

internal class ViewCaseRunnable(private val owner: ColumnPresenter) : Runnable {
    /**
     * The cast throws if the case under this key is not a CameraView.
     */
    override fun run() {
        (owner.caseProvider.getCase("Loong/ILiveVideoCase") as CameraView).resume()
    }
}
