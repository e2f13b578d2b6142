/*
 * Each test builds the FM screen through open(). open() clears and seeds the backend's fmAlbum and
 * fmProgram tables with channel 7 holding programs 11 and 12, asks the app's navigator to start
 * the FM page, and builds W3CFmActivity from the intent the navigator started. It then waits until
 * the bottom play fragment's album adapter and sorted program list are filled. The first test
 * plays a program and presses next. The second flips the sort order and picks 1.5x from the speed
 * sheet.
 */
package com.selmetix.lib.fm.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.R;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dispatch.NavigatorProvider;

import stubs.backend.BackendStandIn;

/** The FM screen: its albums and programs load, the play button plays a program, next steps to another; sort turns the order, the speed sheet sets the speed. */
@RunWith(RobolectricTestRunner.class)
public class W3CFmActivityTest {

    /**
     * Polls up to 300 times, 20 ms apart, about 6 seconds. It drains the main looper on each round
     * so that posted UI work and view-model updates land. The final assertTrue fails the test if
     * the condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens FM with one album of two programs, as the H5 "mine" page opens it, through the app's navigator. */
    private static W3CFmPlayFragment open() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // the stand-in is shared by the tests of this JVM: only this test's albums and programs
        backend.table("fmAlbum").clear();
        backend.table("fmProgram").clear();
        // fastjson reads these relaxed literals with unquoted keys and single quotes. Each row is
        // keyed by its id as a string.
        backend.table("fmAlbum").put("7", JSONObject.parseObject("{channelId:7,channelName:'Morning',sort:1}"));
        // Programs 11 and 12 have begin times of 1000 and 2000, which gives them a distinct order
        // for the sort test to see reversed.
        backend.table("fmProgram").put("11", JSONObject.parseObject(
                "{id:11,channelId:7,channelName:'Morning',name:'Rates',beginTime:1000,type:0,playAddress:'http://127.0.0.1:9/fm/11.mp3'}"));
        backend.table("fmProgram").put("12", JSONObject.parseObject(
                "{id:12,channelId:7,channelName:'Morning',name:'Oil',beginTime:2000,type:0,playAddress:'http://127.0.0.1:9/fm/12.mp3'}"));
        // Opening through the navigator means the activity is built from the intent that this
        // entry actually produces, with whatever extras it sets.
        NavigatorProvider.InstanceHolder.instance.getAuxNavigator().startFmPage(RuntimeEnvironment.getApplication(), "");
        W3CFmActivity activity = Robolectric.buildActivity(W3CFmActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The play fragment is the one held in the w3c_bottom_play_area container.
        W3CFmPlayFragment play = (W3CFmPlayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.w3c_bottom_play_area);

        // the "all" entry and the album
        await(() -> play.getAlbumAdapter().getCount() == 2);
        // Both programs must be in sortedPrograms before the tests read indexes 0 and 1.
        await(() -> play.getViewModel().sortedPrograms.getValue() != null && play.getViewModel().sortedPrograms.getValue().size() == 2);
        return play;
    }

    @Test
    public void theAlbumsAndProgramsLoadAProgramPlaysAndNextStepsOn() throws Exception {
        W3CFmPlayFragment play = open();

        // the list may already have chosen its first program; else the play button does
        Thread.sleep(300);
        // Drains whatever the screen posted during the pause, so play.program reflects any choice
        // the list already made.
        shadowOf(Looper.getMainLooper()).idle();
        if (play.program == null) {
            play.requireView().findViewById(R.id.video_playBtn).performClick();
        }
        // Waits on the player view itself, not the view model, so the test proves that playback
        // actually started.
        await(() -> play.playerView.isPlaying());
        int first = play.getViewModel().getCurrentProgram().getValue().id;

        play.requireView().findViewById(R.id.video_nextBtn).performClick();
        // Only programs 11 and 12 are seeded, so a different id means the other program. For
        // example, 11 is followed by 12.
        await(() -> play.program != null && play.program.id != first);
        assertNotEquals(first, play.getViewModel().getCurrentProgram().getValue().id);
        // Ties the chosen program to its own seeded address: id 12 must end in "12.mp3".
        assertTrue(play.program.playAddress.endsWith(play.program.id + ".mp3"));
    }

    @Test
    public void theSortButtonTurnsTheProgramsOrderAndTheSpeedSheetSetsThePlayersSpeed() throws Exception {
        W3CFmPlayFragment play = open();
        int firstId = play.getViewModel().sortedPrograms.getValue().get(0).id;
        play.requireView().findViewById(R.id.fm_pop_sort_btn).performClick();
        // With two programs, finding the former first at index 1 after one press means the order
        // was reversed.
        await(() -> play.getViewModel().sortedPrograms.getValue().get(1).id == firstId);

        play.requireView().findViewById(R.id.fm_pop_speed_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The speed sheet is found by type among the activity's fragments; get() throws if it was
        // never shown.
        W3CFmPlaySpeedSelectSheet sheet = (W3CFmPlaySpeedSelectSheet) play.requireActivity().getSupportFragmentManager().getFragments()
                .stream().filter(W3CFmPlaySpeedSelectSheet.class::isInstance).findFirst().get();
        ViewGroup rows = sheet.requireView().findViewById(R.id.items_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched by tag: only a Float tag equal to 1.5 matches, and a tag of any
            // other type does not.
            if (Float.valueOf(1.5f).equals(rows.getChildAt(i).getTag())) {
                rows.getChildAt(i).performClick();
            }
        }
        // 1.5 is exact in binary floating point, so the equality check is reliable.
        await(() -> play.playerView.speed == 1.5f);
        // The speed button's label is updated to the chosen speed followed by "x".
        assertEquals("1.5x", ((TextView) play.requireView().findViewById(R.id.fm_pop_speed_btn)).getText().toString());
    }
}
