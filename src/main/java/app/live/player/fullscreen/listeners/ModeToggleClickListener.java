/*
 * Flips the extra view model's current page between 1 and 2 on each click.
 */
package app.live.player.fullscreen.listeners;

import android.view.View;

import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;

public final class ModeToggleClickListener implements View.OnClickListener {
    public final LivePlayerFullScreenFragment fragment;

    public ModeToggleClickListener(LivePlayerFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Integer value = fragment.getExtraViewModel().currentPage.getValue();
        // Switch between mode 1 and mode 2.
        if (value == null || value.intValue() != 1) {
            fragment.getExtraViewModel().setCurrentPage(1);
        } else {
            fragment.getExtraViewModel().setCurrentPage(2);
        }
    }
}
