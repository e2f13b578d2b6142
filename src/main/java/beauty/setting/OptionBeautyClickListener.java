/*
 * Selects custom beauty item 0 and uses the options panel's tag to remember which item is current.
 */
package beauty.setting;

import android.view.View;
import android.widget.LinearLayout;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

import app.res.common.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class OptionBeautyClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onClick(View v) {
        int customOptions = ViewIds.custom_options;
        LinearLayout layout = (LinearLayout) activity.findViewById(customOptions);
        // A tag already equal to 0 makes repeat clicks do nothing. A missing panel gives a null
        // tag, which differs from 0, so selectBeautyItem still runs even though no tag can be
        // stored.
        if (!Intrinsics.areEqual(layout == null ? null : layout.getTag(), 0)) {
            LinearLayout optionsLayout = (LinearLayout) activity.findViewById(customOptions);
            if (optionsLayout != null) {
                optionsLayout.setTag(Integer.valueOf(0));
            }
            activity.selectBeautyItem(0);
        }
    }

    public OptionBeautyClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
