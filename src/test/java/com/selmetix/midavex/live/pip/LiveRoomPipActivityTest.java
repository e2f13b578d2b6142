/*
 * Builds a room handle on a plain host activity, gives it room info for live 7 and a player that
 * is already playing, then triggers the move to picture-in-picture. It checks that the host
 * finishes and that the same player view ends up in the new activity's container, still playing.
 * It also checks that a broadcast with the package's remote-pause action pauses it.
 */
package com.selmetix.midavex.live.pip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.detail.CommonLiveHandleV26;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.platform.live.room.R;

/** The room hands its playing player to picture-in-picture; the window's pause button pauses it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPipActivityTest {

    @Test
    public void theRoomsPlayerMovesIntoPictureInPictureAndItsPauseButtonPauses() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this feature flag the package manager reports no picture-in-picture support.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonLiveHandleV26 handle = new CommonLiveHandleV26(host);
        LiveRoomInfo info = new LiveRoomInfo();
        // The room meta carries live id 7 and member role 0, parsed from relaxed JSON with
        // unquoted keys.
        info.addRoomMeta(JSON.parseObject("{liveInfo:{liveId:7,title:'Q3 results'},liveMember:{memberRoleV2:0}}", RoomMeta.class));
        handle.getRoomViewModel().roomInfo.setValue(info);
        W3CPlayerView player = new W3CPlayerView(host);
        player.playUrl("https://media.test/replay/7.mp4");
        // Advancing the main looper by one second lets playback actually start before the player
        // is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        handle.attachPlayer(player);

        // With these arguments this call is expected to start the picture-in-picture activity and
        // finish the host.
        handle.setControls(false, true);
        // The activity is only recorded as started, so the test builds it itself from the captured
        // intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(host.isFinishing());
        LiveRoomPipActivity pip = Robolectric.buildActivity(LiveRoomPipActivity.class, intent).setup().get();
        // assertSame proves that the same view instance moved into the new container, rather than
        // a second player being created.
        assertSame(pip.findViewById(R.id.player_container), player.getParent());
        assertTrue(player.isPlaying());

        // The action name is the package name followed by "_ACTION_REMOTE_PAUSE".
        app.sendBroadcast(new Intent(app.getPackageName() + "_ACTION_REMOTE_PAUSE"));
        // The broadcast is handled only when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }
}
