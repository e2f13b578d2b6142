/*
 * Seeds BackendStandIn with a meeting and a signature row and runs SdkServicesInitializer so the
 * router's navigators are set. It then sends two links through UriRouter.INSTANCE.jump from a
 * plain activity and reads each started intent with MeetingNavigatorImplTest.next. The meeting
 * link carries only the join code after id=, which must resolve to meeting 1010. The /c/ link
 * carries a sign that the signature table maps to a column id.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.meeting.listener2.MeetingNavigatorImplTest;
import app.site.config.SiteConfig;
import app.startup.SdkServicesInitializer;
import stubs.backend.BackendStandIn;

/** A meeting's share link (/m/...&id=join code) joins the meeting; a column's short link (/c/sign) opens the column its sign stands for. */
@RunWith(RobolectricTestRunner.class)
public class UriRouterLinksTest {

    @Test
    public void aMeetingLinkJoinsByItsCodeAndAColumnLinkOpensItsColumn() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // Meeting 1010 is seeded with join code 100200310, the only value the link below carries.
        MeetingNavigatorImplTest.meeting(backend, 1010, 2, "100200310");
        // The sign c61 maps to roomId '61', a string; the column intent must carry it as the int
        // 61.
        backend.table("signature").put("c61", JSONObject.parseObject("{roomId:'61'}"));
        // Initialization fills NavigatorProvider's slots, which the router hands the links to.
        new SdkServicesInitializer().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // the link that a meeting's share gives
        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/m/vQ&id=100200310", activity));
        Intent room = MeetingNavigatorImplTest.next(activity);
        assertEquals(1010, ((EnterInfo) room.getParcelableExtra("JOIN")).meetingId);
        assertEquals(1017, ((EnterInfo) room.getParcelableExtra("JOIN")).roomId);

        assertTrue(UriRouter.INSTANCE.jump(SiteConfig.getEnvBaseUrl() + "/c/c61", activity));
        Intent column = MeetingNavigatorImplTest.next(activity);
        assertEquals(ColumnDetailActivityRefactor.class.getName(), column.getComponent().getClassName());
        assertEquals(61, column.getIntExtra("id", 0));
    }
}
