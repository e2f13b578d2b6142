package app.login.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selmetix.android.rtc.StartAppSplash;
import com.selmetix.android.rtc.TestMidavexApplication;
import com.selmetix.sky.SkyProcessor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.login.state.Store;
import app.login2.AccountManager;
import rtc.api.data.login.Info;
import stubs.sky.SkyPushStandIn;
import stubs.sky.SkyServerStandIn;

/**
 * The kick-out push: once signed in, the account's Sky link subscribes to its login status
 * (KickOutObserver, on the login's status broadcast); a login of the same account on another device
 * ends the first session, the Sky server pushes that, and the app signs the account out and starts
 * again at its launcher, ending its process (refused here).
 */
@RunWith(RobolectricTestRunner.class)
public class KickOutObserverTest {

    @Test
    public void aLoginOfTheAccountOnAnotherDeviceSignsThisOneOut() throws Exception {
        // the login API's first use joins it to the Sky session's clients in a post, which an earlier test's looper may have dropped
        new app.sky.session.AddClientTask(SkyProcessor.getInstance(), app.login.session2.LoginManager.INSTANCE).run();
        SkyServerStandIn.register("dave", "secret4");
        SkyProcessor processor = SkyProcessor.getInstance();
        assertEquals(0, processor.loginManager.safeLogin(processor.createSkyClient(), passwordLogin("dave", "secret4"), null));
        String session = processor.getSessionID();
        AccountManager.INSTANCE.accountInfo = new Info();
        shadowOf(Looper.getMainLooper()).idle();
        int userId = SkyServerStandIn.userIdOf("dave");
        for (int i = 0; i < 100 && !SkyPushStandIn.subscribed(userId); i++) {
            Thread.sleep(100);
        }
        assertTrue("the link subscribes 5 s after the login", SkyPushStandIn.subscribed(userId));

        loginElsewhere("dave", "secret4");
        int exit = -1;
        for (int i = 0; i < 100 && exit < 0; i++) {
            Thread.sleep(20);
            exit = TestMidavexApplication.refusingExit(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
        }
        assertEquals(0, exit);
        assertNull(SkyServerStandIn.accountOf(session));
        assertNull(AccountManager.INSTANCE.accountInfo);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartAppSplash.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static String md5(String password) throws Exception {
        return Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)));
    }

    private static Store passwordLogin(String account, String password) throws Exception {
        Store store = new Store();
        store.getState().hostName = account;
        store.getState().label = md5(password);
        return store;
    }

    /** Another device's password login on its own link to the Sky server: its frame, answered 0. */
    private static void loginElsewhere(String account, String password) throws Exception {
        String[] server = System.getProperty("sky.server").split(":");
        try (Socket socket = new Socket(server[0], Integer.parseInt(server[1]))) {
            byte[] a = account.getBytes(StandardCharsets.UTF_8);
            byte[] p = md5(password).getBytes(StandardCharsets.UTF_8);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeInt(12 + 8 + a.length + p.length);
            out.writeInt(SkyServerStandIn.LOGIN);
            out.writeInt(1);
            out.writeInt(0);
            out.writeInt(a.length);
            out.write(a);
            out.writeInt(p.length);
            out.write(p);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            in.readInt();
            in.readInt();
            in.readInt();
            in.readInt();
            assertEquals(0, in.readShort());
        }
    }
}
