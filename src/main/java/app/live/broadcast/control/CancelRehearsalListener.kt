/*
 * Fetches the "IRoomCase" case from roomHandle, casts it to MemberView, calls
 * loadMemberState(null), then saves an ActionReporter event.
 */
package app.live.broadcast.control

import android.view.View
import app.cache.ActionReporter
import j.k.h.e.o0.liveroom.MemberView
import app.log2.CollectionUtils2
import kotlin.Pair

class CancelRehearsalListener(val bottomControlView: BottomControlView): View.OnClickListener{
    override fun onClick(view: View?) {
        (bottomControlView.roomHandle.getCase("IRoomCase") as MemberView).loadMemberState(null)
        ActionReporter.saveAction("922603190110", CollectionUtils2.mapOf(Pair("Page",
            "路演未开始-主播-取消路演")))
    }
}
