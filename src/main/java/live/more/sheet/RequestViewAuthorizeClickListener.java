/*
 * Accept button handler of the contact request view: it records an analytics action, then, when
 * the view has room info, sets the room's isAuthorize flag to true through
 * CollectionUtils2.updateFlag, with a callback bound to the same view.
 */
package live.more.sheet;

import android.view.View;

import app.log2.CollectionUtils2;

import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.ui.ContactRequestView;

import kotlin.Pair;

import app.cache.ActionReporter;

public final class RequestViewAuthorizeClickListener implements View.OnClickListener {
    public RequestViewAuthorizeClickListener(ContactRequestView requestView) {
        super();
        this.requestView = requestView;
    }

    @Override
    public final void onClick(View view) {
        ContactRequestView requestView = this.requestView;
        // The action is recorded even when room info is missing and no flag is updated.
        ActionReporter.saveAction("922603190168", CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-观众-同意授权个人信息")));
        if (requestView.getRoomInfo() != null) {
            String key = "isAuthorize";
            CollectionUtils2.updateFlag((LiveRoomInfo) requestView.getRoomInfo(), key, true, new ContactRequestCallback(requestView));
        }

    }

    public final ContactRequestView requestView;
}
