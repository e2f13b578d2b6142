package app.login.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.login.loginndk.IWindLoginNdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;
import app.login.ndk.LoginNdkInstances;
import app.account.verify.AuthState;
import app.login.viewmodel.LoginViewModel;
import app.login.site.SkyServerHelper;
import login.core.DeviceInfo;
import stubs.sky.SkyServerStandIn;

/**
 * A password login as the login page asks for it (LoginViewModel over the login API, LoginManager)
 * signs in through the Sky session against the server stand-in and keeps the login for the next
 * start's auto-login; a refused login tells the page the error and forgets it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void passwordLoginIsKeptForAutoLoginAndARefusedOneForgetsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.application = app;
        AppContextHolder.context = app;
        SkyInitApi.context = app;
        // Only the two version parts are overridden here; the rest of DeviceInfo keeps its default
        // behaviour.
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
        login.res.LoginManager.INSTANCE.setLoginSupportConfig(new login.config.LoginSupportConfig());
        SkyServerStandIn.start();
        SkyServerStandIn.register("bob", "secret2");
        // Forgets the server lists an earlier test may have left.
        SkyServerHelper.INSTANCE.clearCache();
        IWindLoginNdk.INSTANCE.WindLoginInit(SkyInitApi.config, LoginNdkInstances.INSTANCE.getSkyRequest(), null);

        // The registered password must authorize, and the state's token must equal the session id
        // in its auth data.
        AuthState signedIn = login("bob", "secret2");
        assertTrue(signedIn.authorized);
        assertEquals("bob", signedIn.authData.loginName);
        assertEquals(signedIn.authData.sessionId, signedIn.token);
        // The kept login is read back from AutoLoginStore: loginType 5, the account name, the same
        // Base64 MD5 that was sent, and isPwdLogin true.
        LoginParams kept = AutoLoginStore.INSTANCE.loadLoginInfo();
        assertEquals(5, kept.loginType);
        assertEquals("bob", kept.loginName);
        assertEquals(md5("secret2"), kept.pwdMd5);
        assertTrue(kept.isPwdLogin());

        AuthState refused = login("bob", "wrong");
        assertFalse(refused.authorized);
        assertEquals(SkyServerStandIn.WRONG_ACCOUNT_OR_PASSWORD, refused.retryCount);
        assertFalse(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
    }

    @After
    public void forgetTheStandInsServers() {
        SkyServerHelper.INSTANCE.clearCache();
    }

    private static AuthState login(String account, String password) throws Exception {
        // A fresh LoginViewModel per call means an earlier call's loginResult can't end the wait;
        // the password goes in already hashed by md5.
        LoginViewModel viewModel = new LoginViewModel(LoginManager.INSTANCE);
        viewModel.loginWithPassword(account, md5(password), Collections.emptyMap());
        // Polls for up to 20 s in 50 ms steps, idling the Robolectric main looper each time so
        // posted result updates are delivered; with no result by then, assertNotNull fails.
        long end = System.currentTimeMillis() + 20000;
        while (viewModel.loginResult.getValue() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AuthState result = viewModel.loginResult.getValue();
        assertNotNull(result);
        // The login ran on the Sky thread, which keeps the result after telling the caller.
        CountDownLatch idle = new CountDownLatch(1);
        // Posting a task to the Sky processor and waiting for it (at most 20 s) makes sure the
        // work queued there before it has run.
        SkyProcessor.getInstance().post(idle::countDown);
        assertTrue(idle.await(20, TimeUnit.SECONDS));
        return result;
    }

    /**
     * Base64 of the MD5 digest of the UTF-8 password; the 16 digest bytes always become 24
     * characters ending in "==".
     */
    private static String md5(String password) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(md5);
    }
}
