/*
 * Serves as the doOnSubscribe hook of the unsubscribe request, so the activity's loading indicator
 * appears as soon as the call is subscribed. The doFinally in the same chain hides it again.
 */
package live.column.subscribe;

import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the activity's loading indicator and ignores the value.
 */
public final class ShowLoadingConsumer implements Consumer {

    public final SubscribeListActivity activity;

    public ShowLoadingConsumer(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showLoading2();
    }
}
