/*
 * Forwards each non-null integer from the observed value to the activity's beauty mode setter and
 * ignores null emissions.
 */
package beauty.setting;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

public final class BeautyLevelObserver implements Observer {
    public final BeautySettingActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // The cast throws if a non-Integer is ever posted.
        Number number = (Integer) obj;
        if (number != null) {
            activity.applyBeautyMode(number.intValue());
        }
    }

    public BeautyLevelObserver(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
