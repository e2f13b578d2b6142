/*
 * Switches the comment fragment from its apply view to its bottom view once the observed live
 * status is no longer before the start. This happens only while the apply view is still visible. A
 * null status, or one still before the start, leaves both views unchanged.
 */
package app.live.listener;

import android.view.View;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.api.data.LiveStatus;

public final class LiveStatusObserver implements Observer {
    public final LiveCommentFragment fragment;
    public LiveStatusObserver(LiveCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveCommentFragment liveCommentFragment = this.fragment;
        LiveStatus liveStatus = (LiveStatus) obj;
        if (liveStatus != null && !liveStatus.isBefore() && liveCommentFragment.applyView.getVisibility() == View.VISIBLE) {
            liveCommentFragment.applyView.setVisibility(View.GONE);
            liveCommentFragment.bottomView.setVisibility(View.VISIBLE);
        }
    }
}
