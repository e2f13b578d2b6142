/*
 * Close button handler for the subtitle search sheet. It removes the fragment through its parent
 * fragment manager, then resets the search view model.
 */
package live.room.subtitle.listener;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.selmetix.midavex.live.room.ui.bottom.subtitle.SubtitleSearchBottomFragment;

/**
 * - 关闭搜索页并清除搜索
 *
 */
public final class BottomSearchCloseClickListener implements View.OnClickListener {

    public final SubtitleSearchBottomFragment fragment;

    public BottomSearchCloseClickListener(SubtitleSearchBottomFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        SubtitleSearchBottomFragment fragment = this.fragment;
        FragmentTransaction ts = fragment.getParentFragmentManager().beginTransaction();
        // commit() is asynchronous, so the removal may apply after reset() below has already run.
        ts.remove(fragment).commit();
        fragment.getViewModel().reset();
    }
}
