/*
 * Tap handler for the error page content. It asks the host activity to refresh when the activity
 * implements Refreshable, and does nothing otherwise, including when the fragment is detached.
 */
package app.paging;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class RefreshClickListener implements View.OnClickListener {
    public final ErrorFragment fragment;

    public RefreshClickListener(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        if (!(activity instanceof Refreshable)) {
            activity = null;
        }
        Refreshable refreshable = (Refreshable) activity;
        if (refreshable != null) {
            refreshable.refresh();
        }
    }
}
