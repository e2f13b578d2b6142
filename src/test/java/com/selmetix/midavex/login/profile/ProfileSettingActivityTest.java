/*
 * Drives the profile page end to end: a signed-in account is put into the account manager
 * singleton, and the intent that the account navigator starts is taken from the shadow application
 * and used to build the page. The name field controls whether the next button is enabled. The
 * saved name is then checked in three places: the backend's userInfo table, the account's profile
 * flag, and the home screen that the page starts as it finishes.
 */
package com.selmetix.midavex.login.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.NavigatorProvider;
import app.login2.AccountManager;
import app.res.common.LoginIds;
import app.startup.SdkServicesInitializer;
import rtc.api.data.login.Info;
import stubs.backend.BackendStandIn;

/**
 * The account slot as the start fills it: the account navigator opens the profile page; a name
 * is required, and a saved one reaches the backend and the signed-in account, then home opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingActivityTest {

    @Test
    public void theAccountNavigatorOpensTheProfileWhichSavesTheName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn backend = BackendStandIn.start();
        new SdkServicesInitializer().init(app);
        Info account = new Info();
        account.isLogin = true;
        // The account is a new Info with only isLogin set; the last checks expect isProfileSet to
        // be true, so saving must update this same object.
        AccountManager.INSTANCE.accountInfo = account;

        NavigatorProvider.InstanceHolder.instance.getAccountNavigator().openProfileSetting(app, -1);
        // The intent is read back rather than launched, so the page is built from exactly what the
        // navigator produced.
        Intent opened = shadowOf(app).getNextStartedActivity();
        ProfileSettingActivity page = Robolectric.buildActivity(ProfileSettingActivity.class, opened).setup().get();
        EditText name = page.findViewById(LoginIds.ed_name);
        // With the field empty the button is disabled, and a click on it must not finish the page.
        assertFalse(page.findViewById(LoginIds.tv_next).isEnabled());
        page.findViewById(LoginIds.tv_next).performClick();
        assertFalse(page.isFinishing());

        name.setText("Dana");
        assertTrue(page.findViewById(LoginIds.tv_next).isEnabled());
        page.findViewById(LoginIds.tv_next).performClick();
        // The save completes off the test thread: the loop polls up to 200 times 20 ms (about 4
        // s), idling the main looper so its callback can run, and stops as soon as the page
        // finishes.
        for (int i = 0; i < 200 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.isFinishing());
        assertEquals("Dana", backend.table("userInfo").get("guest").getString("name"));
        assertTrue(AccountManager.INSTANCE.accountInfo.isProfileSet());
        // getNextStartedActivity pops from a queue, and the profile page's intent was already
        // taken above, so the next entry must be the home screen.
        assertEquals("com.selmetix.midavex.home.MidavexHomeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
