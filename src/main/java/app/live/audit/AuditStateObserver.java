/*
 * Drives the activity's loading indicator from an observed loading flag.
 */
package app.live.audit;

import androidx.lifecycle.Observer;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.live.audit.LiveAuditListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AuditStateObserver implements Observer {
    public final LiveAuditListActivity activity;

    public AuditStateObserver(LiveAuditListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        // Only Boolean.TRUE counts as loading; false and null both dismiss the indicator.
        boolean loading = Intrinsics.areEqual(t, true);
        if (loading) {
            activity.showLoading2();
        } else {
            activity.dismissLoading2();
        }
    }
}
