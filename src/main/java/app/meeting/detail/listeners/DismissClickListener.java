/*
 * Closes the MeetingControlSheet given at construction on any click, and is used for that sheet's
 * back icon.
 */
package app.meeting.detail.listeners;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final MeetingControlSheet sheet;

    public DismissClickListener(MeetingControlSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
