/*
 * Builds an explicit intent for MeetingMiddleWebActivity that carries every entry of the given
 * bundle as extras. openWebPage hands it to NavigationUtils.route together with this navigator.
 * The two for-result variants start the activity directly, so the result comes back to that
 * activity's or fragment's onActivityResult under requestCode.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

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
    public void openWebFromActivity(Activity activity, Bundle param, int requestCode) {
        Intent intent = new Intent(activity, MeetingMiddleWebActivity.class);
        intent.putExtras(param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void openWebFromFragment(Fragment fragment, Bundle param, int requestCode) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Intent intent = new Intent(fragment.requireContext(), MeetingMiddleWebActivity.class);
        intent.putExtras(param);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void routeIntent(Context context, Intent intent) {
        NavigationUtils.route(this, context, intent);
    }
}
