/*
 * Hosts the home page's Hot and Recommend tab fragments in a bare FragmentActivity and reads the
 * RtcWebFragment each one places in its own container. The test then checks the module name and
 * the URL in that fragment's arguments. Recommendations are switched off in SettingManager before
 * the Recommend tab is built, and its URL is then expected to end with hidenRecommendation=true.
 */
package home.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.web.RtcWebFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.live.nav.IdRes2;
import app.mine.SettingManager;
import home.recommend.RecommendFragment;

/** The home page's Hot and Recommend tabs host the H5 pages of their modules; Recommend is told whether recommendations are off. */
@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {

    private static RtcWebFragment page(Fragment tab, int container) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the tab at once. Executing the tab's own pending child transactions
        // then puts its web fragment in place, so findFragmentById can find it by container id.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getChildFragmentManager().executePendingTransactions();
        return (RtcWebFragment) tab.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    public void hotAndRecommendShowTheirWebPages() {
        RtcWebFragment hot = page(new HotFragment(), IdRes2.content_hot);
        assertEquals("hot", hot.getArguments().getString("h5_module"));
        assertTrue(hot.getArguments().getString("stock_commom_url").contains("#/H5/hot"));

        SettingManager.SettingManagerHolder.instance.setAcceptRecommend(false);
        RtcWebFragment recommend = page(new RecommendFragment(), IdRes2.content_recommend);
        assertEquals("Recommendation", recommend.getArguments().getString("h5_module"));
        assertTrue(recommend.getArguments().getString("stock_commom_url").endsWith("&hidenRecommendation=true"));
    }
}
