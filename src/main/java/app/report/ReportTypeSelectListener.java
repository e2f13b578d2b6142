/*
 * Maps the checked radio button of the report form to a reasonType from 0 to 4 on the fragment,
 * one value per button rb_0 to rb_4.
 */
package app.report;

import android.widget.RadioGroup;

import com.selmetix.lib.active.report.ReportFragment;

import app.res.common.ViewIds;

public final class ReportTypeSelectListener implements RadioGroup.OnCheckedChangeListener {
    public final ReportFragment fragment;

    public ReportTypeSelectListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int check) {
        // For example, checking rb_2 sets reasonType to 2. An id matching none of the five
        // buttons, such as -1 when the group is cleared, leaves the previous reasonType unchanged.
        if (check == ViewIds.rb_0) {
            fragment.reasonType = 0;
        } else if (check == ViewIds.rb_1) {
            fragment.reasonType = 1;
        } else if (check == ViewIds.rb_2) {
            fragment.reasonType = 2;
        } else if (check == ViewIds.rb_3) {
            fragment.reasonType = 3;
        } else if (check == ViewIds.rb_4) {
            fragment.reasonType = 4;
        }
    }
}
