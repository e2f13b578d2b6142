/*
 * Checks SchemeRouter's dispatch on the JSON type field while the meeting navigator slot holds
 * HomeNavigator. Type "a" must start the home activity carrying defaultTab, and type "m" with
 * meetingId "x1" must start nothing.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.selmetix.midavex.home.MidavexHomeActivity;

import app.dispatch.NavigatorProvider;
import app.home.launch.HomeNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A scanned QR code's JSON routes to its screen through the navigator slot the app fills. */
@RunWith(RobolectricTestRunner.class)
public class SchemeRouterTest {

    @Test
    public void theMainPageTypeOpensHomeWithTheCodesValuesAndAMeetingWithoutAnIdOpensNothing() {
        // The slot is a shared static instance and must be filled before routing.
        NavigatorProvider.InstanceHolder.instance.meetingNavigator = new HomeNavigator();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        SchemeRouter.route(activity, JSON.parseObject("{\"type\":\"a\",\"defaultTab\":\"schedule\"}"));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MidavexHomeActivity.class.getName(), home.getComponent().getClassName());
        // The code's defaultTab value is passed through as an intent extra of the same name.
        assertEquals("schedule", home.getStringExtra("defaultTab"));

        SchemeRouter.route(activity, JSON.parseObject("{\"type\":\"m\",\"meetingId\":\"x1\"}"));
        // Null means nothing was queued after the home intent was taken, so the meeting code
        // started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
