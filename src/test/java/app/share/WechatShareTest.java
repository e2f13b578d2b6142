/*
 * Checks sharing to WeChat and its answers in a Robolectric runtime without the WeChat app
 * installed. A share, whether through WechatShareManager or WXEntryActivity's intent extras, only
 * shows an install hint. Responses passed to WXEntryActivity.onResp are published on the
 * WechatEventBus singleton, and the test's listener records them into events.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.selmetix.android.rtc.wxapi.WShareInfo;
import com.selmetix.android.rtc.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WechatShareTest {

    /**
     * Events are kept in arrival order.
     */
    private final List<WechatEventBus.WechatEvent> events = new ArrayList<>();
    /**
     * The listener is one fixed instance, so tearDown can unregister exactly it; otherwise it
     * would stay on the singleton bus and keep collecting events in later tests.
     */
    private final WechatEventBus.WechatEventListener listener = events::add;

    @After
    public void tearDown() {
        WechatEventBus.getInstance().unregister(listener);
    }

    /**
     * Idles first so a toast posted to the main thread exists, then reads the text from the app's
     * own content view inside the toast.
     */
    private static String latestToastText() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(com.selmetix.android.rtc.R.id.content)).getText().toString();
    }

    @Test
    public void sharingWithoutWechatOnlyTellsTheUserToInstallIt() {
        WShareInfo info = new WShareInfo();
        info.title = "Roadshow";
        info.url = "https://example.invalid/live/1";
        WechatShareManager.WechatShareManagerHolder.instance.share(1, info);
        assertEquals("Install WeChat to share there.", latestToastText());

        // the invite dialog's way: the entry activity shares, then finishes
        Intent intent = new Intent().putExtra("type", 2).putExtra("title", "Meeting").putExtra("url", "https://example.invalid/m/2");
        // create alone is enough: the entry activity shares from its extras and is already
        // finishing after onCreate.
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, intent).create();
        assertTrue(controller.get().isFinishing());
        assertEquals("Install WeChat to share there.", latestToastText());
    }

    @Test
    public void wechatAnswersReachTheBusAsShareAndSignInEvents() {
        // Registered by adding straight to the bus's listener list.
        WechatEventBus.getInstance().listeners.add(listener);
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        shared.errStr = "cancelled";
        activity.onResp(shared);
        SendAuth.Resp signedIn = new SendAuth.Resp();
        signedIn.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        signedIn.code = "auth-code";
        activity.onResp(signedIn);

        // The share response must arrive as type 4 carrying its error code and message. The
        // sign-in response must arrive as type 2 with code 0 and the auth code as data, in
        // delivery order.
        assertEquals(2, events.size());
        assertEquals(4, events.get(0).type);
        assertEquals(SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL, events.get(0).code);
        assertEquals("cancelled", events.get(0).message);
        assertEquals(2, events.get(1).type);
        assertEquals(0, events.get(1).code);
        assertEquals("auth-code", events.get(1).data);
    }
}
