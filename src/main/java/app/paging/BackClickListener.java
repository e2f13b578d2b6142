/*
 * Back-icon handler for ErrorFragment's title bar. When the host activity implements Refreshable,
 * it calls onSubmit instead of navigating back. Otherwise it triggers the activity's back press.
 */
package app.paging;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class BackClickListener implements View.OnClickListener {
    public final ErrorFragment fragment;

    public BackClickListener(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        Refreshable refreshable = activity instanceof Refreshable ? (Refreshable) activity : null;
        if (refreshable != null) {
            refreshable.onSubmit();
        } else {
            fragment.getActivity().onBackPressed();
        }
    }
}
