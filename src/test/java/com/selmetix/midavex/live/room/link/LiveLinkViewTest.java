/*
 * Opens the detail activity for live 7871 with two of its links in the backend and waits for the
 * room_to_top LiveLinkView to become visible. Only link 72 is marked isTop, and it is the one the
 * AutoPlayLinkView shows, even though link 71 was put in first.
 */
package com.selmetix.midavex.live.room.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** The room shows the link pinned in the live above its content, in place of the links' rotation. */
@RunWith(RobolectricTestRunner.class)
public class LiveLinkViewTest {

    @Test
    public void theRoomShowsTheLinkPinnedInTheLive() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("link").put("71", JSONObject.parseObject("{linkId:71,liveId:7871,title:'Fund page',url:'http://example.test/fund',contentType:20}"));
        backend.table("link").put("72", JSONObject.parseObject("{linkId:72,liveId:7871,title:'Q3 report',url:'http://example.test/q3',contentType:20,isTop:true}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7871, "Pinned desk", 20, 1);
        LiveLinkView links = room.findViewById(R.id.room_to_top);
        // Polls for at most 500 rounds of 10 ms, idling the main looper so the link load's reply
        // is delivered. The assertion below reports a timeout.
        for (int i = 0; i < 500 && links.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, links.getVisibility());
        AutoPlayLinkView shown = links.findViewById(R.id.link_play_view);
        // getCurrentView is the row on screen now, so the pinned link has to be the first one
        // shown.
        assertEquals("Q3 report", ((TextView) shown.getCurrentView().findViewById(R.id.link_name)).getText().toString());
        W3CLiveDetailActivityTest.close(room);
    }
}
