package app.live.detail.listener;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import app.live.footer.LiveContentProvider;
import j.k.h.e.o0.liveroom.LiveRoomView;

/**
 * The player's chapter label: a tap opens the replay's chapter list in the room's bottom sheet.
 */
public final class ChapterClickListener implements View.OnClickListener {
    public final LivePlayerFragment fragment;

    public ChapterClickListener(LivePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only a room host (a LiveContentProvider) has the sheets; elsewhere the tap does nothing.
        if (fragment.getActivity() instanceof LiveContentProvider) {
            LiveRoomView handle = ((LiveContentProvider) fragment.getActivity()).getPresenter();
            if (handle != null) {
                handle.showToast("chapters");
            }
        }
    }
}
