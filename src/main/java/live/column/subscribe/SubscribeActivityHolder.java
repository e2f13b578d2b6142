/*
 * SubscribeItemListener that only carries the activity; SubscribeItemClickListener casts the
 * adapter's itemListener to this type to reach it.
 */
package live.column.subscribe;

import com.selmetix.midavex.live.column.subscribe.SubscribeListActivity;

public final class SubscribeActivityHolder implements SubscribeAdapter.SubscribeItemListener {

    public final SubscribeListActivity activity;

    public SubscribeActivityHolder(SubscribeListActivity activity) {
        this.activity = activity;
    }
}
