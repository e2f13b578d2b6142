/*
 * Routes a click on the bound view to the beauty settings activity's back-press handling, so the
 * button acts like pressing back.
 */
package beauty.setting;

import android.view.View;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

public final class BeautyBackClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public BeautyBackClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
