/*
 * Click handler that saves the room activity's layout and leaves the activity open.
 */
package j.k.h.e.caster;

import android.view.View;

import com.selmetix.midavex.live.domain.DomainRoomActivity;

/**
 * Only submits the layout; the activity stays open.
 */
public final class SaveLayoutClick implements View.OnClickListener {
    public final DomainRoomActivity activity;

    @Override
    public final void onClick(View view) {
        // Each click submits again, so repeated clicks send the layout each time.
        this.activity.submitLayout();
    }

    public SaveLayoutClick(DomainRoomActivity activity) {
        this.activity = activity;
    }
}
