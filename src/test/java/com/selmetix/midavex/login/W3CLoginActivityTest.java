package com.selmetix.midavex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.selmetix.android.rtc.TestMidavexApplication;
import com.selmetix.login.constant.model.AgreementConfig;
import com.selmetix.login.constant.model.CommonConfig;
import com.selmetix.login.ui.verify.WebViewJavascriptInterface;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.login.loginndk.IWindLoginNdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.context.AppContextHolder;
import app.login.LoginParams;
import app.login.ndk.LoginNdkInstances;
import app.login.session2.AutoLoginStore;
import app.login.site.SkyServerHelper;
import app.login2.AccountManager;
import app.login2.LoginHelper;
import app.verify.webview.VerifyDialogFragment;
import login.config.LoginSupportConfig;
import login.config.UrlConfig;
import login.core.DeviceInfo;
import login.res.Id;
import login.res.LoginManager;
import login.res.LoginStringIds;
import stubs.backend.BackendStandIn;
import stubs.sky.SkyServerStandIn;

/**
 * The login screen as the app opens it: its password page signs in with the Sky server, exchanges
 * the session for the business login and leaves (a logout forgets it again); a wrong password
 * keeps the page open. The code page sends a code after the slider captcha and signs in with it (a wrong one is told);
 * the reset page checks the account and a code sent to it, then sets a new password that signs in; a login
 * from a device new to the account goes on once a code sent to its mobile verifies the device (its page's back
 * arrow goes back to the password page). A session
 * expiry reported by the Sky session opens the page with the session-expired tip; one that can't sign in
 * again signs the account out. One-tap finds no carrier number and goes on to the code page; WeChat's
 * sign-in goes on to binding a phone, whose code signs in. The top bar switches to the other language and back.
 */
@RunWith(RobolectricTestRunner.class)
public class W3CLoginActivityTest {

    /** The login set-up that LoginSdkInitializer makes at start, with the stand-ins' servers. */
    private static void startLogin() throws Exception {
        // the login API's first use joins it to the Sky session's clients in a post, which an earlier test's looper may have dropped
        new app.sky.session.AddClientTask(SkyProcessor.getInstance(), app.login.session2.LoginManager.INSTANCE).run();
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.application = app;
        AppContextHolder.context = app;
        SkyInitApi.context = app;
        SkyInitApi.config = new DeviceInfo() {
            @Override
            public String getMajorVersion() {
                return "1";
            }

            @Override
            public String getVersionSuffix() {
                return "0";
            }
        };
        // What LoginSdkInitializer sets at start.
        LoginManager.context = app;
        LoginManager.INSTANCE.setLoginSupportConfig(new LoginSupportConfig());
        LoginManager.INSTANCE.setCommonConfig(new CommonConfig());
        LoginManager.INSTANCE.setAgreementConfig(new AgreementConfig());
        LoginManager.INSTANCE.setLoginConfig(new UrlConfig());
        LoginManager.loginHandler = new LoginHelper.LoginCallbackImpl();
        LoginManager.INSTANCE.setSupportMoreLanguage(true);
        BackendStandIn.start();
        SkyServerStandIn.start();
        SkyServerStandIn.register("carol", "secret3", "13500135000");
        SkyServerHelper.INSTANCE.clearCache();
        IWindLoginNdk.INSTANCE.WindLoginInit(SkyInitApi.config, LoginNdkInstances.INSTANCE.getSkyRequest(), null);
    }

    @Test
    public void passwordPageSignsInAndAWrongPasswordStays() throws Exception {
        startLogin();

        W3CLoginActivity refused = login("carol", "wrong");
        assertFalse(refused.isFinishing());
        W3CLoginActivity signedIn = login("carol", "secret3");
        assertTrue(signedIn.isFinishing());
        assertEquals("carol", AccountManager.INSTANCE.accountInfo.name);
        // the login answers carry the account's mobile, which the live room's watermark shows
        assertEquals("13500135000", SkyProcessor.getInstance().getAuthData().mobile);
        assertEquals("13500135000", AccountManager.INSTANCE.accountInfo.mobile);
        assertTrue(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
        // Logging out (LogoutRunnable, the account navigator) forgets the kept login and the account, and
        // relaunches the app, ending its process.
        assertEquals(0, TestMidavexApplication.refusingExit(LoginHelper.INSTANCE::logout));
        assertFalse(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
        assertNull(AccountManager.INSTANCE.accountInfo);
    }

    @Test
    public void theTopBarSwitchesToTheOtherLanguage() throws Exception {
        startLogin();
        login.core.Language.code = "en";
        org.robolectric.android.controller.ActivityController<W3CLoginActivity> page = Robolectric.buildActivity(W3CLoginActivity.class).setup();
        TextView toggle = page.get().findViewById(Id.login_top_language);
        assertEquals(View.VISIBLE, toggle.getVisibility());
        assertEquals("中文", toggle.getText().toString());
        try {
            toggle.performClick();
            // utilcode checks the app's resources' language each frame before it recreates the pages
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(java.util.Locale.SIMPLIFIED_CHINESE, com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage());
            // the page is made again in Chinese: the toggle offers English and the agreement line is Chinese
            toggle = page.get().findViewById(Id.login_top_language);
            assertEquals("En", toggle.getText().toString());
            assertTrue(agreementLine(page.get()), agreementLine(page.get()).startsWith("我已同意"));
            // and a second tap goes back to English
            toggle.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(java.util.Locale.ENGLISH, com.blankj.utilcode.util.LanguageUtils.getAppliedLanguage());
            assertEquals("中文", page.get().<TextView>findViewById(Id.login_top_language).getText().toString());
            assertTrue(agreementLine(page.get()), agreementLine(page.get()).startsWith("I've read and agreed"));
        } finally {
            // the applied language is kept in utilcode's static preferences, which outlive this test
            com.blankj.utilcode.util.LanguageUtils.applySystemLanguage();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String agreementLine(W3CLoginActivity page) {
        return page.<TextView>findViewById(Id.login_agreement_item_content).getText().toString();
    }

    @Test
    public void theLoginPluginRecordsTheSiteAndAccountOfALogin() throws Exception {
        startLogin();
        java.util.List<String> records = new java.util.ArrayList<>();
        SkyInitApi.logger = new com.selmetix.sky.ISkyLogger() {
            @Override
            public void setSite(String site) {
                records.add("site " + site);
            }

            @Override
            public void postRecordAfterLogin(String accountName) {
                records.add("account " + accountName);
            }
        };
        try {
            // LoggerLoginPlugin, registered by the login SDK's set-up at start, hears each login's end
            login("carol", "wrong");
            assertTrue(records.toString(), records.isEmpty());
            assertTrue(login("carol", "secret3").isFinishing());
            assertEquals("[site NJ, account carol]", records.toString());
        } finally {
            SkyInitApi.logger = null;
            TestMidavexApplication.refusingExit(LoginHelper.INSTANCE::logout);
        }
    }

    @Test
    public void theSignedInAccountsRequestsCarryItsSession() throws Exception {
        startLogin();
        com.alibaba.fastjson.JSONObject carol = new com.alibaba.fastjson.JSONObject();
        carol.put("isAuthAlice", true);
        BackendStandIn.start().table("account").put("carol", carol);
        try {
            assertTrue(login("carol", "secret3").isFinishing());
            // the login answered the servers' addresses, the backend's host among them: its requests carry the session
            assertTrue(aliceRights());
            // a host that the addresses don't name gets no session: the rights are a guest's
            app.sky.session.LocalStorage.getInstance().serverList.clear();
            assertFalse(aliceRights());
        } finally {
            BackendStandIn.start().table("account").remove("carol");
            app.sky.session.LocalStorage.getInstance().serverList.clear();
            SkyProcessor.getInstance().loginManager.loggedIn = false;
            AccountManager.INSTANCE.accountInfo = null;
        }
    }

    /** The Alice rights that the account permission check answers. */
    private static boolean aliceRights() throws Exception {
        java.util.List<Object> answers = new java.util.ArrayList<>();
        app.auth.AccountPermissionKt.checkAccountPermission(null, new app.callback.Reporter<com.selmetix.lib.active.permission.api.data.VerifyCheckResult>() {
            @Override
            public void call(com.selmetix.lib.active.permission.api.data.VerifyCheckResult result) {
                answers.add(result);
            }
        }, true);
        for (int i = 0; i < 200 && answers.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answers.size());
        return app.auth.AccountPermissionKt.isAliceAuthorized();
    }

    @Test
    public void codePageSendsACodeAfterTheCaptchaAndSignsInWithIt() throws Exception {
        startLogin();
        SkyServerStandIn.register("13800138000", "unused");
        W3CLoginActivity page = open(1);
        ((CheckBox) page.findViewById(Id.login_agreement_item_checkbox)).setChecked(true);
        String code = sendCode(page, "13800138000");

        ((EditText) page.findViewById(Id.login_phone_verifycode)).setText(code.equals("0000") ? "1111" : "0000");
        assertFalse(signIn(page));
        // a wrong code is told as one
        assertTrue(ShadowToast.showedCustomToast(page.getString(app.res.common.OneKeyErrorRes.verifycode_error), android.R.id.message));
        ((EditText) page.findViewById(Id.login_phone_verifycode)).setText(code);
        assertTrue(signIn(page));
        assertEquals("13800138000", AccountManager.INSTANCE.accountInfo.name);
    }

    @Test
    public void aSessionExpiryOpensTheLoginPageWithItsTip() {
        Application application = RuntimeEnvironment.getApplication();
        Utils.init(application);
        AppContextHolder.context = application;
        LoginManager.context = application;
        LoginManager.INSTANCE.setLoginSupportConfig(new LoginSupportConfig());
        LoginManager.INSTANCE.setCommonConfig(new CommonConfig());
        LoginManager.INSTANCE.setAgreementConfig(new AgreementConfig());
        LoginManager.INSTANCE.setDialogBuilderMap(new HashMap<>());
        LoginManager.loginHandler = new LoginHelper.LoginCallbackImpl();
        // The Sky session's state listener, as LoginSdkInitializer hands it over.
        app.login.session2.LoginManager.INSTANCE.callback = LoginManager.INSTANCE.getSdkCallback();
        // no screen in front (an earlier test's stays in the tracker of the first start): the page opens from the app
        app.launcher.AppLifecycleManager.InstanceHolder.instance.topActivityRef = null;

        assertTrue(app.login.session2.LoginManager.INSTANCE.onCheck(true, 100008));
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(W3CLoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(W3CLoginActivity.class, next).setup();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(application.getString(LoginStringIds.login_session_expired),
                ((TextView) tip.findViewById(Id.content)).getText().toString());
    }

    @After
    public void forgetTheStandInsServers() {
        SkyServerHelper.INSTANCE.clearCache();
        app.login.widget.ClickThrottle.lastClickTime = 0; // the next test's first click comes later than the buttons' 3 s guard
    }

    @Test
    public void resetPageChecksTheAccountAndItsCodeThenSetsTheNewPassword() throws Exception {
        startLogin();
        SkyServerStandIn.register("13900139000", "old-pass1");
        SkyProcessor.getInstance().loginManager.loggedIn = false; // signed out (an earlier test's login stays in the singleton)
        W3CLoginActivity page = open(103);
        ((EditText) page.findViewById(Id.login_phone_verifycode)).setText(sendCode(page, "13900139000"));
        page.findViewById(Id.login_action).performClick();
        for (int i = 0; i < 100 && page.findViewById(Id.login_reset_pwd_new1) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The code checks out: the page goes on to the new password.
        assertNotNull(page.findViewById(Id.login_reset_pwd_new1));
        ((EditText) page.findViewById(Id.login_reset_pwd_new1)).setText("new-pass2");
        ((EditText) page.findViewById(Id.login_reset_pwd_new2)).setText("new-pass2");
        app.login.widget.ClickThrottle.lastClickTime = 0; // typed after the buttons' 3 s guard
        page.findViewById(Id.login_action).performClick();
        for (int i = 0; i < 100 && page.findViewById(Id.login_pwd_pwd) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The new password is set: the page goes back to the password login, where it signs in.
        ((EditText) page.findViewById(Id.login_pwd_account)).setText("13900139000");
        ((EditText) page.findViewById(Id.login_pwd_pwd)).setText("new-pass2");
        ((CheckBox) page.findViewById(Id.login_agreement_item_checkbox)).setChecked(true);
        app.login.widget.ClickThrottle.lastClickTime = 0;
        assertTrue(signIn(page));
    }

    @Test
    public void aLoginFromANewDeviceIsVerifiedByACodeSentToTheAccountsMobile() throws Exception {
        startLogin();
        SkyServerStandIn.register("dave", "secret4");
        SkyServerStandIn.verifyNewDevices("dave", "13700137000");
        // The password checks out, but this device is new to the account: the verification page opens.
        W3CLoginActivity page = login("dave", "secret4");
        assertFalse(page.isFinishing());
        assertNotNull(page.findViewById(Id.login_view_phone_verify));
        app.login.widget.ClickThrottle.lastClickTime = 0;
        String code = sendCode(page, "13700137000");
        ((EditText) page.findViewById(Id.login_phone_verifycode)).setText(code);
        app.login.widget.ClickThrottle.lastClickTime = 0;
        // The verified device logs in again with the kept password and the session's business login.
        page.findViewById(Id.login_action).performClick();
        for (int i = 0; i < 100 && (AccountManager.INSTANCE.accountInfo == null
                || !"dave".equals(AccountManager.INSTANCE.accountInfo.name)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("dave", AccountManager.INSTANCE.accountInfo.name);
    }

    @Test
    public void theVerificationPagesBackArrowGoesBackToThePasswordPage() throws Exception {
        startLogin();
        SkyServerStandIn.register("frank", "secret6");
        SkyServerStandIn.verifyNewDevices("frank", "13300133000");
        W3CLoginActivity page = login("frank", "secret6");
        assertNotNull(page.findViewById(Id.login_view_phone_verify));
        page.findViewById(Id.icon_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.findViewById(Id.login_pwd_pwd));
        assertFalse(page.getLoadingDialog().isShowing());
    }

    @Test
    public void oneTapFindsNoCarrierNumberAndGoesOnToTheCodePage() throws Exception {
        startLogin();
        // the app's login types (LoginSdkInitializer): one-tap first, the code page behind it
        new app.login2.LoginConfigCallback(RuntimeEnvironment.getApplication()).onValue(LoginManager.loginSupportConfig);
        W3CLoginActivity page = Robolectric.buildActivity(W3CLoginActivity.class).setup().get();
        assertNotNull(page.getSupportFragmentManager().findFragmentById(Id.login_frag_container_overlay));
        // the carrier's SDK (no SIM here) pre-fetches no number, so the retries end in its failure
        for (int i = 0; i < 100 && page.findViewById(Id.login_phone_account_edit) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
        assertNotNull(page.findViewById(Id.login_phone_account_edit));
        assertEquals(View.GONE, page.findViewById(Id.login_frag_container_overlay).getVisibility());
    }

    @Test
    public void weChatSignInBindsAPhoneAndSignsIn() throws Exception {
        startLogin();
        SkyServerStandIn.register("13600136000", "unused");
        // WeChat is installed (the OpenSDK checks its signing certificate)
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        W3CLoginActivity page = open(20);
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(3, auth.getIntExtra("type", 0));
        // WeChat answers its code through the app's WeChat entry
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp answer = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        answer.code = "wx-code-1";
        Robolectric.buildActivity(com.selmetix.android.rtc.wxapi.WXEntryActivity.class, new Intent()).create().get().onResp(answer);
        shadowOf(Looper.getMainLooper()).idle();
        // a WeChat bound to no account binds a phone, whose code signs in
        app.login.widget.ClickThrottle.lastClickTime = 0;
        String code = sendCode(page, "13600136000");
        ((EditText) page.findViewById(Id.login_phone_verifycode)).setText(code);
        app.login.widget.ClickThrottle.lastClickTime = 0;
        assertTrue(signIn(page));
        assertEquals("13600136000", AccountManager.INSTANCE.accountInfo.name);
    }

    @Test
    public void anExpiredSessionThatCannotSignInAgainSignsTheAccountOut() throws Exception {
        startLogin();
        SkyServerStandIn.register("erin", "secret5");
        assertTrue(login("erin", "secret5").isFinishing());
        SkyServerStandIn.register("erin", "changed5");
        // the server ends the session and tells its link; signing in again with the kept password is
        // refused: the account is signed out and the app starts again at its launcher, ending its process
        SkyServerStandIn.expire(SkyProcessor.getInstance().getSessionID());
        int exit = -1;
        for (int i = 0; i < 100 && exit < 0; i++) {
            Thread.sleep(50);
            exit = TestMidavexApplication.refusingExit(() -> shadowOf(Looper.getMainLooper()).idle());
        }
        assertEquals(0, exit);
        assertNull(AccountManager.INSTANCE.accountInfo);
        java.util.List<String> started = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(com.selmetix.android.rtc.StartAppSplash.class.getName()));
    }

    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** The login page opened on the given page type, as the login handler opens it. */
    private static W3CLoginActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), W3CLoginActivity.class)
                .putExtras(new LoginParams().withFragmentType(type).bundle);
        W3CLoginActivity page = Robolectric.buildActivity(W3CLoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** Types the number, asks for a code, passes the slider captcha (its page calls the bridge) and reads the code sent. */
    private static String sendCode(W3CLoginActivity page, String phone) throws Exception {
        ((EditText) page.findViewById(Id.login_phone_account_edit)).setText(phone);
        page.findViewById(Id.login_phone_send_verifycode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyDialogFragment captcha = (VerifyDialogFragment) page.getSupportFragmentManager().findFragmentByTag("verify");
        WebView web = (WebView) ((ViewGroup) captcha.requireView()).getChildAt(0);
        ((WebViewJavascriptInterface) shadowOf(web).getJavascriptInterface("wdobject")).onMachineCheckPass("slid");
        // Sent once the server has the code and the page its answer (the resend countdown runs).
        View send = page.findViewById(Id.login_phone_send_verifycode);
        for (int i = 0; i < 200 && (SkyServerStandIn.codeSentTo("86" + phone) == null || send.isEnabled()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return SkyServerStandIn.codeSentTo("86" + phone);
    }

    /** Taps the login button and waits for the page to finish (true) or not. */
    private static boolean signIn(W3CLoginActivity page) throws Exception {
        page.findViewById(Id.login_action).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.isFinishing();
    }

    private static W3CLoginActivity login(String account, String password) throws Exception {
        W3CLoginActivity page = Robolectric.buildActivity(W3CLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(Id.login_pwd_account)).setText(account);
        ((EditText) page.findViewById(Id.login_pwd_pwd)).setText(password);
        ((CheckBox) page.findViewById(Id.login_agreement_item_checkbox)).setChecked(true);
        signIn(page);
        return page;
    }
}
