/*
 * Click listener that, despite acting for the hide-controls view, opens its RtcMainView's settings
 * sheet and ignores the clicked view.
 */
package app.meeting.invite;

import android.view.View;

public final class HideControlsClickListener implements View.OnClickListener {
    public final RtcMainView owner;

    @Override
    public final void onClick(View view) {
        this.owner.showSettingsSheet();
    }

    public HideControlsClickListener(RtcMainView RtcMainView) {
        super();
        this.owner = RtcMainView;
    }
}
