/*
 * Shows the scan auth screen's loading indicator when the auth report request is subscribed.
 * ScanAuthCompleteAction hides it again from doFinally, so the two act as a pair around each
 * request.
 */
package app.scan.auth;

import com.selmetix.lib.active.scan.ScanAuthActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ScanAuthAcceptAction implements Consumer {
    public final ScanAuthActivity activity;

    public ScanAuthAcceptAction(ScanAuthActivity scanAuthActivity) {
        this.activity = scanAuthActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The Disposable is cast but never read, so every subscription has the same effect.
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(activity, "");
        activity.showLoading2();
    }
}
