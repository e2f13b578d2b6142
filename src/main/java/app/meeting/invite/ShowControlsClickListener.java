/*
 * Click listener that opens its RtcMainView's settings sheet on any click, the same action as the
 * expand and hide-controls listeners.
 */
package app.meeting.invite;

import android.view.View;

public final class ShowControlsClickListener implements View.OnClickListener {

    public final RtcMainView owner;

    @Override
    public final void onClick(View view) {
        this.owner.showSettingsSheet();
    }

    public ShowControlsClickListener(RtcMainView rtcMainView) {
        super();
        this.owner = rtcMainView;
    }
}
