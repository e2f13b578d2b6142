/*
 * RxJava Action that hides the loading indicator of the given context, doing nothing when the
 * context is null or does not implement LoadingView.
 */
package app.meeting.listener2;

import android.content.Context;

import app.paging.LoadingView;

import io.reactivex.functions.Action;

public final class ContextHideLoadingAction implements Action {
    public final Context context;

    public ContextHideLoadingAction(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (context != null && context instanceof LoadingView) {
            ((LoadingView) context).dismissLoading2();
        }
    }
}
