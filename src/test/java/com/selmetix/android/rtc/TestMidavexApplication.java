package com.selmetix.android.rtc;

import android.content.Context;

import java.io.IOException;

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
}
