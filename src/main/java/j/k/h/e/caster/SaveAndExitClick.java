/*
 * Click handler for save-and-exit: it submits the room activity's layout, then closes the activity
 * after a delay.
 */
package j.k.h.e.caster;

import android.view.View;

import com.selmetix.midavex.live.domain.DomainRoomActivity;

/**
 * Submits the layout first, then calls finishDelayed, in that order.
 */
public final class SaveAndExitClick implements View.OnClickListener {
    public final DomainRoomActivity activity;

    @Override
    public final void onClick(View view) {
        DomainRoomActivity activity = this.activity;
        activity.submitLayout();
        // Runs after submitLayout, so the submit starts before the activity begins finishing.
        activity.finishDelayed();
    }

    public SaveAndExitClick(DomainRoomActivity activity) {
        this.activity = activity;
    }
}
