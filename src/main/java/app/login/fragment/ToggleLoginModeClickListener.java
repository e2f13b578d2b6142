/*
 * Flips VerifyFragment's showPhoneVerify flag on each click and asks the fragment to redraw its
 * verify view, so two clicks bring it back to the starting mode.
 */
package app.login.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleLoginModeClickListener implements View.OnClickListener {
    public final VerifyFragment owner;

    public ToggleLoginModeClickListener(VerifyFragment verifyFragment) {
        this.owner = verifyFragment;
    }

    @Override
    public final void onClick(View view) {
        VerifyFragment verifyFragment = this.owner;
        int i = VerifyFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
        verifyFragment.showPhoneVerify = !verifyFragment.showPhoneVerify;
        // The redraw must come after the flip so the view shows the new value of the flag.
        verifyFragment.updateVerifyView();
    }
}
