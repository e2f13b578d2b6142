package app.home.follow.speaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.pui.tab.DFragmentTabHost;

import app.live.nav.IdRes2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** The follow tab shows the speakers that this account follows, from the backend. */
@RunWith(RobolectricTestRunner.class)
public class FollowMainFragmentTest {

    private static boolean shows(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches on its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Depth-first search of the subtree, returning as soon as any descendant matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void showsTheFollowedSpeakers() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        JSONObject speaker = new JSONObject();
        speaker.put("id", "s1");
        speaker.put("kind", "speaker");
        speaker.put("account", "guest");
        speaker.put("speakerId", 7);
        speaker.put("speakerName", "Dr. Followed");
        speaker.put("isSubscribe", true);
        backend.table("subscription").put("s1", speaker);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its tab host can be looked up right after
        // this line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FollowMainFragment()).commitNow();
        View root = activity.getWindow().getDecorView();
        // Robolectric's TabHost shadow never selects the first tab, so the test selects it as a tap would.
        ((DFragmentTabHost) root.findViewById(IdRes2.tabhost)).onTabChanged(FollowMainFragment.Companion.getTabTags().get(0));
        for (int i = 0; i < 300 && !shows(root, "Dr. Followed"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // Measuring and laying out the window at a fixed 1080 × 2000 size lets list views
            // create their item views; without a layout pass the name would never appear in the
            // view tree.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2000);
        }
        assertTrue(shows(root, "Dr. Followed"));
    }
}
