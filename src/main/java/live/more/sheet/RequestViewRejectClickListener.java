/*
 * Reject button handler of the contact request view: it hides the view and records an analytics
 * action for the refusal.
 */
package live.more.sheet;

import android.view.View;
import android.widget.FrameLayout;

import app.log2.CollectionUtils2;

import com.selmetix.midavex.live.room.ui.ContactRequestView;

import kotlin.Pair;

import app.cache.ActionReporter;

public final class RequestViewRejectClickListener implements View.OnClickListener {
    public RequestViewRejectClickListener(ContactRequestView requestView) {
        super();
        this.requestView = requestView;
    }

    @Override
    public final void onClick(View view) {
        // The field can be read as a FrameLayout because ContactRequestView is a FrameLayout
        // subtype.
        FrameLayout requestView = this.requestView;
        // The view is hidden and gives up its layout space; no request is sent on reject.
        requestView.setVisibility(View.GONE);
        String eventId = "922603190169";
        // The action is saved after the view is hidden, once for each click on the button.
        ActionReporter.saveAction(eventId, CollectionUtils2.mapOf(new Pair<String, String>("Page", "路演-观众-拒绝授权个人信息")));
    }

    public final ContactRequestView requestView;
}
