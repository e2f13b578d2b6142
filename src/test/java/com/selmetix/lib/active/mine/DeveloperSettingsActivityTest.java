/*
 * Walks from the notification settings to the developer settings under Robolectric and checks that
 * their SSL switch changes how the web client handles certificate errors. Eight clicks on the
 * title bar's text record a start of the developer settings, and the activity is built from that
 * recorded intent. One click on its SSL switch changes state that a separately created
 * W3cWebViewClient reads, so an untrusted-certificate error reaches the handler's proceed. A final
 * click toggles the switch back.
 */
package com.selmetix.lib.active.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Switch;

import com.selmetix.lib.pui.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import app.res.common.ViewIds;
import app.web.W3cWebViewClient;
import stubs.backend.BackendStandIn;

/** Repeated taps on the notification settings' title open the developer settings; their SSL switch is read by the web pages. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsActivityTest {

    @Test
    public void theTitleTapsOpenTheDeveloperSettingsWhoseSslSwitchLetsPagesProceed() throws Exception {
        BackendStandIn.start();
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        // Eight taps are what the title's listener needs here; with fewer, getNextStartedActivity
        // below returns null and getComponent throws.
        for (int i = 0; i < 8; i++) {
            ((TitleBar) settings.findViewById(ViewIds.title_bar)).getTitleTextView().performClick();
        }
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeveloperSettingsActivity.class.getName(), opened.getComponent().getClassName());

        DeveloperSettingsActivity developer = Robolectric.buildActivity(DeveloperSettingsActivity.class, opened).setup().get();
        Switch ignoreSsl = developer.findViewById(ViewIds.no_ssl_switch);
        ignoreSsl.performClick();
        // A one-element array lets the anonymous handler set the flag, because captured locals
        // must be effectively final.
        boolean[] proceeded = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        };
        SslCertificate certificate = new SslCertificate("127.0.0.1", "test", new Date(0), new Date());
        // The client is new and not tied to the activity, so only the switch's shared effect can
        // make it call proceed.
        new W3cWebViewClient().onReceivedSslError(new WebView(developer), handler,
                new SslError(SslError.SSL_UNTRUSTED, certificate, "https://127.0.0.1/"));
        assertTrue(proceeded[0]);
        ignoreSsl.performClick();
    }
}
