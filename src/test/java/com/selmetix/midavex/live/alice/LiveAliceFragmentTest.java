/*
 * Runs the live-room Alice chat fragment in Robolectric against a BackendStandIn started once for
 * the class. open writes the guest account's two Alice rights, clears the cached permission
 * result, hosts a new LiveAliceFragment in a plain AppCompatActivity and waits until both the view
 * model's auth flag and the permission result are set. ask types into the chat input and fires the
 * send action, await pumps the main looper while background work runs, answers lays out the chat
 * list to read its visible answer rows, and last reads the newest message from the view model. The
 * tests cover an answered question, a server refusal and a locked input for an account without the
 * right.
 */
package com.selmetix.midavex.live.alice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.live.nav.IdRes2;
import live.alice.chat.model.ChatMessage;
import stubs.backend.BackendStandIn;

/** Alice in the live room: a question is sent, its answer polled for, and Alice stays closed to an account without the right. */
@RunWith(RobolectricTestRunner.class)
public class LiveAliceFragmentTest {

    /**
     * Set once in startBackend and used by all three tests, which write their own rows into its
     * tables.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /**
     * Polls at most 1000 times: each turn sleeps 10 ms of real time so other threads can progress,
     * then moves the main looper's clock 100 ms so delayed tasks run. It returns without failing
     * when the condition never holds, so the caller's next assertion reports it.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static LiveAliceFragment open(boolean authorized) throws InterruptedException {
        // The row is built by concatenation, so authorized = true gives
        // {isAuthAlice:true,isAuthAliceMeeting:true}; fastjson accepts the unquoted keys.
        backend.table("account").put("guest", JSONObject.parseObject(
                "{isAuthAlice:" + authorized + ",isAuthAliceMeeting:" + authorized + "}"));
        // Cleared so the wait below can only end on the result of this opening's check, not on one
        // left by an earlier test.
        app.auth.AccountPermissionKt.verifyResult = null;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveAliceFragment fragment = new LiveAliceFragment();
        // commitNow attaches the fragment synchronously, so its view can be looked up as soon as
        // this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.getChatViewModel().authAliceLive.getValue() != null
                && app.auth.AccountPermissionKt.verifyResult != null);
        // Runs whatever was posted after the two awaited values arrived, before the fragment is
        // handed to the test.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static void ask(LiveAliceFragment fragment, String question) {
        EditText input = fragment.requireView().findViewById(IdRes2.alice_chat_input);
        input.setText(question);
        // Sends the way a keyboard's send key would; the idle then runs the main-thread work the
        // send posted.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> answers(LiveAliceFragment fragment) {
        RecyclerView list = fragment.requireView().findViewById(IdRes2.alice_chat_list);
        // Nothing lays out this list in the test, so it is measured and laid out at 1080 x 4000 px
        // by hand to attach rows; only attached children are scanned, so rows below 4000 px are
        // not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows whose answer layout is hidden are skipped.
            if (row.findViewById(com.selmetix.midavex.live.R.id.alice_answer_layout).getVisibility() == View.VISIBLE) {
                texts.add(((TextView) row.findViewById(com.selmetix.midavex.live.R.id.alice_answer)).getText().toString());
            }
        }
        return texts;
    }

    private static ChatMessage last(LiveAliceFragment fragment) {
        List<ChatMessage> items = fragment.getChatViewModel().chatItems.getValue();
        // Expects a non-empty list; an empty one would throw here.
        return items.get(items.size() - 1);
    }

    @Test
    public void aQuestionIsAnsweredOnceAliceHasGeneratedIt() throws Exception {
        // Keyed by the exact question text that is sent below.
        backend.table("aliceAnswer").put("What moved rates?", JSONObject.parseObject("{answer:'The central bank held rates.'}"));
        LiveAliceFragment fragment = open(true);
        EditText input = fragment.requireView().findViewById(IdRes2.alice_chat_input);
        assertTrue(input.isEnabled());
        // An empty question is not sent: the list keeps the single item it holds after opening.
        ask(fragment, "");
        assertEquals(1, fragment.getChatViewModel().chatItems.getValue().size());

        ask(fragment, "What moved rates?");
        // Waits for the newest message's status to become 3; its sender field then holds the
        // answer text.
        await(() -> last(fragment).status == 3);

        assertEquals("The central bank held rates.", last(fragment).sender);
        assertTrue(answers(fragment).contains("The central bank held rates."));
        assertTrue(input.isEnabled());
    }

    @Test
    public void aQuestionAliceCannotAnswerShowsTheServersReason() throws Exception {
        // No aliceAnswer row exists for "Unknown topic", so the last message ends with status 999
        // and the server's reason in sender.
        LiveAliceFragment fragment = open(true);

        ask(fragment, "Unknown topic");
        await(() -> last(fragment).status == 999);

        assertEquals("Alice has no answer to this question", last(fragment).sender);
    }

    @Test
    public void anAccountWithoutTheRightCannotAsk() throws Exception {
        LiveAliceFragment fragment = open(false);

        EditText input = fragment.requireView().findViewById(IdRes2.alice_chat_input);
        // Without the rights the input is disabled and the auth flag is false rather than null.
        assertFalse(input.isEnabled());
        assertFalse(fragment.getChatViewModel().authAliceLive.getValue());
    }
}
