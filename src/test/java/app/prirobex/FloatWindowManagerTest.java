/*
 * Follows a downloaded audio from the download list into the floating audio bubble. A
 * content-provider row marks the file as downloaded, the peer navigator opens the list, and the
 * list's play fragment starts playback through MediaPlayerService. The picture-in-picture button
 * finishes the list and starts the service, whose foreground notification shows the title. The
 * FloatWindowManager singleton, driven by FloatLifecycleCallbacks, then places its bubble in the
 * decor view of the screen in front. The bubble's controls expand it, pause and resume the shared
 * player, and close both the bubble and the service. signOut restores the static account provider
 * and the player field afterwards.
 */
package app.prirobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.window.AudioFloatView;
import com.selmetix.midavex.live.cache.LiveCachePlayFragment;
import com.selmetix.midavex.live.cache.list.LiveCacheListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.CommonUtils;
import app.core.feature.live.R;
import app.dispatch.NavigatorProvider;
import app.player.core.PlayerController;
import app.res.common.ViewIds;
import midavex.api.RoomUtils;
import app.site.config.RtcConfigSource;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;

/** A downloaded audio leaves the download list as the audio bubble: the service's notification, and the bubble that follows the user from screen to screen. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowManagerTest {

    /** A signed-in account: the bubble shows only with a user token. */
    static RtcConfigSource signedIn() {
        // A dynamic proxy implements the account interface. getAuthToken returns "token-1"; other
        // methods return "" for String, 1 for int, false for boolean and null otherwise.
        return (RtcConfigSource) Proxy.newProxyInstance(RtcConfigSource.class.getClassLoader(), new Class<?>[]{RtcConfigSource.class},
                (proxy, method, args) -> method.getName().equals("getAuthToken") ? "token-1"
                        : method.getReturnType() == String.class ? "" : method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    /** The startup's account provider, set once a process: the later tests' rooms read it. */
    private final RtcConfigSource account = RoomUtils.sdkInstance;

    @After
    public void signOut() {
        // Puts back the provider captured when the test instance was built and clears the
        // service's static player, so later tests in the process start with the startup's account
        // and no player.
        RoomUtils.sdkInstance = account;
        MediaPlayerService.mediaPlayer = null;
    }

    @Test
    public void aDownloadedAudioLeavesTheListAsTheBubbleThatFollowsTogglesAndClosesThePlayback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RoomUtils.sdkInstance = signedIn();
        // The row below points the list at this path, so an empty file is created there first.
        File file = new File(app.getFilesDir(), "live-21.m4a");
        file.createNewFile();
        ContentValues row = new ContentValues();
        row.put("user_id", RoomUtils.getStatusCode());
        row.put("live_id", 21);
        row.put("live_title", "Rates talk");
        row.put("live_media_type", 2);
        row.put("live_download_status", 3);
        row.put("live_download_file_path", file.getPath());
        app.getContentResolver().insert(CommonUtils.getLiveMediaUri(app), row);
        FloatWindowManager manager = FloatWindowManager.SingletonHolder.INSTANCE;
        // the singleton outlives each test's application (a meeting room test may have made it first): it follows this one's screens too
        app.registerActivityLifecycleCallbacks(new FloatLifecycleCallbacks(manager));

        // the list opened for the download plays it; its picture-in-picture button hands an audio over to the bubble
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveCacheList(app, 21);
        // The navigator only queues an intent on the application; building the activity from that
        // intent runs the real list screen.
        ActivityController<LiveCacheListActivity> list = Robolectric.buildActivity(LiveCacheListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // The play fragment appears asynchronously. The loop polls up to 300 times, sleeping 10 ms
        // and idling the looper each round, which is about three seconds at most. A further second
        // of looper time then lets playback start.
        for (int i = 0; i < 300 && list.get().getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Captured now because the bubble's buttons later act on this same player, and the
        // assertions check it directly.
        PlayerController controller = (PlayerController) MediaPlayerService.mediaPlayer;
        ((LiveCachePlayFragment) list.get().getSupportFragmentManager().findFragmentByTag("LiveCachePlayFragment"))
                .requireView().findViewById(R.id.player_pip).performClick();
        // Handing the audio over to the bubble finishes the list screen.
        assertTrue(list.get().isFinishing());
        Intent started = null;
        // Several services may have been started, so the loop drains them all and keeps only the
        // last intent, which the service is then built from.
        for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
            started = next;
        }
        // startCommand runs the start path, so the service posts its foreground notification; that
        // notification's title must be the row's live_title.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class, started).create().startCommand(0, 1).get();
        assertEquals("Rates talk", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle());

        // The new screen is set up before the list stops, matching the usual order when one
        // activity replaces another. The bubble is expected in the new screen's decor view.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        list.pause().stop();
        AudioFloatView bubble = manager.floatView;
        assertTrue(((ViewGroup) first.get().getWindow().getDecorView()).indexOfChild(bubble) >= 0);
        assertEquals("Rates talk", ((TextView) bubble.findViewById(ViewIds.label)).getText().toString());

        // The first click on the controller area expands the bubble. Each click on the expand icon
        // then toggles the shared player, first pausing it and then resuming it.
        bubble.findViewById(ViewIds.controller_layout).performClick();
        assertTrue(manager.expanded);
        bubble.findViewById(ViewIds.expend_icon).performClick();
        assertFalse(controller.isPlaying());
        bubble.findViewById(ViewIds.expend_icon).performClick();
        assertTrue(controller.isPlaying());

        // Pausing the first screen, resuming the second and only then stopping the first again
        // mirrors a screen change. The same view must move to the second screen and leave the
        // first.
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertNotNull(manager.floatView);
        assertTrue(((ViewGroup) second.get().getWindow().getDecorView()).indexOfChild(manager.floatView) >= 0);
        assertEquals(-1, ((ViewGroup) first.get().getWindow().getDecorView()).indexOfChild(bubble));

        // Closing from the bubble clears the manager's view and data, stops playback and stops
        // MediaPlayerService.
        manager.floatView.findViewById(ViewIds.close).performClick();
        assertNull(manager.floatView);
        assertNull(manager.data);
        assertFalse(controller.isPlaying());
        assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
