/*
 * Click handler for leaving the room activity without saving, handing straight to its delayed
 * finish.
 */
package j.k.h.e.caster;

import android.view.View;

import com.selmetix.midavex.live.domain.DomainRoomActivity;

/**
 * Only calls finishDelayed; the layout is not submitted.
 */
public final class ExitClick implements View.OnClickListener {
    /**
     * Set once at construction and held as long as the view keeps this listener.
     */
    public final DomainRoomActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finishDelayed();
    }

    public ExitClick(DomainRoomActivity activity) {
        this.activity = activity;
    }
}
