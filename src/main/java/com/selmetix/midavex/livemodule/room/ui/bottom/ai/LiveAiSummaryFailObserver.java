/*
 * Calls the fragment's showFailState when the observed value is Boolean.TRUE; false, null and
 * values of any other type do nothing, and Boolean.TRUE.equals needs no cast or unboxing to tell
 * them apart.
 */
package com.selmetix.midavex.livemodule.room.ui.bottom.ai;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.ai.LiveAiSummaryFragment;

/**
 * Shows the summary's failure text once the digest has failed.
 */
public final class LiveAiSummaryFailObserver implements Observer {
    public final LiveAiSummaryFragment fragment;

    public LiveAiSummaryFailObserver(LiveAiSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (Boolean.TRUE.equals(obj)) {
            fragment.showFailState();
        }
    }
}
