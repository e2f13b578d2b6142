package app.meeting.cases;

import rtc.api.data.MeetingMember;

/**
 * Removes the member's user id from {@link MeetingVideoCase#pendingRequests} unless the
 * case is already destroyed.
 */
public final class RemoveMemberTask implements Runnable {

    public final MeetingVideoCase owner;
    public final MeetingMember member;

    public RemoveMemberTask(
            MeetingVideoCase owner,
            MeetingMember member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public final void run() {
        MeetingMember member = this.member;

        // A destroy after posting still skips the removal.
        MeetingVideoCase videoCase = this.owner;

        if (!videoCase.destroyed) {

            // Boxed so that the id is removed as an element, not as an index.
            videoCase.pendingRequests.remove(Integer.valueOf(member.getUserId()));
        }
    }
}
