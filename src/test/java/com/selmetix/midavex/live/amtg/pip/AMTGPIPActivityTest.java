/*
 * Prepares a box file and its local copy with picture-in-picture reported as supported, and opens
 * the box media page through the peer navigator. Once the pip button shows and is clicked, the
 * page finishes, and its started intent builds the picture-in-picture activity, which must hold
 * the very player the page created. A broadcast whose action is the package name plus a fixed
 * suffix then pauses that player once the looper runs.
 */
package com.selmetix.midavex.live.amtg.pip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.midavex.live.box.W3CBoxMediaActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.common.live.base.R;
import app.dispatch.NavigatorProvider;
import stubs.backend.BackendStandIn;

/** The box media page's picture-in-picture button hands its playing player (a local copy of an mp4) to the window, whose pause action pauses it. */
@RunWith(RobolectricTestRunner.class)
public class AMTGPIPActivityTest {

    @Test
    public void thePipButtonHandsThePlayingPlayerToThePictureInPictureWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow package manager reports the picture-in-picture system feature for this run.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // outsideFileId cloud-92 is the id given to openBoxMedia below.
        BackendStandIn.start().table("boxFile").put("42", JSONObject.parseObject("{aviFileId:42,outsideFileId:'cloud-92',"
                + "fileName:'Town hall.mp4',fileSize:2,fileParseState:2,cloudFilePlayUrl:'https://media.test/box/hall.m3u8'}"));
        // the copy downloaded earlier, where the page keeps it
        File copy = new File(app.getExternalCacheDir(), "W3C/BoxMedia/Town hall.mp4");
        copy.getParentFile().mkdirs();
        Files.write(copy.toPath(), new byte[16]);
        // The preference ties the file name to the cloud id, and commit() writes it before the
        // page starts.
        app.getSharedPreferences("W3CMediaPrivate", Context.MODE_PRIVATE).edit().putString("Town hall.mp4", "cloud-92").commit();
        // The shadow retriever reports ten minutes, 600000 ms, for this path.
        ShadowMediaMetadataRetriever.addMetadata(copy.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");

        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "cloud-92", 0, 0, 0, 1);
        W3CBoxMediaActivity page = Robolectric.buildActivity(W3CBoxMediaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View pip = page.findViewById(R.id.player_pip);
        // Up to 500 rounds of 10 ms, leaving once the pip button is visible.
        for (int i = 0; i < 500 && pip.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two more seconds of looper time let the player start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        W3CPlayerView player = page.getMediaHandle().getPlayerView();
        pip.performClick();

        // Handing the player over finishes the box page.
        assertTrue(page.isFinishing());
        // Unlike full screen, the window comes from a plain start, so the next started intent is
        // used.
        AMTGPIPActivity window = Robolectric.buildActivity(AMTGPIPActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertSame(player, window.getPlayer());
        assertSame(window.findViewById(R.id.player_container), player.getParent());
        assertTrue(player.isPlaying());

        // Pausing is driven by an app broadcast, not a view click; the looper advance below lets
        // its receiver run before the check.
        app.sendBroadcast(new Intent(app.getPackageName() + "_AMTG_ACTION_REMOTE_PAUSE"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player.isPlaying());
    }
}
