package com.selmetix.midavex.live.apply;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import app.web.callback.WebChromeListener;

/** Applying for a live: the sign-up H5 page opens for the live, with the masked mobile number. */
@RunWith(RobolectricTestRunner.class)
public class W3CLiveApplyActivityTest {

    @Test
    public void opensTheSignUpPageOfTheLive() {
        // a signed-in viewer: the account kept at login holds the mobile number
        rtc.api.data.login.Info account = new rtc.api.data.login.Info();
        account.mobile = "13812345678";
        app.login2.AccountManager.INSTANCE.accountInfo = account;
        W3CLiveApplyActivity activity = Robolectric.buildActivity(W3CLiveApplyActivity.class,
                new Intent().putExtra("liveId", 31)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(((WebChromeListener) activity.getSupportFragmentManager()
                .findFragmentById(IdRes2.content)).getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("#/H5/liveSignUp?liveId=31&mb="));
    }
}
