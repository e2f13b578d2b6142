/*
 * Opens a new speed selection sheet on each click, using the fragment's host activity. When the
 * fragment is not attached, getActivity returns null and the click does nothing.
 */
package app.fm.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.fm.main.W3CFmPlayFragment;
import com.selmetix.lib.fm.main.W3CFmPlaySpeedSelectSheet;

/**
 * 变速按钮的点击监听
 */
public final class SpeedClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            (new W3CFmPlaySpeedSelectSheet()).show(activity.getSupportFragmentManager());
        }

    }

    public SpeedClickListener(W3CFmPlayFragment fragment) {
        this.fragment = fragment;
    }

    public final W3CFmPlayFragment fragment;
}
