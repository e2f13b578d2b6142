/*
 * Click handler that lets a speaker pin content: when the link view's room info marks the user as
 * a speaker, it opens the put-top dialog, routes the dialog's choices to PutTopItemClickListener
 * for that room, and records an analytics action.
 */
package live.link.click;

import android.content.Context;
import android.view.View;

import app.log2.CollectionUtils2;

import com.selmetix.lib.pui.dialog.PutTopDialog;
import com.selmetix.midavex.live.room.link.LiveLinkView;

import kotlin.Pair;

import rtc.api.data.RoomInfo;

import app.cache.ActionReporter;

public final class LiveLinkPutTopClickListener implements View.OnClickListener {
    public LiveLinkPutTopClickListener(LiveLinkView linkView) {
        super();
        this.linkView = linkView;
    }

    @Override
    public final void onClick(View view) {
        LiveLinkView linkView = this.linkView;
        RoomInfo roomInfo;
        // With no room info, or for a non-speaker role, the click is ignored and nothing is
        // recorded.
        if ((roomInfo = linkView.getLiveRoomInfo()) != null && roomInfo.isSpeakerRole) {
            Context context = linkView.getContext();
            int rtcRoomId = roomInfo.rtcRoomId;
            PutTopDialog dialog = new PutTopDialog(context);
            // The room id is captured now, so later choices in the dialog use the room that was
            // active at click time.
            dialog.setOnItemClickListener(new PutTopItemClickListener(context, rtcRoomId));
            dialog.show();
            ActionReporter.saveAction("922603190219", CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-添加置顶")));
        }

    }

    public final LiveLinkView linkView;
}
