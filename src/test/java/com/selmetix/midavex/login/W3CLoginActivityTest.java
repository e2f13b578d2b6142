package com.selmetix.midavex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.selmetix.login.constant.model.AgreementConfig;
import com.selmetix.login.constant.model.CommonConfig;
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
import app.login.ndk.LoginNdkInstances;
import app.login.session2.AutoLoginStore;
import app.login.site.SkyServerHelper;
import app.login2.AccountManager;
import app.login2.LoginHelper;
import login.config.LoginSupportConfig;
import login.core.DeviceInfo;
import login.res.Id;
import login.res.LoginManager;
import login.res.LoginStringIds;
import stubs.backend.BackendStandIn;
import stubs.sky.SkyServerStandIn;

/**
 * The login screen as the app opens it: its password page signs in with the Sky server, exchanges
 * the session for the business login and leaves (a logout forgets it again); a wrong password
 * keeps the page open. A session
 * expiry reported by the Sky session opens the page with the session-expired tip.
 */
@RunWith(RobolectricTestRunner.class)
public class W3CLoginActivityTest {

    @Test
    public void passwordPageSignsInAndAWrongPasswordStays() throws Exception {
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
        LoginManager.loginHandler = new LoginHelper.LoginCallbackImpl();
        BackendStandIn.start();
        SkyServerStandIn.start();
        SkyServerStandIn.register("carol", "secret3");
        SkyServerHelper.INSTANCE.clearCache();
        IWindLoginNdk.INSTANCE.WindLoginInit(SkyInitApi.config, LoginNdkInstances.INSTANCE.getSkyRequest(), null);

        W3CLoginActivity refused = login("carol", "wrong");
        assertFalse(refused.isFinishing());
        W3CLoginActivity signedIn = login("carol", "secret3");
        assertTrue(signedIn.isFinishing());
        assertEquals("carol", AccountManager.INSTANCE.accountInfo.name);
        assertTrue(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
        // Logging out (LogoutRunnable, the account navigator) forgets the kept login.
        LoginHelper.INSTANCE.logout();
        assertFalse(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
        assertFalse(SkyProcessor.InstanceHolder.instance.loginManager.loggedIn);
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
    }

    private static W3CLoginActivity login(String account, String password) throws Exception {
        W3CLoginActivity page = Robolectric.buildActivity(W3CLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(Id.login_pwd_account)).setText(account);
        ((EditText) page.findViewById(Id.login_pwd_pwd)).setText(password);
        ((CheckBox) page.findViewById(Id.login_agreement_item_checkbox)).setChecked(true);
        page.findViewById(Id.login_action).performClick();
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }
}
