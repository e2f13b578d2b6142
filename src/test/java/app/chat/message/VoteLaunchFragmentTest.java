/*
 * Checks that the vote form shown over an activity does not survive activity recreation once its
 * submit listener is gone. The test shows the form with a method reference as listener, recreates
 * the activity and looks the form up by its tag. A form that is still there is driven through a
 * launch, and the assertion expects no form at all.
 */
package app.chat.message;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.live.listener.LiveCommentFragmentTest;

/** The vote form over a screen that the system recreates, as after a rotation or a restore. */
@RunWith(RobolectricTestRunner.class)
public class VoteLaunchFragmentTest {

    /**
     * AppCompat views need an AppCompat theme, so it is set before super.onCreate inflates
     * anything.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void aFormRestoredWithoutItsListenerClosesInsteadOfCrashingOnLaunch() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        List<List<String>> submitted = new ArrayList<>();
        // submitted::add is the listener that receives the launched options; the recreated
        // activity has no way to give it back.
        VoteLaunchFragment.show(controller.get(), submitted::add, false);
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and builds a new one, restoring its fragments from saved
        // state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        VoteLaunchFragment restored = (VoteLaunchFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("full_content_fragment_stack_VoteLaunch");
        // Launching a restored form exercises the path that would reach a missing listener before
        // the null assertion is checked.
        if (restored != null) {
            // the user goes on with the restored form and launches a valid vote
            LiveCommentFragmentTest.launch(restored, "Rates up?");
        }
        assertNull("the restored form has nowhere to hand the vote, so it closes", restored);
    }
}
