/*
 * Turns beauty off through the view model when clicked, then reports the click with the same page
 * value the toggle and camera listeners send.
 */
package beauty.setting;

import android.view.View;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

import app.log2.CollectionUtils2;
import app.cache.ActionReporter;

import kotlin.Pair;

public final class OptionNoneClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onClick(View v) {
        activity.getBeautyViewModel().disableBeauty();
        ActionReporter.reportAction("922603190495", CollectionUtils2.mapOf(new Pair<>("Page", "\u7f8e\u989c")));
    }

    public OptionNoneClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
