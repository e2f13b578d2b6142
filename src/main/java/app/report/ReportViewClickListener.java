/*
 * Click listener that submits the report using the root view captured at construction, not the
 * view that was clicked.
 */
package app.report;

import android.view.View;

import com.selmetix.lib.active.report.ReportFragment;

import app.calendar.ActionThrottle;

public final class ReportViewClickListener implements View.OnClickListener {
    public final ReportFragment fragment;
    public final View rootView;

    public ReportViewClickListener(ReportFragment fragment, View view) {
        this.fragment = fragment;
        this.rootView = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Clicks that ActionThrottle reports as a double click are ignored.
        if (!ActionThrottle.isDoubleClick()) {
            // Any exception from submitReport is printed and swallowed, so it does not propagate
            // out of the click handler.
            try {
                fragment.submitReport(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
