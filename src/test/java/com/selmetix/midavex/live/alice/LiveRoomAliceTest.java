/*
 * Drives a full live detail activity, opened through W3CLiveDetailActivityTest.open, to reach
 * Alice from the room's bottom navigation. open writes the guest account's Alice rights before the
 * activity starts, clears the cached permission result and waits for a new one; shown walks the
 * whole fragment tree, nested children included, until a fragment of the wanted type has a view.
 * One test turns Alice on through the activity's LiveAliceViewModel, taps the footer's Alice icon
 * and asks a question; the other registers a launchable app so the snack bar shown to an account
 * without the right has something to open.
 */
package com.selmetix.midavex.live.alice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.live.alice.listener.LiveAliceViewModel;
import app.live.detail.listener.LiveSnackBarFragment;
import app.live.nav.IdRes2;
import live.alice.chat.model.ChatMessage;
import stubs.backend.BackendStandIn;

/** Alice in a live room: the footer's Alice button opens the chat that asks her, and an account without the right gets the snack bar that offers it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAliceTest {

    /**
     * Unlike a plain poll it asserts at the end, so a condition never met fails here instead of in
     * a later lookup; the budget is 1000 turns of 10 ms real sleep and 100 ms of looper time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Flattens depth first: each fragment is followed by everything in its child manager,
     * recursively, so a fragment hosted inside another fragment is found too.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    /**
     * Waits until a matching fragment has a view, then returns the first instance of the type in
     * that flattened order.
     */
    private static <T extends Fragment> T shown(W3CLiveDetailActivity activity, Class<T> type) throws InterruptedException {
        await(() -> all(activity.getSupportFragmentManager().getFragments()).stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(all(activity.getSupportFragmentManager().getFragments()).stream().filter(type::isInstance).findFirst().get());
    }

    private static W3CLiveDetailActivity open(int liveId, String title, boolean authorized) throws Exception {
        // The account row is written before the activity opens, so the permission check made while
        // it starts reads these rights.
        BackendStandIn.start().table("account").put("guest", JSONObject.parseObject(
                "{isAuthAlice:" + authorized + ",isAuthAliceMeeting:" + authorized + "}"));
        // Cleared so the wait below ends only on the check this activity makes.
        app.auth.AccountPermissionKt.verifyResult = null;
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(liveId, title, 20, 1);
        await(() -> app.auth.AccountPermissionKt.verifyResult != null);
        return activity;
    }

    @Test
    public void theFootersAliceButtonOpensAliceWhoAnswersAQuestion() throws Exception {
        // Seeded before the room opens, keyed by the exact question typed below.
        BackendStandIn.start().table("aliceAnswer").put("Who spoke first?", JSONObject.parseObject("{answer:'The chief economist.'}"));
        W3CLiveDetailActivity activity = open(7451, "Ask in the room", true);
        // Alice's availability, as the app's service answers it
        new ViewModelProvider(activity).get(LiveAliceViewModel.class).getAliceEnabled().setValue(true);
        // Runs the observers of the enabled flag before the footer is searched.
        shadowOf(Looper.getMainLooper()).idle();

        View footer = activity.findViewById(app.main.module.live.R.id.live_bottom_navi_container);
        // The footer's Alice entry is found by its "alice" tag and its icon is clicked.
        footer.findViewWithTag("alice").findViewById(IdRes2.alice_icon).performClick();
        LiveAliceFragment alice = shown(activity, LiveAliceFragment.class);
        // Boolean.TRUE.equals keeps the wait going while authAliceLive is still null.
        await(() -> Boolean.TRUE.equals(alice.getChatViewModel().authAliceLive.getValue()));
        EditText input = alice.requireView().findViewById(IdRes2.alice_chat_input);
        input.setText("Who spoke first?");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        // Status 3 on the newest message is the point at which its sender holds the answer.
        await(() -> {
            List<ChatMessage> items = alice.getChatViewModel().chatItems.getValue();
            return items.get(items.size() - 1).status == 3;
        });
        List<ChatMessage> items = alice.getChatViewModel().chatItems.getValue();
        assertEquals("The chief economist.", items.get(items.size() - 1).sender);
        // Closed through the detail test's helper so the next test opens a fresh room.
        W3CLiveDetailActivityTest.close(activity);
    }

    @Test
    public void anAccountWithoutAliceGetsTheSnackBarThatOffersIt() throws Exception {
        // the app that the snack bar's button opens
        ComponentName terminal = new ComponentName("windinfo.android", "windinfo.android.Main");
        // The package and its launcher activity are registered with a MAIN/LAUNCHER filter so the
        // package manager lists it as launchable.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(terminal);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(terminal, launcher);
        // Opened with both rights false.
        W3CLiveDetailActivity activity = open(7452, "No Alice here", false);

        // With no rights, a tap on the footer's "aireader" item brings up the snack bar checked
        // below.
        activity.findViewById(app.main.module.live.R.id.live_bottom_navi_container).findViewWithTag("aireader").performClick();
        LiveSnackBarFragment bar = shown(activity, LiveSnackBarFragment.class);

        // Both texts are compared with string resources, so a wording change in the resources does
        // not break the test.
        assertEquals(activity.getString(app.live.nav.StringResources.lib_live_ai_tip_no_permission_open),
                ((TextView) bar.requireView().findViewById(IdRes2.button_style_content)).getText().toString());
        TextView action = bar.requireView().findViewById(IdRes2.action_button);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(activity.getString(app.live.nav.StringResources.lib_live_ai_btn_open_wft), action.getText().toString());
        action.performClick();
        // The tapped action must have started an activity in the registered package.
        assertEquals("windinfo.android", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        W3CLiveDetailActivityTest.close(activity);
    }
}
