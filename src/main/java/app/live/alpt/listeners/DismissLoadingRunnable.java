/*
 * Wraps the activity's dismissLoading2 call in a Runnable so it can be handed to a handler or view
 * and run later.
 */
package app.live.alpt.listeners;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.live.alpt.ALPTMainActivity;

public final class DismissLoadingRunnable implements Runnable {
    /**
     * This reference keeps the activity reachable until the runnable is dropped.
     */
    public final ALPTMainActivity activity;

    public DismissLoadingRunnable(ALPTMainActivity aLPTMainActivity) {
        this.activity = aLPTMainActivity;
    }

    @Override
    public final void run() {
        // Lets hideLoading be posted as a Runnable.
        MidavexBaseActivity activity = this.activity;
        activity.dismissLoading2();
    }
}
