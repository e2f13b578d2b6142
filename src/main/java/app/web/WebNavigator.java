package app.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selmetix.lib.web.MeetingMiddleWebActivity;

import app.dispatch.NavigationUtils;
import app.dispatch.ShareNavigator;

/**
 * Opens a web page in MeetingMiddleWebActivity, which loads the page that the extras name.
 */
public class WebNavigator implements ShareNavigator {

    @Override
    public void openWebPage(Context context, Bundle param) {
        Intent intent = new Intent(context, MeetingMiddleWebActivity.class);
        intent.putExtras(param);
        routeIntent(context, intent);
    }

    @Override
    public void routeIntent(Context context, Intent intent) {
        NavigationUtils.route(this, context, intent);
    }
}
