/*
 * Builds intents for the home activity, with extras that pick the tab and its content. Every
 * intent goes through routeIntent, which hands it to NavigationUtils.route together with this
 * navigator.
 */
package app.home.launch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmetix.midavex.home.MidavexHomeActivity;

import app.dispatch.MeetingNavigator;
import app.dispatch.NavigationUtils;
import web.cache.CostTimer;

public class HomeNavigator implements MeetingNavigator {

    @Override
    public void openSchedule(Context context) {
        Intent it = new Intent(context, MidavexHomeActivity.class);
        // The schedule entry uses the defaultTab and current_content extras to select the schedule
        // tab with its calendar content.
        it.putExtra("defaultTab", "schedule");
        it.putExtra("current_content", "calendar");
        routeIntent(context, it);
    }

    @Override
    public void openHome(Context context, Bundle bundle) {
        // Elapsed time is logged under "MAIN-HOME" before the intent is built, and a null bundle
        // adds no extras.
        CostTimer.INSTANCE.logElapsed("MAIN-HOME");
        Intent intent = new Intent(context, MidavexHomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        routeIntent(context, intent);
    }

    @Override
    public void openRoadshow(Context context, int roadshows, int categoryId, boolean isPush) {
        Intent it = new Intent(context, MidavexHomeActivity.class);
        it.putExtra("defaultTab", "roadshow");
        // roadshows travels as liveState, categoryId as categoryId, and isPush as filtered, so the
        // receiving tab must read them under these keys.
        it.putExtra("liveState", roadshows);
        it.putExtra("categoryId", categoryId);
        it.putExtra("filtered", isPush);
        routeIntent(context, it);
    }

    @Override
    public void routeIntent(Context context, Intent intent) {
        // All three open methods end here, so a change to routing affects each of them.
        NavigationUtils.route(this, context, intent);
    }

}
