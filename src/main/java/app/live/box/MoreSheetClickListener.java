/*
 * Opens the box more-options bottom sheet when its view is clicked, using the hosting activity's
 * support fragment manager. The listener keeps the player fragment only to reach that activity,
 * and does nothing while the fragment has none.
 */
package app.live.box;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.box.W3CBoxMediaTopPlayerFragment;
import com.selmetix.midavex.live.box.W3CBoxMoreSheet;

public final class MoreSheetClickListener implements View.OnClickListener {
    public final W3CBoxMediaTopPlayerFragment fragment;

    public MoreSheetClickListener(W3CBoxMediaTopPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            new W3CBoxMoreSheet().show(activity.getSupportFragmentManager());
        }
    }
}
