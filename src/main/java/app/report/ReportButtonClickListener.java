package app.report;

import android.view.View;

import com.selmetix.lib.active.report.ReportFragment;

public final class ReportButtonClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public ReportButtonClickListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportFragment reportFragment = this.fragment;
        // Any click pops the fragment's back stack when popping is possible.
        reportFragment.popBackStackIfPossible();
    }
}
