/*
 * Closes the scan authorization screen by finishing the held activity when a view is clicked; no
 * result or callback is produced.
 */
package app.scan.auth;

import android.view.View;

import com.selmetix.lib.active.scan.ScanAuthActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanAuthCloseListener implements View.OnClickListener {
    public final ScanAuthActivity activity;

    public ScanAuthCloseListener(ScanAuthActivity scanAuthActivity) {
        this.activity = scanAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "");
        activity.finish();
    }
}
