package com.selmetix.midavex.meeting.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import stubs.backend.BackendStandIn;

/** The meeting's authorisation settings screen, opened through the meeting navigator, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthSettingActivityTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // up to 20 s: several builds share the machine
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theStoredSettingShowsAndEachSwitchChangesItsOwnFlag() throws Exception {
        JSONObject stored = new JSONObject();
        stored.put("allowViewChat", false);
        stored.put("allowDownloadRecord", true);
        backend.table("authSetting").put("1:51", stored);
        // a meeting's page (H5) opens its settings
        new app.startup.SdkServicesInitializer().init(org.robolectric.RuntimeEnvironment.getApplication());
        AuthSettingActivity activity = app.jsbridge.NativePage.open(AuthSettingActivity.class,
                "{\"page\":10,\"relationId\":51,\"relationType\":1,\"meetingForm\":20}");
        Switch chat = activity.findViewById(IdRes2.cb_chat);
        Switch download = activity.findViewById(IdRes2.cb_download);
        waitFor(download::isChecked);
        // showing the stored flags turns the download switch on, whose listener sends them back; that update
        // lands first, or it could overwrite the chat switch's below
        waitFor(() -> backend.table("authSetting").get("1:51") != stored);
        assertFalse(chat.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(app.core.conference.meeting.R.id.download_layout).getVisibility());

        chat.setChecked(true);
        waitFor(() -> backend.table("authSetting").get("1:51").getBooleanValue("allowViewChat"));
        assertTrue(backend.table("authSetting").get("1:51").getBooleanValue("allowViewChat"));
        assertTrue(backend.table("authSetting").get("1:51").getBooleanValue("allowDownloadRecord"));
    }
}
