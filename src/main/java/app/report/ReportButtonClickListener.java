/*
 * Click listener that pops the report fragment off the back stack when that is possible.
 */
package app.report;

import android.view.View;

import com.selmetix.lib.active.report.ReportFragment;

public final class ReportButtonClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public ReportButtonClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored, and the fragment must be non-null.
        fragment.popBackStackIfPossible();
    }
}
