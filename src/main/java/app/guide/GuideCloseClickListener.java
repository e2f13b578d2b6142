/*
 * Dismisses the held guide fragment on any click, whatever view was clicked.
 */
package app.guide;

import android.view.View;

import com.selmetix.lib.active.guide.GuideFragment;

public final class GuideCloseClickListener implements View.OnClickListener {
    /**
     * Fragment set once by the constructor and dismissed on each click.
     */
    public final GuideFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }

    public GuideCloseClickListener(GuideFragment fragment) {
        this.fragment = fragment;
    }
}
