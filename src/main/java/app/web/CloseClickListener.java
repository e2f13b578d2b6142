/*
 * Close-control click handler: it first asks the holder's owner to go back, and only when that
 * returns false finishes the owner's activity, doing nothing if getActivity returns null.
 */
package app.web;

import android.app.Activity;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final RtcWebHeaderFragment.HeaderHolder closeHandler;

    public CloseClickListener(RtcWebHeaderFragment.HeaderHolder closeHandler) {
        this.closeHandler = closeHandler;
    }

    @Override
    public final void onClick(View it) {
        if (!closeHandler.owner.goBackIfPossible()) {
            Activity activity = closeHandler.owner.getActivity();
            if (activity != null) {
                activity.finish();
            }

        }
    }
}
