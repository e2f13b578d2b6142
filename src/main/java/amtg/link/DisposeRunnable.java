/*
 * RxJava Action run from doFinally that calls dismissLoading2 on the LoadingView when a request
 * ends; a null view is ignored.
 */
package amtg.link;

import app.paging.LoadingView;

import io.reactivex.functions.Action;

public final class DisposeRunnable implements Action {
    public final LoadingView target;

    @Override
    public final void run() {
        if (target != null) {
            target.dismissLoading2();
        }
    }

    public DisposeRunnable(LoadingView target) {
        this.target = target;
    }
}
