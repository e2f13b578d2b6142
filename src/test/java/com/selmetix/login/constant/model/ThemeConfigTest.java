/*
 * Checks that ThemeConfig.getDialogBg answers the black theme's own dialog drawable when the
 * static theme type is set to black. The theme type is static state that every test in the process
 * shares, so an after-hook puts it back to white once each test ends.
 */
package com.selmetix.login.constant.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import login.res.Drawable2;
import login.res.LoginManager;

/**
 * The dialog background follows the theme in use.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeConfigTest {

    @After
    public void resetTheme() {
        ThemeConfig.themeType = ThemeConfig.Theme_White;
    }

    @Test
    public void dialogBackgroundIsTheBlackThemesOwn() {
        LoginManager.context = RuntimeEnvironment.getApplication();
        ThemeConfig.themeType = ThemeConfig.Theme_Black;

        Object bg = ThemeConfig.getDialogBg();

        assertTrue(bg instanceof Drawable);
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which identifies which background was picked.
        assertEquals(Drawable2.login_dialog_bg_black, shadowOf((Drawable) bg).getCreatedFromResId());
    }
}
