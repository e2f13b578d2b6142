/*
 * Provides a single shared RxJava Consumer that accepts a Disposable and shows the second loading
 * indicator of the top activity when that activity implements LoadingView. The counterpart call,
 * dismissLoading2, is made by CloseTopActivityAction.
 */
package app.login2;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import app.paging.LoadingView;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class DismissTopDialogConsumer implements Consumer {
    public static final DismissTopDialogConsumer instance = new DismissTopDialogConsumer();

    @Override
    public final void accept(Object obj) {
        Disposable it = (Disposable) obj;
        LoginHelper loginHelper = LoginHelper.INSTANCE;
        Activity topActivity = ActivityUtils.getTopActivity();
        LoadingView loadingView = null;
        // A null top activity, or one that is not a LoadingView, gets no indicator.
        if (topActivity instanceof LoadingView) {
            loadingView = (LoadingView) topActivity;
        }
        if (loadingView != null) {
            loadingView.showLoading2();
        }
    }
}
