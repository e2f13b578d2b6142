/*
 * Opens a live room, clicks the footer entry tagged "comment", and polls the whole fragment tree
 * until a chat fragment with a view appears. It checks that the chat sits under the content
 * router, which means it opened in the content panel.
 */
package com.selmetix.midavex.live.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.live.listener.LiveCommentFragment;
import app.main.module.live.R;
import live.content.ContentRouterFragment;

/** The footer's chat entry opens the room's chat tab in the content panel. */
@RunWith(RobolectricTestRunner.class)
public class LiveFooterNaviBarTest {

    /**
     * Depth-first flattening of the fragment tree, parents before their children, so nested chat
     * fragments are found.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    @Test
    public void theFootersChatEntryOpensTheRoomsChat() throws Exception {
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7851, "Chat desk", 20, 1);

        activity.findViewById(R.id.live_bottom_navi_container).findViewWithTag("comment").performClick();
        Fragment chat = null;
        // Up to 500 rounds of 10 ms; the loop ends on the first chat fragment that already has a
        // view.
        for (int i = 0; i < 500 && chat == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            chat = all(activity.getSupportFragmentManager().getFragments()).stream()
                    .filter(f -> f instanceof LiveCommentFragment && f.getView() != null).findFirst().orElse(null);
        }
        // Checking the parent tells the content panel apart from any other place the chat could be
        // attached.
        assertTrue(chat.getParentFragment() instanceof ContentRouterFragment);
        W3CLiveDetailActivityTest.close(activity);
    }
}
