/*
 * On tap, finishes the room through the sheet's room view and then calls setNickname on it with a
 * fixed code.
 */
package live.more.sheet;

import android.view.View;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import j.k.h.e.o0.liveroom.LiveRoomView;

// Handles report clicks in LiveMoreVerticalSheet
    public final class ReportClickListener implements View.OnClickListener {
        public final LiveMoreVerticalSheet sheet;

        public ReportClickListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            LiveRoomView roomView = (LiveRoomView) sheet.getHandle();
            if (roomView != null) {
                roomView.finishRoom();
            }
            // The handle is read again after finishRoom rather than reusing roomView, so each step
            // is null-checked on its own; when the handle is null both steps are skipped.
            LiveRoomView rv2 = (LiveRoomView) sheet.getHandle();
            if (rv2 != null) {
                rv2.setNickname("922603190561");
            }
        }
    }
