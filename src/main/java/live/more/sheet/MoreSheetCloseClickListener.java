/*
 * Close button handler for the more sheet: when the sheet has a room view handle, it passes that
 * handle a fixed event id through setNickname and resets its state, then dismisses the sheet.
 */
package live.more.sheet;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

public final class MoreSheetCloseClickListener implements View.OnClickListener {
    public MoreSheetCloseClickListener(LiveMoreVerticalSheet moreSheet) {
        super();
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onClick(View view) {
        LiveMoreVerticalSheet moreSheet = this.moreSheet;
        String eventId = "922603190398";
        LiveRoomView handleProvider;
        if ((handleProvider = moreSheet.getHandle()) != null) {
            LiveRoomView roomView = handleProvider;
            roomView.setNickname(eventId);
            roomView.resetState();
        }

        // The sheet is dismissed even when no handle is present.
        moreSheet.dismiss();
    }

    public final LiveMoreVerticalSheet moreSheet;
}
