package live.column.subscribe;

import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

import io.reactivex.functions.Consumer;

public final class UnsubscribeLoadingConsumer implements Consumer {

    public final SubscribeListActivity activity;

    public UnsubscribeLoadingConsumer(SubscribeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showLoading2();
    }
}
