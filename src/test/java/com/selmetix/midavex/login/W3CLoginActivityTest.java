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
 * keeps the page open. The code page sends a code after the slider captcha and signs in with it;
 * the reset page checks the account and a code sent to it, then sets a new password that signs in; a login
 * from a device new to the account goes on once a code sent to its mobile verifies the device. A session
 * expiry reported by the Sky session opens the page with the session-expired tip.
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
        BackendStandIn.start();
        SkyServerStandIn.start();
        SkyServerStandIn.register("carol", "secret3");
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
        assertTrue(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
        // Logging out (LogoutRunnable, the account navigator) forgets the kept login and the account, and
        // relaunches the app, ending its process.
        assertEquals(0, TestMidavexApplication.refusingExit(LoginHelper.INSTANCE::logout));
        assertFalse(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
        assertNull(AccountManager.INSTANCE.accountInfo);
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
