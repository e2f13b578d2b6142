/*
 * Provides a single shared RxJava Action that hides the second loading indicator of the activity
 * on top of the stack, but only when that activity implements LoadingView.
 */
package app.login2;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import app.paging.LoadingView;

import io.reactivex.functions.Action;

public final class CloseTopActivityAction implements Action {
    public static final CloseTopActivityAction instance = new CloseTopActivityAction();

    @Override
    public final void run() {
        LoginHelper loginHelper = LoginHelper.INSTANCE;
        Activity topActivity = ActivityUtils.getTopActivity();
        LoadingView loadingView = null;
        // getTopActivity may give null, and instanceof is false for null, so a missing top
        // activity also ends with no call.
        if (topActivity instanceof LoadingView) {
            loadingView = (LoadingView) topActivity;
        }
        if (loadingView != null) {
            loadingView.dismissLoading2();
        }
    }
}
