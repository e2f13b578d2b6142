/*
 * Delayed runnable that shows the poster's bottom hint and fills the bottom text with the
 * fragment's status text for the stored progress code. The fragment's view is read again when the
 * task runs, so if the view was destroyed during the delay, the text update is skipped while the
 * hint call still runs.
 */
package app.live.detail.poster;

import android.view.View;
import android.widget.TextView;

import com.selmetix.midavex.live.detail.ui.poster.LivePosterFragment;

import app.live.R;

public final class PosterStatusTask implements Runnable {
    public final LivePosterFragment fragment;
    public final int progress;

    public PosterStatusTask(LivePosterFragment livePosterFragment, int progress) {
        this.fragment = livePosterFragment;
        this.progress = progress;
    }

    @Override
    public final void run() {
        LivePosterFragment livePosterFragment = this.fragment;
        livePosterFragment.showBottomHint();
        View view = livePosterFragment.getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.live_bg_bottom_txt));
        if (textView != null) {
            textView.setText(livePosterFragment.getStatusText(progress));
        }
    }
}
