/*
 * Click handler that closes the extra-user-info fragment by dismissing its parent dialog; it holds
 * no state beyond the fragment it was built with.
 */
package j.k.h.e.o0.f1.permission;

import android.view.View;

import com.selmetix.midavex.live.room.ui.permisson.NoPermissionExtraUserInfoFragment;

public final class ExtraUserInfoCloseClickListener implements View.OnClickListener {

    public final NoPermissionExtraUserInfoFragment fragment;


    public ExtraUserInfoCloseClickListener(NoPermissionExtraUserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        NoPermissionExtraUserInfoFragment fragment = this.fragment;
        fragment.dismissParentDialog();
    }
}
