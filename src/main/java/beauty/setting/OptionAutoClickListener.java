package beauty.setting;

import android.view.View;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

import app.log2.CollectionUtils2;
import app.cache.ActionReporter;

import kotlin.Pair;

public final class OptionAutoClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onClick(View v) {
        activity.getBeautyViewModel().applyDefaultBeauty();
        // The same page value is sent by the camera, toggle and none option listeners, so their reports
        // group under one page.
        ActionReporter.reportAction("922603190496", CollectionUtils2.mapOf(new Pair<>("Page", "\u7f8e\u989c")));
    }

    public OptionAutoClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
