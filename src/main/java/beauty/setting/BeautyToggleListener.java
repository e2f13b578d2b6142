/*
 * Applies the beauty checkbox to the engine. Turning it off disables beauty, and turning it on
 * reapplies the previously selected option. Every change, on or off, is reported with the same
 * action code and page value.
 */
package beauty.setting;

import android.widget.CompoundButton;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

import app.log2.CollectionUtils2;
import app.cache.ActionReporter;

import kotlin.Pair;

public final class BeautyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            BeautyViewModel viewModel = activity.getBeautyViewModel();
            Integer value = viewModel.getBeautySwitch().getValue();
            // Turning on does nothing unless the view model's switch value is already 1. Then
            // selectedOption 0 reapplies the default beauty, 2 reapplies the custom one, and any
            // other value applies neither.
            if (value != null && value.intValue() == 1) {
                int selectedOption = viewModel.selectedOption;
                if (selectedOption != 0) {
                    if (selectedOption == 2) {
                        viewModel.applyCustomBeauty();
                    }
                } else {
                    viewModel.applyDefaultBeauty();
                }
            }
        } else {
            activity.getBeautyViewModel().disableBeauty();
        }
        ActionReporter.reportAction("922603190500", CollectionUtils2.mapOf(new Pair<>("Page", "\u7f8e\u989c")));
    }

    public BeautyToggleListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
