/*
 * Switches the reset-password start screen between e-mail and phone verification: each tap flips
 * emailVerify and asks the fragment to redraw its verification view.
 */
package app.login.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleModeClickListener implements View.OnClickListener {
    public final /* synthetic */ ResetPwdStepOneFragment resetFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResetPwdStepOneFragment fragment = this.resetFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The flag is flipped before refreshVerifyView, so the redraw sees the new mode.
        fragment.emailVerify = !fragment.emailVerify;
        fragment.refreshVerifyView();
    }

    public /* synthetic */ ToggleModeClickListener(ResetPwdStepOneFragment resetPwdStepOneFragment) {
        this.resetFragment = resetPwdStepOneFragment;
    }
}
