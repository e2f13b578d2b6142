package app.login.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.selmetix.sky.SkyProcessor;
import com.selmetix.sky.api.SkyInitApi;
import com.selmetix.sky.login.loginndk.IWindLoginNdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.context.AppContextHolder;
import app.login.ndk.LoginNdkInstances;
import app.login.site.SkyServerHelper;
import app.login.state.Store;
import login.core.DeviceInfo;
import stubs.sky.SkyServerStandIn;

/**
 * A password login through LoginController (CachedLogin, LoginRunner, the native library's request
 * bridge) against the Sky server stand-in: a wrong password is refused, the registered one signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Test
    public void signsInOnlyWithTheRegisteredPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppContextHolder.application = app;
        AppContextHolder.context = app;
        SkyInitApi.context = app;
        // The app's config is a DeviceInfo (LoginSdkInitializer's LoginInitConfig).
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
        SkyServerStandIn.register("alice", "secret1");
        SkyServerHelper.INSTANCE.reset();
        // What LoginSdkInitializer hands the native library at start.
        IWindLoginNdk.INSTANCE.WindLoginInit(SkyInitApi.config, LoginNdkInstances.INSTANCE.getSkyRequest(), null);
        SkyProcessor processor = SkyProcessor.getInstance();
        LoginController controller = processor.loginManager;

        assertEquals(SkyServerStandIn.WRONG_ACCOUNT_OR_PASSWORD,
                controller.safeLogin(processor.createSkyClient(), passwordLogin("alice", "wrong"), null));
        assertFalse(controller.loggedIn);

        assertEquals(0, controller.safeLogin(processor.createSkyClient(), passwordLogin("alice", "secret1"), null));
        assertTrue(controller.loggedIn);
        assertEquals("alice", processor.getAuthData().loginName);
        assertTrue(processor.isSessionConnected());
    }

    @After
    public void forgetTheStandInsServers() {
        SkyServerHelper.INSTANCE.clearCache();
    }

    /** A password login's settings, the password as Base64 of its MD5, as the login screen sends it. */
    private static Store passwordLogin(String account, String password) throws Exception {
        Store store = new Store();
        store.getState().hostName = account;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
        store.getState().label = Base64.getEncoder().encodeToString(md5);
        return store;
    }
}
