/*
 * RxJava Action that hides the loading indicator when the context is a LoadingView and does
 * nothing for any other context.
 */
package app.picker.upload;

import android.content.Context;

import app.paging.LoadingView;
import io.reactivex.functions.Action;

public final class LoadingDismissTask implements Action {
    public final Context context;

    public LoadingDismissTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (context != null && context instanceof LoadingView) {
            ((LoadingView) context).dismissLoading2();
        }

    }
}
