/*
 * Closes the more sheet at once and opens a LiveShareImageSheet on the host activity, then calls
 * setNickname on the room view with a fixed code.
 */
package live.more.sheet;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;
import com.selmetix.midavex.live.room.ui.LiveShareImageSheet;

import j.k.h.e.o0.liveroom.LiveRoomView;

// Handles share image clicks in LiveMoreVerticalSheet
    public final class ShareImageClickListener implements View.OnClickListener {
        public final LiveMoreVerticalSheet sheet;

        public ShareImageClickListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            sheet.dismissImmediately();
            FragmentActivity activity = sheet.getActivity();
            // If the sheet is no longer attached, getActivity is null and no image sheet is shown,
            // but the nickname call below still runs.
            if (activity != null) {
                FragmentManager fm = activity.getSupportFragmentManager();
                if (fm != null) {
                    new LiveShareImageSheet().show(fm);
                }
            }
            LiveRoomView roomView = (LiveRoomView) sheet.getHandle();
            if (roomView != null) {
                roomView.setNickname("922603190605");
            }
        }
    }
