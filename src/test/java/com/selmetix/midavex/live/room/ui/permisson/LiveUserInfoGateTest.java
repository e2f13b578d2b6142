/*
 * Follows the user-info gate to the end. With code 601160 and an empty members array stored for
 * live 7317, the fill button on the extra-user-info page starts LiveUserInfoSubmitActivity for a
 * result. That activity is then built from the recorded intent, "guest" is added to the gate's
 * members, and the page's "wdobject" JavaScript interface reports success, which should set
 * RESULT_OK. Handing that result back to the room should bring the live's stream URL.
 */
package com.selmetix.midavex.live.room.ui.permisson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import app.core.feature.live.R;
import app.live.nav.IdRes2;
import app.web.callback.WebChromeListener;
import stubs.backend.BackendStandIn;

/** A live that wants the viewer's details: the no-permission page's fill button opens the user-info page, and once the page reports success the room lets the viewer in. */
@RunWith(RobolectricTestRunner.class)
public class LiveUserInfoGateTest {

    /**
     * Unlike the other wait helpers it asserts the condition at the end, so a timeout fails right
     * here.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theFilledUserInfoLetsTheViewerIntoTheRoom() throws Exception {
        // The gate object is kept so its members array can be changed after the details are sent.
        JSONObject gate = JSONObject.parseObject("{code:601160,msg:'tell us more',members:[]}");
        BackendStandIn.start().table("liveGate").put("7317", gate);
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7317, "Members call", 20, 1);
        await(() -> room.findViewById(R.id.action_btn) != null);
        room.findViewById(R.id.action_btn).performClick();
        BooleanSupplier shown = () -> room.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment") != null
                && ((LiveNoPermissionFragment) room.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment"))
                .getChildFragmentManager().findFragmentById(R.id.content_container) instanceof NoPermissionExtraUserInfoFragment;
        await(shown);

        ((LiveNoPermissionFragment) room.getSupportFragmentManager().findFragmentByTag("LiveNoPermissionFragment"))
                .getChildFragmentManager().findFragmentById(R.id.content_container).requireView().findViewById(R.id.btn_fill).performClick();
        // Robolectric only records the start, so the captured intent is used below both to build
        // the page and to return its result.
        ShadowActivity.IntentForResult opened = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(LiveUserInfoSubmitActivity.class.getName(), opened.intent.getComponent().getClassName());
        LiveUserInfoSubmitActivity page = Robolectric.buildActivity(LiveUserInfoSubmitActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the page sends the details (the server now lets the account in) and reports its success
        gate.getJSONArray("members").add("guest");
        ((WDObjectJavaScriptInterface) shadowOf(((WebChromeListener) page.getSupportFragmentManager().findFragmentById(IdRes2.content))
                .getWebView()).getJavascriptInterface("wdobject")).onWindUserCeretSuccess();
        // The success callback is expected to set RESULT_OK on the page before the room receives
        // anything.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // Passes the page's result code and data back to the room against the original intent, as
        // a real return from the page would.
        shadowOf(room).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // The room is expected to load again with the gate now passing, giving the live's stream
        // URL.
        await(() -> "http://cdn/7317.flv".equals(room.getLiveHandle().getRoomInfo().getLiveStreamUrl()));
        W3CLiveDetailActivityTest.close(room);
    }
}
