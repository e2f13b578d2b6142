/*
 * Click listener that opens its RtcMainView's settings sheet, whichever view was clicked; it holds
 * no state besides the owner.
 */
package app.meeting.invite;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {

    public final RtcMainView owner;

    @Override
    public final void onClick(View view) {
        this.owner.showSettingsSheet();
    }

    public ExpandClickListener(RtcMainView RtcMainView) {
        super();
        this.owner = RtcMainView;
    }
}
