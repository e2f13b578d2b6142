package app.report;

import com.selmetix.lib.active.report.ReportFragment;
import io.reactivex.functions.Action;

public final class ReportDismissRunnable implements Action {
    public final ReportFragment fragment;

    public ReportDismissRunnable(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override
    public final void run() {
        // Every run dismisses the fragment's loading indicator, with no state checked first.
        ReportFragment reportFragment = this.fragment;
        reportFragment.dismissLoading2();
    }
}
