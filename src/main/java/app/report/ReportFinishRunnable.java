/*
 * RxJava action that hides the report fragment's loading indicator, doing exactly what
 * ReportDismissRunnable does.
 */
package app.report;

import com.selmetix.lib.active.report.ReportFragment;
import io.reactivex.functions.Action;

public final class ReportFinishRunnable implements Action {
    public final ReportFragment fragment;

    public ReportFinishRunnable(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.dismissLoading2();
    }
}
