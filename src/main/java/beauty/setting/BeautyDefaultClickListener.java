/*
 * Handles a click on the default beauty option, choosing from the view model's selectedOption
 * between turning beauty off and applying the default preset.
 */
package beauty.setting;

import android.view.View;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

public final class BeautyDefaultClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onClick(View v) {
        // The view model and its option are read on every click, so the choice follows the latest
        // selection.
        BeautyViewModel viewModel = activity.getBeautyViewModel();
        int selectedOption = viewModel.selectedOption;
        // Only option 1 disables beauty. Options 0, 2 and any other value apply the default
        // preset.
        if (selectedOption != 0) {
            if (selectedOption != 1) {
                viewModel.applyDefaultBeauty();
            } else {
                viewModel.disableBeauty();
            }
        } else {
            viewModel.applyDefaultBeauty();
        }
    }

    public BeautyDefaultClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
