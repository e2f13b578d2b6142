/*
 * Copies the live room's share link to the clipboard when its item in the more sheet is tapped. It
 * then calls setNickname on the sheet's room view with a fixed code, shows a copy-success toast
 * and closes the sheet.
 */
package live.more.sheet;

import android.view.View;

import com.blankj.utilcode.util.ClipboardUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import live.R;
import j.k.h.e.o0.liveroom.LiveRoomView;

// Handles copy link clicks in LiveMoreVerticalSheet
    public final class CopyLinkClickListener implements View.OnClickListener {
        public final LiveMoreVerticalSheet sheet;

        public CopyLinkClickListener(LiveMoreVerticalSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            LiveRoomInfo roomInfo = sheet.getLiveRoomViewModel().roomInfo.getValue();
            // With no room info or no share URL nothing is copied, yet the nickname call, the
            // success toast and the dismiss still run.
            if (roomInfo != null && roomInfo.shareUrl != null) {
                ClipboardUtils.copyText(roomInfo.shareUrl);
            }
            LiveRoomView roomView = (LiveRoomView) sheet.getHandle();
            if (roomView != null) {
                roomView.setNickname("922603190606");
            }
            PUIToast.showShortToast(R.string.lib_common_copy_success);
            sheet.dismiss();
        }
    }
