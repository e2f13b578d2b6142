/*
 * Registers LoginJsBridge as the web proxy's default delegate and calls the proxy with account
 * JSON, as a web page would. The name must show both in AccountManager.INSTANCE and in a newly
 * built AccountManager, which reads the kept copy. The function permits stored for guest must then
 * arrive in functionConfig asynchronously.
 */
package app.login.js;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login2.AccountManager;
import app.rtc.webjs.RtcServiceProxy;
import stubs.backend.BackendStandIn;

/** The web login page's update: the account info is kept across starts and its function permits are fetched and applied. */
@RunWith(RobolectricTestRunner.class)
public class LoginJsBridgeTest {

    /**
     * Polls up to 500 times, 10 ms apart, idling the main looper; it does not fail on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void keepsTheLoginInfoAndAppliesItsPermits() throws Exception {
        JSONObject permits = new JSONObject();
        permits.put("largeMeetingCode", 1);
        BackendStandIn.start().table("functionPermit").put("guest", permits);
        // the bridge as LocalH5Initializer registers it for the web pages
        RtcServiceProxy proxy = RtcServiceProxy.SingletonHolder.instance;
        proxy.defaultDelegate = new LoginJsBridge();

        proxy.setIgnoredUser("{\"name\":\"Ann Lee\",\"isLogin\":true}", null);
        assertEquals("Ann Lee", AccountManager.INSTANCE.accountInfo.name);
        assertEquals("Ann Lee", new AccountManager().accountInfo.name);
        waitFor(() -> AccountManager.INSTANCE.functionConfig != null && AccountManager.INSTANCE.functionConfig.largeMeetingCode == 1);
        assertEquals(1, AccountManager.INSTANCE.functionConfig.largeMeetingCode);

        // A second update through setLogTag replaces the kept name, as a fresh AccountManager
        // shows.
        proxy.setLogTag("{\"name\":\"Ann\"}");
        assertEquals("Ann", new AccountManager().accountInfo.name);
    }
}
