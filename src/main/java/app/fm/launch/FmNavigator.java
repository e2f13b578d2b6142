/*
 * Opens the FM screen. startFmPage and createFmIntent each build an intent for W3CFmActivity with
 * FLAG_ACTIVITY_REORDER_TO_FRONT, so an instance already in the task is brought forward instead of
 * stacked again. routeIntent passes the intent to NavigationUtils.route.
 */
package app.fm.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dispatch.AuxNavigator;
import app.dispatch.NavigationUtils;

import com.selmetix.lib.fm.main.W3CFmActivity;

/**
 * fm模块的导航
 */
public class FmNavigator implements AuxNavigator {
    /**
     * Builds the same intent that createFmIntent does and sends it through routeIntent; it returns
     * true on every path.
     */
    @Override
    public boolean startFmPage(Context context, String city) {
        Intent intent = new Intent(context, W3CFmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (context instanceof Activity) {
            routeIntent(context, intent);
        } else {
            routeIntent(context, intent);
        }

        return true;
    }

    @Override
    public Intent createFmIntent(Context context) {
        Intent intent = new Intent(context, W3CFmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    public void routeIntent(Context context, Intent intent) {
        NavigationUtils.route(this, context, intent);
    }
}
