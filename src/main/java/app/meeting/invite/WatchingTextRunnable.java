/*
 * Fills the name text of a BottomTitleHolder with who is sharing. Nothing happens unless the
 * presenter hasValue; when it does, the text is first cleared and made visible, and it is filled
 * only in state 3. The nickname comes from the cached localMember if that member is sharing, else
 * from the room's sharingMember, whose copy is then cached, else from the first sharing member in
 * the room list. A blank name or a failed format falls back to rtc_watching_share.
 */
package app.meeting.invite;

import android.text.TextUtils;
import android.view.View;

import rtc.api.data.MeetingMember;
import app.im.tim.MeetingRoom;
import app.meeting.listener2.StringRes2;
import app.meeting.timer.MeetingPresenter;

public final class WatchingTextRunnable implements Runnable {
    public final BottomTitleHolder owner;

    @Override
    public final void run() {
        if (this.owner.presenter.hasValue()) {
            this.owner.nameText.setText("");
            this.owner.nameText.setVisibility(View.VISIBLE);
            if (this.owner.state == 3) {
                MeetingPresenter presenter = this.owner.presenter;
                String sharerName = "";
                // 先用缓存的共享者，否则从成员中查找
                MeetingMember localMember = presenter.localMember;
                if (localMember != null && localMember.isIsvshare()) {
                    sharerName = presenter.localMember.getNickName();
                } else {
                    MeetingMember sharer = MeetingRoom.getInstance()
                            .memberManager.shareState.sharingMember;
                    // A member found by scanning the list is not cached, so the next run scans
                    // again.
                    if (sharer == null) {
                        for (MeetingMember member : MeetingRoom.getInstance().members) {
                            if (member.isIsvshare()) {
                                sharerName = member.getNickName();
                                break;
                            }
                        }
                    } else {
                        // Later runs take the name from this cached copy while it is still marked
                        // as sharing.
                        presenter.localMember = sharer.copy();
                        sharerName = sharer.getNickName();
                    }
                }
                String otherText = this.owner.root.getContext()
                        .getString(StringRes2.rtc_watching_share);
                String text = null;
                // A name made only of spaces counts as blank.
                if (TextUtils.isEmpty(sharerName) || TextUtils.isEmpty(sharerName.trim())) {
                    this.owner.nameText.setText(otherText);
                    return;
                }
                // If formatting throws, text stays null and the fallback below is used.
                try {
                    text = String.format(this.owner.root.getContext().getString(StringRes2.rtc_watching), sharerName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(text)) {
                    this.owner.nameText.setText(otherText);
                } else {
                    this.owner.nameText.setText(text);
                }
            }
        }
    }

    public WatchingTextRunnable(BottomTitleHolder bottomTitleHolder) {
        super();
        this.owner = bottomTitleHolder;
    }
}
