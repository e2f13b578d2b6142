package j.k.h.e.caster;

import android.view.View;

import com.selmetix.midavex.live.domain.DomainRoomActivity;

/**
 * Only submits the layout; the activity stays open.
 */
public final class WindowTwoClick implements View.OnClickListener {
    public final DomainRoomActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.submitLayout();
    }

    public WindowTwoClick(DomainRoomActivity activity) {
        this.activity = activity;
    }
}
