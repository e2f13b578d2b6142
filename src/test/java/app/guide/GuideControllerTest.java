/*
 * Shows GuideController's guide on a fresh FragmentActivity by page key and inspects the
 * GuideFragment it adds. The checks cover which drawable the content image shows, whether skip is
 * visible, and whether the fragment is gone after the last step or after skip. A key's guide
 * appears once: showing it again adds nothing, while another key still shows its own. In these
 * tests a guide appears only under a Chinese locale and for known keys. setUp reinitializes Utils
 * and EncryptedPrefs before each test.
 */
package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmetix.lib.active.guide.GuideFragment;

import app.res.common.DrawableIds;
import app.res.common.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GuideControllerTest {

    /** Utils and EncryptedPrefs keep the first test's application; each test gets its own. */
    @Before
    public void setUp() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        app.calendar.EncryptedPrefs.appContext = null;
        app.calendar.EncryptedPrefs.InstanceHolder.instance = new app.calendar.EncryptedPrefs(null);
    }

    /**
     * Each call builds a new activity, so every show gets its own fragment manager;
     * executePendingTransactions commits the guide's addition before returning.
     */
    private FragmentManager show(String key) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        GuideController.INSTANCE.showGuide(key, fm, android.R.id.content);
        fm.executePendingTransactions();
        return fm;
    }

    private static GuideFragment guide(FragmentManager fm) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof GuideFragment) {
                return (GuideFragment) f;
            }
        }
        return null;
    }

    private static int shownImage(GuideFragment guide) {
        ImageView content = guide.requireView().findViewById(ViewIds.content);
        // Robolectric records the resource id a drawable was created from, which is compared with
        // the expected guide image.
        return shadowOf(content.getDrawable()).getCreatedFromResId();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void guideStepsThroughItsImagesOnceAndNeverShowsAgain() {
        FragmentManager fm = show("home_hot");
        GuideFragment guide = guide(fm);
        assertEquals(DrawableIds.lib_active_guide_hot_1, shownImage(guide));
        View skip = guide.requireView().findViewById(ViewIds.skip);
        assertEquals(View.VISIBLE, skip.getVisibility());

        View content = guide.requireView().findViewById(ViewIds.content);
        content.performClick();
        assertEquals(DrawableIds.lib_active_guide_hot_2, shownImage(guide));
        content.performClick();
        assertEquals(DrawableIds.lib_active_guide_hot_3, shownImage(guide));
        // On the third and last image, skip is hidden.
        assertEquals(View.GONE, skip.getVisibility());
        // A click on the last image removes the guide.
        content.performClick();
        fm.executePendingTransactions();
        assertNull(guide(fm));

        // A new activity still shows nothing, so the shown state outlives the activity.
        assertNull(guide(show("home_hot")));
        // another page has its own flag
        assertNotNull(guide(show("home_follow")));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void skipClosesTheGuideAndAnUnknownPageShowsNothing() {
        FragmentManager fm = show("home_recommend");
        guide(fm).requireView().findViewById(ViewIds.skip).performClick();
        fm.executePendingTransactions();
        assertNull(guide(fm));

        // An unknown page key adds no fragment.
        assertNull(guide(show("home_unknown")));
    }

    @Test
    @Config(qualifiers = "en")
    public void outsideChineseNoGuideIsShown() {
        // Under English, the same key that shows a guide in Chinese shows nothing.
        assertNull(guide(show("home_hot")));
    }
}
