/*
 * RxJava Action that hides the summary fragment's loading indicator through dismissLoading2 each
 * time it runs.
 */
package live.room.summary;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

import io.reactivex.functions.Action;

/**
 * Hides the fragment's loading indicator when run.
 */
public final class DismissLoadingAction implements Action {
    /**
     * Held strongly while this action is referenced.
     */
    public final LiveSummaryFragment fragment;

    public DismissLoadingAction(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.dismissLoading2();
    }
}
