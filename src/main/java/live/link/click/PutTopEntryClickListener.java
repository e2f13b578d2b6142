/*
 * Click handler for the put-top entry in the bottom link sheet. For a speaker whose sheet is
 * attached to an activity and whose presenter has room info, it opens the put-top dialog bound to
 * that room and records an action; in every case it then closes the sheet.
 */
package live.link.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.log2.CollectionUtils2;
import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.lib.pui.dialog.PutTopDialog;
import com.selmetix.midavex.live.room.link.BottomLinkSheet;

import kotlin.Pair;

import rtc.api.data.RoomInfo;

import app.cache.ActionReporter;

public final class PutTopEntryClickListener implements View.OnClickListener {
    public PutTopEntryClickListener(BottomLinkSheet sheet) {
        super();
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        BottomLinkSheet sheet = this.sheet;
        FragmentActivity activity = sheet.getActivity();
        // getActivity returns null once the sheet is detached, so the dialog is built only while
        // an activity exists to host it.
        if (activity != null && sheet.isSpeakerRole()) {
            LiveRoomView presenter = sheet.getPresenter();
            if (presenter != null) {
                RoomInfo roomInfo = presenter.getRoomInfo();
                if (roomInfo != null) {
                    int rtcRoomId = roomInfo.rtcRoomId;
                    PutTopDialog dialog = new PutTopDialog(activity);
                    dialog.setOnItemClickListener(new PutTopItemClickListener(activity, rtcRoomId));
                    dialog.show();
                    ActionReporter.saveAction("922603190219", CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-添加置顶")));
                }
            }
        }

        // Runs whether or not the dialog was shown, so the sheet closes at once even for
        // non-speakers or missing room info.
        sheet.dismissImmediately();
    }

    public final BottomLinkSheet sheet;
}
