/*
 * Fills MeetingDetailSheet's header from each room info update: the creator name when enter info
 * exists, the title, and the meeting id line combined with the current lock state. A null room
 * info leaves every field untouched.
 */
package app.meeting.invite;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.Objects;

public final class RoomInfoObserver implements Observer {
    public final MeetingDetailSheet owner;

    public RoomInfoObserver(MeetingDetailSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        MeetingDetailSheet tmp = owner;
        MeetingRoomInfo roomInfo = (MeetingRoomInfo) value;
        Objects.requireNonNull(tmp);
        if (roomInfo != null) {
            EnterInfo enterInfo = roomInfo.getEnterInfo();
            if (enterInfo != null) {
                tmp.adminText.setText(enterInfo.creatorName);
            }

            tmp.titleText.setText(roomInfo.title);
            // LockStateObserver does the same with the roles swapped, so a change in either value
            // refreshes the id line with both.
            tmp.updateMeetingId(roomInfo.getMeetingCode(), tmp.viewModel.lockState.getValue());
        }
    }
}
