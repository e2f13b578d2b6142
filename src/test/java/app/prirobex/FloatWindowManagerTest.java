package app.prirobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.data.AudioFloatData;
import com.selmetix.lib.active.window.AudioFloatView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.player.core.PlayerController;
import app.player.core.superplayer.SuperPlayerImpl;
import app.res.common.ViewIds;
import midavex.api.RoomUtils;
import app.site.config.RtcConfigSource;

import java.lang.reflect.Proxy;

/** Background playback: the service's notification, and the audio bubble that follows the user from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    /** A signed-in account: the bubble shows only with a user token. */
    static RtcConfigSource signedIn() {
        return (RtcConfigSource) Proxy.newProxyInstance(RtcConfigSource.class.getClassLoader(), new Class<?>[]{RtcConfigSource.class},
                (proxy, method, args) -> method.getName().equals("getAuthToken") ? "token-1"
                        : method.getReturnType() == String.class ? "" : method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /** The startup's account provider, set once a process: the later tests' rooms read it. */
    private final RtcConfigSource account = RoomUtils.sdkInstance;

    @After
    public void signOut() {
        RoomUtils.sdkInstance = account;
        MediaPlayerService.mediaPlayer = null;
    }

    @Test
    public void theBubbleFollowsToTheNextScreenTogglesThePlayerAndClosesThePlayback() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        RoomUtils.sdkInstance = signedIn();

        SuperPlayerImpl player = new SuperPlayerImpl(app, new TXCloudVideoView(app));
        player.playVod("http://127.0.0.1/rates.mp4");
        PlayerController controller = new PlayerController(player);
        MediaPlayerService.setMediaPlayer(controller);
        MediaPlayerService.notificationTitle = "Rates talk";
        MediaPlayerService.startPlayback(app, 12, 1, null);
        Intent started = shadowOf(app).getNextStartedService();
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Rates talk", shadowOf(notification).getContentTitle());

        AudioFloatData data = new AudioFloatData();
        data.sourceId = 12;
        data.title = "Rates talk";
        data.from = 1;
        FloatWindowManager manager = FloatWindowManager.SingletonHolder.INSTANCE;
        // the singleton outlives each test's application (a meeting room test may have made it first): it follows this one's screens too
        app.registerActivityLifecycleCallbacks(new FloatLifecycleCallbacks(manager));
        manager.data = data;

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        AudioFloatView bubble = manager.floatView;
        assertTrue(((ViewGroup) first.get().getWindow().getDecorView()).indexOfChild(bubble) >= 0);
        assertEquals("Rates talk", ((TextView) bubble.findViewById(ViewIds.label)).getText().toString());

        bubble.findViewById(ViewIds.controller_layout).performClick();
        assertTrue(manager.expanded);
        bubble.findViewById(ViewIds.expend_icon).performClick();
        assertFalse(controller.isPlaying());
        bubble.findViewById(ViewIds.expend_icon).performClick();
        assertTrue(controller.isPlaying());

        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertNotNull(manager.floatView);
        assertTrue(((ViewGroup) second.get().getWindow().getDecorView()).indexOfChild(manager.floatView) >= 0);
        assertEquals(-1, ((ViewGroup) first.get().getWindow().getDecorView()).indexOfChild(bubble));

        manager.floatView.findViewById(ViewIds.close).performClick();
        assertNull(manager.floatView);
        assertNull(manager.data);
        assertFalse(controller.isPlaying());
        assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
