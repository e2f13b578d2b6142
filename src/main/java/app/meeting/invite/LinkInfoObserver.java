/*
 * Relays each new MeetingLinkInfo value to MeetingDetailSheet.updatePstnInfo; the raw Observer
 * type means the value is cast unchecked, and null is passed straight through.
 */
package app.meeting.invite;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.meeting.api.data.MeetingLinkInfo;

public final class LinkInfoObserver implements Observer {
    public final MeetingDetailSheet owner;

    public LinkInfoObserver(MeetingDetailSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        MeetingDetailSheet tmp = owner;
        MeetingLinkInfo inviteInfo = (MeetingLinkInfo) value;
        tmp.updatePstnInfo(inviteInfo);
    }
}
