/*
 * Hides the scan auth screen's loading indicator from doFinally on the auth report request,
 * matching the show done in ScanAuthAcceptAction when the request was subscribed.
 */
package app.scan.auth;

import com.selmetix.lib.active.scan.ScanAuthActivity;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class ScanAuthCompleteAction implements Action {
    public final ScanAuthActivity activity;

    public ScanAuthCompleteAction(ScanAuthActivity scanAuthActivity) {
        this.activity = scanAuthActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "");
        activity.dismissLoading2();
    }
}
