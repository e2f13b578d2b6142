/*
 * Handles the confirm button of the exit dialog built by LiveRoomHelper.showExitDialog by
 * refreshing the room's member case and reporting an exit action.
 */
package j.k.h.e.o0.liveroom;

import android.content.DialogInterface;

import app.lifecycle.PlayerLifecycleListener;
import app.cache.ActionReporter;

import java.util.HashMap;

public final class ExitRoomClickListener implements DialogInterface.OnClickListener {

    public final LiveRoomView liveRoomView;

    public ExitRoomClickListener(LiveRoomView liveRoomView) {
        this.liveRoomView = liveRoomView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // If no case is registered under "IRoomCase", or the case is not a MemberView, the click
        // does nothing and nothing is reported.
        PlayerLifecycleListener aCase = this.liveRoomView.getCase("IRoomCase");
        if (aCase instanceof MemberView) {
            ((MemberView) aCase).refresh();
            HashMap hashMap = new HashMap();
            hashMap.put("Page", "路演-主播-退出路演");
            ActionReporter.reportAction("922603190122", hashMap);
        }
    }
}
