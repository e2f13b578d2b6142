/*
 * Exercises the wdobject JavaScript bridge of a site page. open starts BackendStandIn, routes a
 * site URL through UriRouter to MeetingMiddleWebActivity and returns the WebBaseFragment inside
 * it. wdobject fetches the bridge the page's WebView registered. Each test calls one bridge method
 * and reads its effect: a started intent, the clipboard, shared preferences, a calendar insert, or
 * the javascript: URL the bridge loads to answer the page. Tests that change static account or
 * session state put it back in a finally block.
 */
package app.rtc.webjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;

import com.selmetix.lib.web.MeetingMiddleWebActivity;
import app.web.WebBaseFragment;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.room.ui.permisson.LiveUserInfoSubmitActivity;
import com.selmetix.midavex.login.W3CLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.UriRouter;
import app.login2.AccountManager;
import app.login2.LoginHelper;
import app.session.SessionState;
import app.web.callback.WebChromeListener;
import app.live.nav.IdRes2;
import app.site.config.SiteConfig;
import app.res.common.ViewIds;
import rtc.api.data.login.Info;
import stubs.backend.BackendStandIn;

/** A site page opened from a link calls the app through its wdobject bridge, which the startup's delegates serve. */
@RunWith(RobolectricTestRunner.class)
public class RtcJsInterfaceTest {

    /**
     * Ends with an empty authToken value, so the text passed to open becomes that value, with any
     * further query text following it.
     */
    private static final String PAGE = "/app/index.html?lang=zh&authToken=";

    private static WebBaseFragment open(String token) throws Exception {
        BackendStandIn.start();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // UriRouter only queues an intent on the source activity; building
        // MeetingMiddleWebActivity from that intent is what loads the page.
        UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + PAGE + token, from);
        MeetingMiddleWebActivity web = Robolectric.buildActivity(MeetingMiddleWebActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Lets work posted to the main thread, such as fragment transactions, run before the
        // fragment is looked up by its container id.
        shadowOf(Looper.getMainLooper()).idle();
        return (WebBaseFragment) web.getSupportFragmentManager().findFragmentById(ViewIds.container);
    }

    private static WDObjectJavaScriptInterface wdobject(WebBaseFragment page) {
        // Calling the interface registered on the shadow WebView directly mimics the page's script
        // calling it.
        return (WDObjectJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("wdobject");
    }

    @Test
    public void anExpiredPageTokenIsReplacedByTheAppsAndThePageReloads() throws Exception {
        assertReloadedWithFreshToken("stale-token", "fresh-token");
    }

    @Test
    public void aPageLinkWithABareFlagStillGetsTheNewToken() throws Exception {
        // "embed" carries no "=" (LoginNotification threw on it and the page kept the stale token)
        assertReloadedWithFreshToken("stale-token&embed", "fresh-token&embed");
    }

    /** The page opened with the query tail {@code opened} expires its token and reloads with {@code reloaded}. */
    private static void assertReloadedWithFreshToken(String opened, String reloaded) throws Exception {
        // Swaps in an account whose token is "fresh-token" so the bridge has a new token to use.
        // The finally block restores the old account even when an assertion fails.
        Info previous = AccountManager.INSTANCE.accountInfo;
        Info account = new Info();
        account.authToken = "fresh-token";
        AccountManager.INSTANCE.accountInfo = account;
        try {
            WebBaseFragment page = open(opened);
            // After the page reports its token expired, the reloaded URL must be the opened one
            // with only the token value replaced. For example, "stale-token&embed" becomes
            // "fresh-token&embed".
            wdobject(page).onTokenExpire("{\"authToken\":\"stale-token\"}");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(SiteConfig.getEnvBaseUrl() + PAGE + reloaded, shadowOf(page.webView).getLastLoadedUrl());
        } finally {
            AccountManager.INSTANCE.accountInfo = previous;
        }
    }

    @Test
    public void joinLiveOpensTheRoomAndShareMeetingCopiesItsLink() throws Exception {
        WebBaseFragment page = open("t");
        // The detail screen must receive the JSON's liveId as an int extra; the "joined" callback
        // name is passed but not checked.
        wdobject(page).joinLive("{\"liveId\":7812,\"page_source\":\"h5\"}", "joined");
        Intent room = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(W3CLiveDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(7812, room.getIntExtra("liveId", 0));

        // type 2 of a meeting's share is copying its link (InviteBridge, the startup's page delegate)
        wdobject(page).shareMeeting("{\"type\":2,\"title\":\"Board\",\"url\":\"https://site.test/m/42\"}", "shared");
        // The copy happens after the looper idles, so the clipboard is read only then.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = page.requireActivity().getSystemService(ClipboardManager.class);
        assertEquals("https://site.test/m/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aShareThatFailsAnswersThePageWithTheFailure() throws Exception {
        WebBaseFragment page = open("t");
        // a share type that no share way takes (InviteBridge)
        wdobject(page).shareMeeting("{\"type\":9,\"url\":\"https://site.test/m/42\"}", "shared");
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge answers by loading a javascript: URL that calls the named callback; code 1 in
        // its JSON marks the failure.
        String answer = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:shared(") && answer.contains("\"code\":1"));
    }

    @Test
    public void aWeChatSignInThatFailsAnswersThePageWithTheFailure() throws Exception {
        WebBaseFragment page = open("t");
        // no WeChat app on this machine (LoginJsBridge, the startup's default delegate)
        wdobject(page).wxLogin("signedIn");
        shadowOf(Looper.getMainLooper()).idle();
        String answer = shadowOf(page.webView).getLastLoadedUrl();
        // Same answer shape as the failed share: the page's callback with code 1.
        assertTrue(answer, answer.startsWith("javascript:signedIn(") && answer.contains("\"code\":1"));
    }

    @Test
    public void aShellRequestAnswersThePageTheClientsInfoAndOpensAnOuterUrl() throws Exception {
        WebBaseFragment page = open("t");
        // ShellDelegate: an action runs off the page's thread and calls the page back
        assertEquals("", wdobject(page).shellreq("{\"callback\":\"onInfo\"}"));
        // A request with a callback but no operate returns "" at once. getinfo answers off the
        // page's thread, so the loop waits up to 250 rounds of 20 ms, about five seconds, for the
        // expected callback URL.
        wdobject(page).shellreq("{\"operate\":\"getinfo\",\"keys\":\"clienttype\",\"callback\":\"onInfo\"}");
        for (int i = 0; i < 250 && !("javascript:onInfo(\"310\");").equals(shadowOf(page.webView).getLastLoadedUrl()); i++) {
            Thread.sleep(20);
        }
        assertEquals("javascript:onInfo(\"310\");", shadowOf(page.webView).getLastLoadedUrl());

        // The openurl data is a JSON string nested inside a string value. With isembed false, an
        // ACTION_VIEW intent for the URL is expected, polled the same way.
        wdobject(page).shellreq("{\"operate\":\"openurl\",\"data\":\"{\\\"url\\\":\\\"https://example.org/terms\\\",\\\"isembed\\\":false}\"}");
        Intent view = null;
        for (int i = 0; i < 250 && view == null; i++) {
            Thread.sleep(20);
            view = shadowOf(page.requireActivity()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/terms", view.getDataString());
    }

    @Test
    public void theUserInfoPagesSuccessClosesItWithOk() throws Exception {
        BackendStandIn.start();
        // Built straight from an intent carrying live_id, without going through the router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveUserInfoSubmitActivity.class).putExtra("live_id", 7317);
        LiveUserInfoSubmitActivity page = Robolectric.buildActivity(LiveUserInfoSubmitActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the live delegate (LiveJsBridge) takes the page's success, through the startup's service proxy
        ((WDObjectJavaScriptInterface) shadowOf(((WebChromeListener) page.getSupportFragmentManager().findFragmentById(IdRes2.content))
                .getWebView()).getJavascriptInterface("wdobject")).collectUserInfoSuccess();
        // Success reported through the bridge must set RESULT_OK and finish the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDeletedAccountForgetsItsAgreementAndSignsInAgain() throws Exception {
        // Saves both session flags so the finally block can restore them, whatever the account
        // deletion does to them.
        SessionState auth = LoginHelper.INSTANCE.authStatus;
        boolean sessionOk = auth.sessionOk, tokenOk = auth.tokenOk;
        SharedPreferences agreement = RuntimeEnvironment.getApplication().getSharedPreferences("wpvs", Context.MODE_PRIVATE);
        // commit writes synchronously, so both keys are stored before the bridge call. Afterwards
        // both must be gone and a login screen must have started from the application.
        agreement.edit().putString("agreement_version", "3").putBoolean("agreement_agreed", true).commit();
        try {
            WebBaseFragment page = open("t");
            wdobject(page).onUserDeleteAccount();
            assertFalse(agreement.contains("agreement_version") || agreement.contains("agreement_agreed"));
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(W3CLoginActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            auth.sessionOk = sessionOk;
            auth.tokenOk = tokenOk;
        }
    }

    @Test
    public void aLiveThePageAddsToTheCalendarBecomesAnEventAndThePageHearsOfIt() throws Exception {
        WebBaseFragment page = open("t");
        Activity activity = page.requireActivity();
        // the calendar already granted, so LiveJsBridge (the startup's chat delegate) asks no more
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        app.calendar.DeviceCalendar.install();
        wdobject(page).addLiveToNativeCalendar("{\"liveId\":7814,\"title\":\"Chips outlook\","
                + "\"startTime\":\"2026-12-21 08:00:00\",\"endTime\":\"2026-12-21 09:00:00\"}", "added");
        shadowOf(Looper.getMainLooper()).idle();

        // Several inserts may reach the content resolver, so the stream keeps only those on the
        // events table and reduces to the last one, the event just added.
        ContentValues event = shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .filter(insert -> CalendarContract.Events.CONTENT_URI.equals(insert.getUri()))
                .reduce((first, last) -> last).get().getContentValues();
        assertEquals("Chips outlook", event.getAsString(CalendarContract.Events.TITLE));
        assertEquals(1797840000000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        String answer = shadowOf(page.webView).getLastLoadedUrl();
        // The page hears of the event through its "added" callback, with code 0 for success.
        assertTrue(answer, answer.startsWith("javascript:added(") && answer.contains("\"code\":0"));
    }
}
