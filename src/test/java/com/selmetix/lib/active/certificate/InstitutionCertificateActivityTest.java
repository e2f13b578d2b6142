/*
 * Opens the institution certification screen through the main navigator with its flag set to true
 * and builds the activity from the intent the navigator started. It checks that the web view's
 * last loaded URL points at the result page with authExpire=1, and that a back press then finishes
 * the activity.
 */
package com.selmetix.lib.active.certificate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.NavigatorProvider;
import stubs.backend.BackendStandIn;

/** The institution certification page: an expired certification asks the page for renewal; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionCertificateActivityTest {

    @Test
    public void anExpiredCertificationOpensTheResultPageForRenewal() throws Exception {
        BackendStandIn.start();
        // through the app's main navigator, as an expired certification opens it
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The true argument is the case the test pairs with authExpire=1 in the loaded URL. The
        // final null is passed as given.
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().openInstitutionCertificate(from, true, null);
        InstitutionCertificateActivity activity = Robolectric.buildActivity(InstitutionCertificateActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Idling lets the web view record its load before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        String url = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/app/index.html#/userAuthResult?authExpire=1"));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
