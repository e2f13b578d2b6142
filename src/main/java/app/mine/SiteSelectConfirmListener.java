/*
 * Reads the checked radio button in the site selection group and switches the site configuration
 * to the matching environment name.
 */
package app.mine;

import android.view.View;
import android.widget.RadioGroup;


import app.res.common.ViewIds;
import app.site.config.SiteConfig;

import com.selmetix.lib.active.mine.SiteSelectActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SiteSelectConfirmListener implements View.OnClickListener {
    public final SiteSelectActivity activity;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // getCheckedRadioButtonId returns -1 when nothing is checked. That matches no branch, so
        // no switch happens.
        int checkedRadioButtonId = ((RadioGroup) activity.findViewById(ViewIds.site_selection)).getCheckedRadioButtonId();
        if (checkedRadioButtonId == ViewIds.c3_site_main) {
            SiteConfig.switchSite("main");
        } else if (checkedRadioButtonId == ViewIds.c3_site_dev) {
            SiteConfig.switchSite("dev");
        } else if (checkedRadioButtonId == ViewIds.c3_site_test) {
            SiteConfig.switchSite("test");
        } else if (checkedRadioButtonId == ViewIds.c3_site_exp) {
            // The exp button maps to the name trial rather than exp.
            SiteConfig.switchSite("trial");
        }
    }

    public SiteSelectConfirmListener(SiteSelectActivity siteSelectActivity) {
        this.activity = siteSelectActivity;
    }
}
