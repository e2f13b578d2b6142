package com.selmetix.android.rtc;

import android.content.Context;

import java.io.IOException;
import java.security.Permission;

import stubs.backend.BackendStandIn;
import stubs.sky.SkyServerStandIn;

/**
 * Robolectric runs every test with this in place of the manifest's MidavexApplication: the
 * stand-ins start first, so the startup tasks read their addresses as the app reads its servers'.
 */
public class TestMidavexApplication extends MidavexApplication {

    @Override
    public void attachBaseContext(Context base) {
        try {
            BackendStandIn.start();
            SkyServerStandIn.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }

    /**
     * A new start reads the Sky servers' named addresses from its own storage, empty here: an earlier
     * test's login leaves them in the JVM's singleton, and with them its session on the requests. Its
     * login rate limit (CallLimiter: 15 calls in 5 s) counts afresh too; under Robolectric's clock the
     * earlier tests' logins all fall within one window.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        app.sky.session.LocalStorage.getInstance().serverList.clear();
        app.login.keepalive.CallLimiter.INSTANCE.getCalls().clear();
    }

    /**
     * Runs step with the JVM's exit refused: the app relaunches itself (a logout, a kick-out) by
     * ending its process. Answers the exit status that the app asked for there, or -1.
     */
    public static int refusingExit(Runnable step) {
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("the app ends its process");
            }
        });
        try {
            step.run();
        } catch (SecurityException refused) {
            // the app ended its process here
        } finally {
            System.setSecurityManager(before);
        }
        return status[0];
    }
}
