package com.selmetix.midavex.live.detail.ui.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.def.LiveTopFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.CommonUtils;
import app.live.R;

/** The anchor's broadcast bar in the room's top half (issue 10, job 2). */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastPlayFragmentTest {

    @Test
    public void theAnchorTurnsHandsFreeOffFromTheBar() throws Exception {
        // the anchor (role 0) of a live of the app's own model (10), which the room is told has started
        Fragment room = W3CLiveDetailActivityTest.open(7431, "Rates outlook", 10, 0)
                .getSupportFragmentManager().findFragmentById(R.id.live_detail_content);
        LiveTopFragment top = (LiveTopFragment) room.getChildFragmentManager().findFragmentById(R.id.live_top);
        LiveStatus status = new LiveStatus();
        status.setProgressWithServer(2, top.getHandle().getRoomInfo().getLiveMeta());
        top.getHandle().setLiveStatus(status);
        shadowOf(Looper.getMainLooper()).idle();
        LiveBroadcastPlayFragment broadcast = (LiveBroadcastPlayFragment) top.getChildFragmentManager().findFragmentById(R.id.content_frame);
        // the room starts hands-free
        assertTrue(top.getHandle().getLiveStatus().isHandsFree());

        CommonUtils.isFastClick(null);
        broadcast.requireView().findViewById(R.id.live_handfree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(top.getHandle().getLiveStatus().isHandsFree());
        assertEquals(room.getString(R.string.rtc_handfree_cl),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.content)).getText().toString());
        W3CLiveDetailActivityTest.close((W3CLiveDetailActivity) room.requireActivity());
    }
}
