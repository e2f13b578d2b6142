/*
 * Moves playback one program back: the view model gives the index offset by -1 from the current
 * one, and the fragment plays that album item.
 */
package app.fm.listeners;

import android.view.View;

import com.selmetix.lib.fm.main.W3CFmPlayFragment;

public final class PrevProgramClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        fragment.playAlbumItem(fragment.getViewModel().offsetProgramIndex(-1));
    }

    public PrevProgramClickListener(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;
}
