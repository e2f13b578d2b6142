package app.report;

import android.widget.RadioGroup;

import com.selmetix.lib.active.report.ReportFragment;

import app.res.common.ViewIds;

public final class ReportTypeSelectListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportFragment fragment;

    public ReportTypeSelectListener(ReportFragment reportFragment) {
        this.fragment = reportFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int check) {
        ReportFragment reportFragment = this.fragment;
        // Maps the checked button to reasonType 0 to 4; any other id, including a cleared group,
        // keeps the previous reasonType.
        if (check == ViewIds.rb_0) {
            reportFragment.reasonType = 0;
        } else if (check == ViewIds.rb_1) {
            reportFragment.reasonType = 1;
        } else if (check == ViewIds.rb_2) {
            reportFragment.reasonType = 2;
        } else if (check == ViewIds.rb_3) {
            reportFragment.reasonType = 3;
        } else if (check == ViewIds.rb_4) {
            reportFragment.reasonType = 4;
        }
    }
}
