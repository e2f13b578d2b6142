package app.login.session2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.api.data.AuthData;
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
import app.login.session.AuthCallback;
import app.login.site.SkyServerHelper;
import login.core.DeviceInfo;
import stubs.sky.SkyServerStandIn;

/**
 * The login API (LoginManager) signs in with account and password through the Sky session against
 * the server stand-in and keeps the login for the next start's auto-login; a refused login forgets it.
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
        SkyServerStandIn.start();
        SkyServerStandIn.register("bob", "secret2");
        // Forgets the server lists an earlier test may have left.
        SkyServerHelper.INSTANCE.clearCache();
        IWindLoginNdk.INSTANCE.WindLoginInit(SkyInitApi.config, LoginNdkInstances.INSTANCE.getSkyRequest(), null);

        Result signedIn = login("bob", "secret2");
        assertNotNull(signedIn.data);
        assertEquals("bob", signedIn.data.loginName);
        LoginParams kept = AutoLoginStore.INSTANCE.loadLoginInfo();
        assertEquals(5, kept.loginType);
        assertEquals("bob", kept.loginName);
        assertEquals(md5("secret2"), kept.pwdMd5);
        assertTrue(kept.isPwdLogin());

        Result refused = login("bob", "wrong");
        assertEquals(SkyServerStandIn.WRONG_ACCOUNT_OR_PASSWORD, refused.code);
        assertFalse(AutoLoginStore.INSTANCE.loadLoginInfo().isPwdLogin());
    }

    @After
    public void forgetTheStandInsServers() {
        SkyServerHelper.INSTANCE.clearCache();
    }

    private static Result login(String account, String password) throws Exception {
        Result result = new Result();
        CountDownLatch done = new CountDownLatch(1);
        LoginManager.INSTANCE.loginByToken("86", account, md5(password), Collections.emptyMap(), new AuthCallback() {
            @Override
            public void onAuthData(AuthData authData) {
                result.data = authData;
                done.countDown();
            }

            @Override
            public void onAuthError(int resultCode) {
                result.code = resultCode;
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // The login ran on the Sky thread, which keeps the result after telling the caller.
        CountDownLatch idle = new CountDownLatch(1);
        SkyProcessor.getInstance().post(idle::countDown);
        assertTrue(idle.await(20, TimeUnit.SECONDS));
        return result;
    }

    private static String md5(String password) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(md5);
    }

    private static final class Result {
        AuthData data;
        int code;
    }
}
