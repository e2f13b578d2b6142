/*
 * Handles the unsubscribe response. On each emitted value it toasts a confirmation, removes the
 * column from the activity's list and posts a type 6 WebMessage on the default MessageChannel.
 * Errors go straight to ErrorSubscriber's handling.
 */
package live.column.subscribe;

import app.base.thread.ErrorSubscriber;
import app.live.nav.StringResources;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

public class SubscribeCancelObserver extends ErrorSubscriber {
    public final SubscribeListActivity activity;
    public final int pclColumnId;

    public SubscribeCancelObserver(SubscribeListActivity activity, int pclColumnId) {
        this.activity = activity;
        this.pclColumnId = pclColumnId;
    }

    @Override
    public void onError(Throwable e) {
        // Only delegates to the base class, so a failed call leaves the row in the list.
        super.onError(e);
    }

    @Override
    public void onNext(Object o) {
        PUIToast.showShortToast(activity, activity.getString(StringResources.toast_cancel_subscribe));
        activity.removeColumn(pclColumnId);

        // Posted after the local removal, so the list is already updated when the message goes
        // out.
        final WebMessage message = new WebMessage();
        message.setMessageType(6);
        MessageChannel.getDefault().post(message);
    }
}
