/*
 * Copies the current meeting code, formatted as a meeting number, to the clipboard when its view
 * is tapped.
 */
package app.meeting.invite;

import android.view.View;

import com.selmetix.midavex.api.MeetingRoomInfo;

import app.log2.CollectionUtils2;
import app.common.CommonUtils;
public final class MeetingCodeCopyListener implements View.OnClickListener {
    public final MeetingDetailSheet sheet;

    public MeetingCodeCopyListener(MeetingDetailSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        MeetingRoomInfo value = this.sheet.viewModel.roomInfo.getValue();
        // Does nothing while the sheet's room info is not loaded.
        if (value != null) {
            CommonUtils.copyText(app.text.TextFormatUtils.formatMeetingNumber(value.getMeetingCode()));
        }
    }
}
