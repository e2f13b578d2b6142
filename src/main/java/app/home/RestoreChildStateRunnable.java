/*
 * Runnable that holds a roadshow child fragment and a bundle, and restores the child's state from
 * that bundle when it is run.
 */
package app.home;

import android.os.Bundle;

import j.k.h.d.live.category.RoadshowChildFragment;

public final class RestoreChildStateRunnable implements Runnable {
    public final RoadshowChildFragment fragment;
    public final Bundle bundle;

    public RestoreChildStateRunnable(RoadshowChildFragment roadshowChildFragment, Bundle bundle) {
        this.fragment = roadshowChildFragment;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        this.fragment.restoreState(this.bundle);
    }
}
