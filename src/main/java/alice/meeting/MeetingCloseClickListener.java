/*
 * Closes the meeting screen when the bound view is clicked, by finishing the activity passed in at
 * construction.
 */
package alice.meeting;

import android.view.View;

import com.selmetix.lib.active.alice.W3CAliceMeetingActivity;

public final class MeetingCloseClickListener implements View.OnClickListener {
    public final W3CAliceMeetingActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public MeetingCloseClickListener(W3CAliceMeetingActivity activity) {
        this.activity = activity;
    }
}
