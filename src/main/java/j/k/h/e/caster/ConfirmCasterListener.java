/*
 * Dialog button handler that applies one fixed caster info to the room activity when clicked, then
 * clears the activity's syncDialog reference.
 */
package j.k.h.e.caster;

import android.content.DialogInterface;

import com.selmetix.midavex.live.domain.DomainRoomActivity;
import com.selmetix.midavex.live.domain.api.data.LiveCasterInfoBean;

public final class ConfirmCasterListener implements DialogInterface.OnClickListener {
    public final DomainRoomActivity activity;
    public final LiveCasterInfoBean casterInfo;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DomainRoomActivity activity = this.activity;
        activity.applyCasterInfo(this.casterInfo);
        // Cleared only after the info is applied, so the activity stops holding this dialog once
        // its choice has taken effect.
        activity.syncDialog = null;
    }

    public ConfirmCasterListener(DomainRoomActivity activity, LiveCasterInfoBean casterInfo) {
        this.activity = activity;
        this.casterInfo = casterInfo;
    }
}
