/*
 * Opens the playback speed sheet through the activity's support fragment manager when the control
 * is tapped.
 */
package app.live.detail.listener;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import live.more.sheet.SpeedSheet;

public final class SelectionDialogClickListener implements View.OnClickListener {


    public final  LivePlayerFragment fragment;

    public  SelectionDialogClickListener(LivePlayerFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        // A fragment with no activity, for example after detachment, ignores the tap.
        if (activity != null) {
            SpeedSheet.showSpeedSheet(activity.getSupportFragmentManager());
        }

    }
}
