/*
 * Click handler that reports a load-state change of true to the fragment's activity, but only when
 * that activity implements RtcWebHeaderFragment.WebStateListener; otherwise the click does
 * nothing.
 */
package app.web;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class HostClickListener implements View.OnClickListener {

    public final RtcWebHeaderFragment fragment;

    public HostClickListener(RtcWebHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = this.fragment.getActivity();
        RtcWebHeaderFragment.WebStateListener listener = null;
        // instanceof is false for null, so a fragment with no activity also leaves listener null
        // and skips the call below.
        if (activity instanceof RtcWebHeaderFragment.WebStateListener) {
            listener = (RtcWebHeaderFragment.WebStateListener)activity;
        }

        if (listener != null) {
            listener.onLoadStateChanged(true);
        }
    }
}
