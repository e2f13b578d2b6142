/*
 * UnsubscribeListener that only carries the activity; SubscribeButtonClickListener casts to this
 * type to reach it.
 */
package live.column.subscribe;

import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

public final class UnsubscribeActivityHolder implements SubscribeAdapter.UnsubscribeListener {

    public final SubscribeListActivity activity;

    public UnsubscribeActivityHolder(SubscribeListActivity activity) {
        this.activity = activity;
    }
}
