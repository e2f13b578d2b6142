package app.meeting.cases;

import rtc.api.data.MeetingMember;

/**
 * Removes the member's user id from {@link MeetingVideoCase#pendingRequests} unless the
 * case is already destroyed.
 */
public final class RemoveMemberTask implements Runnable {

    public final VideoCaseTask owner;
    public final MeetingMember member;

    public RemoveMemberTask(
            VideoCaseTask owner,
            MeetingMember member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public final void run() {
        VideoCaseTask owner = this.owner;
        MeetingMember member = this.member;

        // The case is read through owner when the task runs. A destroy after posting still skips
        // the removal.
        MeetingVideoCase videoCase = owner.outer;

        if (!videoCase.destroyed) {

            // Boxed so that the id is removed as an element, not as an index.
            videoCase.pendingRequests.remove(Integer.valueOf(member.getUserId()));
        }
    }
}
