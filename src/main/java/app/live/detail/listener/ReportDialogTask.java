/*
 * Runnable that shows the report dialog for the current live room. It builds the arguments from
 * the more view model and shows the dialog on the activity held in FullScreenLauncher.pending.
 */
package app.live.detail.listener;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.live.player.fullscreen.listeners.FullScreenLauncher;

import com.selmetix.lib.active.report.ReportFragment;
import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;

public final class ReportDialogTask implements Runnable {
    public final LiveMoreDrawer owner;

    public ReportDialogTask(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LiveMoreDrawer drawer = this.owner;
        Integer roomId = drawer.getMoreViewModel().liveIdData.getValue();
        // With no live id yet, no dialog is shown.
        if (roomId != null) {
            int relationId = roomId;
            ReportFragment fragment = new ReportFragment();
            Bundle bundle = new Bundle();
            // The live id becomes relation_id, alongside a fixed relation type and a full-screen
            // flag.
            bundle.putInt("relation_type", 2);
            bundle.putInt("relation_id", relationId);
            bundle.putBoolean("is_full_screen", true);
            fragment.setArguments(bundle);
            Object host = FullScreenLauncher.pending;
            FragmentActivity activity;
            // pending must be a FragmentActivity; anything else, including null, means the dialog
            // is not shown.
            if (host instanceof FragmentActivity) {
                activity = (FragmentActivity) host;
            } else {
                activity = null;
            }
            if (activity != null) {
                // The fragment is tagged with its simple class name, "ReportFragment".
                fragment.show(activity.getSupportFragmentManager(), ReportFragment.class.getSimpleName());
            }
        }
    }
}
