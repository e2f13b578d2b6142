/*
 * Runnable that calls onMemberAudioChanged with true for one member on every listener in a
 * captured list.
 */
package app.im.tim;

import java.util.List;

import rtc.api.data.MeetingMember;

public final class AudioOnNotifyTask implements Runnable {
    public final List members;

    public final MeetingMember member;

    public AudioOnNotifyTask(List members, MeetingMember member) {
        this.members = members;
        this.member = member;
    }

    public final void run() {
        List members = this.members;
        MeetingMember member = this.member;
        // Each element is cast to MeetingListener, so the list may hold only listeners.
        for (Object it : members) {
            ((MeetingListener) it).onMemberAudioChanged(true, member);
        }
    }
}
