/*
 * Opens the site select screen through the main navigator and checks that the current site is
 * preselected. Saving with nothing checked must leave SiteConfig unchanged, and saving the
 * c3_site_exp choice must store the trial site in both SiteConfig and EncryptedPrefs. The original
 * site is put back in a finally block.
 */
package com.selmetix.lib.active.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.calendar.EncryptedPrefs;
import app.dispatch.NavigatorProvider;
import app.res.common.ViewIds;
import app.site.config.SiteConfig;
import com.selmetix.android.rtc.TestMidavexApplication;

/** The site select screen shows the current site, saves a new choice and relaunches the app; with no choice it keeps the site. */
@RunWith(RobolectricTestRunner.class)
public class SiteSelectActivityTest {

    @Test
    public void savesTheChosenSiteAndRelaunches() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openSiteSelect(login);
        // The navigator's start is only recorded by Robolectric; the intent is taken here and the
        // activity is built from it.
        Intent opened = shadowOf(login).getNextStartedActivity();
        assertEquals(SiteSelectActivity.class.getName(), opened.getComponent().getClassName());

        String before = SiteConfig.getSite();
        SiteSelectActivity select = Robolectric.buildActivity(SiteSelectActivity.class, opened).setup().get();
        RadioGroup sites = select.findViewById(ViewIds.site_selection);
        assertEquals(ViewIds.c3_site_main, sites.getCheckedRadioButtonId());
        try {
            // nothing chosen: the site stays
            sites.clearCheck();
            select.findViewById(ViewIds.save_btn).performClick();
            assertEquals(before, SiteConfig.getSite());

            sites.check(ViewIds.c3_site_exp);
            // The click is run through TestMidavexApplication.refusingExit, whose returned status
            // is checked next.
            int exit = TestMidavexApplication.refusingExit(() -> select.findViewById(ViewIds.save_btn).performClick());
            assertEquals(0, exit);
            assertEquals("trial", SiteConfig.getSite());
            assertEquals("trial", EncryptedPrefs.InstanceHolder.instance.getDecryptedString("SITE", ""));
        } finally {
            // Restores the starting site even when an assertion fails, so later tests do not run
            // against the trial site.
            SiteConfig.saveSite(before);
        }
    }
}
