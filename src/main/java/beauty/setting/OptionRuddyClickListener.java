/*
 * Selects custom beauty item 2, with the options panel's tag recording the current item so repeat
 * clicks can be skipped.
 */
package beauty.setting;

import android.view.View;
import android.widget.LinearLayout;

import com.selmetix.lib.active.beauty.BeautySettingActivity;

import app.res.common.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class OptionRuddyClickListener implements View.OnClickListener {
    public final BeautySettingActivity activity;

    @Override
    public final void onClick(View v) {
        int customOptions = ViewIds.custom_options;
        LinearLayout layout = (LinearLayout) activity.findViewById(customOptions);
        // The tag is compared to a boxed 2 by equality, so clicking while 2 is current does
        // nothing. A missing panel yields null, so selectBeautyItem(2) still runs without any tag
        // being stored.
        if (!Intrinsics.areEqual(layout == null ? null : layout.getTag(), 2)) {
            LinearLayout optionsLayout = (LinearLayout) activity.findViewById(customOptions);
            if (optionsLayout != null) {
                optionsLayout.setTag(Integer.valueOf(2));
            }
            activity.selectBeautyItem(2);
        }
    }

    public OptionRuddyClickListener(BeautySettingActivity activity) {
        this.activity = activity;
    }
}
