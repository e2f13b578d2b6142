package app.login.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Flips the reset screen between e-mail and phone verification.
 */
public final class ToggleModeClickListener implements View.OnClickListener {
    public final /* synthetic */ ResetPwdStepOneFragment resetFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ResetPwdStepOneFragment this$0 = this.resetFragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.emailVerify = !this$0.emailVerify;
        // The refresh must follow the flip so the inputs match the new emailVerify value.
        this$0.refreshVerifyView();
    }

    public /* synthetic */ ToggleModeClickListener(ResetPwdStepOneFragment resetPwdStepOneFragment) {
        this.resetFragment = resetPwdStepOneFragment;
    }
}
