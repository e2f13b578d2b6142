/*
 * Touch listener that hides the panel's moreView when a finger lifts. It returns false, so the
 * touched view still receives and handles the whole gesture.
 */
package app.chatroom.ui;

import android.view.MotionEvent;
import android.view.View;

public final class HideInputOnTouchListener implements View.OnTouchListener {
    public final MeetingChatPanel owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MeetingChatPanel owner = this.owner;

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            owner.moreView.setVisibility(View.GONE);
        }
        return false;
    }

    public HideInputOnTouchListener(MeetingChatPanel owner) {
        this.owner = owner;
    }
}
