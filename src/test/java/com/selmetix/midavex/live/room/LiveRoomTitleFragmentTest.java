/*
 * Opens a room for live 7721 that starts with 4 likes. It clicks the title bar's like button twice
 * and checks after each click that the room's member state, the backend's member row and the like
 * count agree: 4 becomes 5 and then 4 again. It then opens the more sheet and favourites the live.
 */
package com.selmetix.midavex.live.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.room.api.data.RoomMeta;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import app.main.module.live.R;
import stubs.backend.BackendStandIn;

/** A viewer likes the live from the room's title bar, takes the like back, and favourites it from the more sheet. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTitleFragmentTest {

    /**
     * Polls up to 500 times every 10 ms and returns quietly on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The account's member flag in the live, as the backend keeps it. */
    private static boolean flag(int liveId, String name) throws Exception {
        // Member rows are keyed by live id and a slash, so the prefix picks this live's rows. The
        // result is true if any of them has the named flag set.
        return BackendStandIn.start().table("liveMember").entrySet().stream()
                .anyMatch(row -> row.getKey().startsWith(liveId + "/") && row.getValue().getBooleanValue(name));
    }

    @Test
    public void theLikeAndTheFavouriteReachTheServerAndShowInTheRoom() throws Exception {
        // numOfLikes 4 sets the starting count that the like and unlike steps move from.
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7721, "Bond desk", 20, 1, ",numOfLikes:4");
        Supplier<RoomMeta> meta = () -> activity.getLiveHandle().getRoomInfo().getLiveMeta();

        // The first click likes the live, so the count goes from 4 to 5.
        activity.findViewById(R.id.title_like).performClick();
        await(() -> meta.get().getLiveMember().isLike());
        assertTrue(flag(7721, "isLike"));
        assertEquals(5, meta.get().getNumOfLikes());

        // The second click takes the like back, so the count returns to 4.
        activity.findViewById(R.id.title_like).performClick();
        await(() -> !meta.get().getLiveMember().isLike());
        assertFalse(flag(7721, "isLike"));
        assertEquals(4, meta.get().getNumOfLikes());

        activity.findViewById(R.id.room_more).performClick();
        // The favourite button lives in the more sheet, so the sheet must be added before it can
        // be clicked.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(LiveMoreVerticalSheet.class::isInstance));
        activity.findViewById(R.id.sheet_favorite).performClick();
        await(() -> meta.get().getLiveMember().isFavorite());
        assertTrue(flag(7721, "isFavorite"));
        W3CLiveDetailActivityTest.close(activity);
    }
}
