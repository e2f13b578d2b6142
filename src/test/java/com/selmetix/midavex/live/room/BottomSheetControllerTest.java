/*
 * Opens live rooms and asks for content by name through the room handle. The content is "alice" in
 * the first test and "swift_data" on a room with currentState 3 in the second. Each test searches
 * the whole fragment tree until the wanted fragment has a view. It then checks which container
 * owns it, the bottom sheet for Alice and the content router for the chart forms.
 */
package com.selmetix.midavex.live.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.alice.LiveAliceFragment;
import com.selmetix.midavex.live.chartform.AiLiveChartFormFragment;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** The room's content requests by name: Alice opens in the bottom sheet, the swift data (chart forms) in the content panel. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetControllerTest {

    /**
     * Flattens depth first, putting each fragment before its own children, so fragments nested in
     * child managers are found as well.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    /** The fragment of the type given, once its view is made inside the room. */
    private static Fragment shown(W3CLiveDetailActivity activity, Class<?> type) throws InterruptedException {
        // Up to 300 rounds of 10 ms. It throws, rather than returning null, when the fragment
        // never shows.
        for (int i = 0; i < 300; i++) {
            Fragment found = all(activity.getSupportFragmentManager().getFragments()).stream()
                    .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().orElse(null);
            if (found != null) return found;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void aliceOpensInTheRoomsBottomSheet() throws Exception {
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7431, "Ask Alice", 20, 1);

        // The content is requested by passing its name to showToast.
        activity.getLiveHandle().showToast("alice");

        assertTrue(shown(activity, LiveAliceFragment.class).getParentFragment() instanceof LiveBottomContentSheet);
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void theSwiftDataOpensTheChartFormsInTheContentPanel() throws Exception {
        // The trailing ",currentState:3" is added to the live's data for this room.
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7432, "Data replay", 20, 1, ",currentState:3");

        activity.getLiveHandle().showToast("swift_data");

        assertTrue(shown(activity, AiLiveChartFormFragment.class).getParentFragment() instanceof live.content.ContentRouterFragment);
        W3CLiveDetailActivityTest.close(activity);
    }
}
