/*
 * Pushes each list emitted by the observed LiveData into the activity's audit adapter through
 * setData, so the shown rows follow the latest observed list.
 */
package app.live.audit;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.audit.AuditListAdapter;
import com.selmetix.midavex.live.audit.LiveAuditListActivity;

import java.util.List;

public final class AuditListObserver implements Observer {
    public final LiveAuditListActivity activity;

    public AuditListObserver(LiveAuditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        List items = (List) t;
        activity.getAdapter().setData(items);
    }
}
