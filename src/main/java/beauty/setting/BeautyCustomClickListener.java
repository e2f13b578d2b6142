package beauty.setting;

import android.view.View;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

public final class BeautyCustomClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    /**
     * Switches to the custom beauty setting. Unlike the auto option, this click is not reported.
     */
    @Override
    public final void onClick(View v) {
        activity.getBeautyViewModel().applyCustomBeauty();
    }

    public BeautyCustomClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
