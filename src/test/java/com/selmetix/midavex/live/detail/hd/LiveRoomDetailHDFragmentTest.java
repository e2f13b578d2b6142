package com.selmetix.midavex.live.detail.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.main.module.live.R;

/** On a large screen (a tablet, an unfolded foldable) the room opens in its large-screen layout, navigated from the left. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-xlarge-land")
public class LiveRoomDetailHDFragmentTest {

    @Test
    public void aLargeScreenOpensTheRoomWithItsLeftNavigation() throws Exception {
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7351, "Tablet outlook", 20, 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.live_detail_content) instanceof LiveRoomDetailHDFragment);

        // once the room is loaded: open, comment and share for a viewer of a live that is on
        ViewGroup items = activity.findViewById(R.id.navi_item_container);
        for (int i = 0; i < 200 && items.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, items.getChildCount());
        items.findViewWithTag("share").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveMoreVerticalSheet));
    }
}
