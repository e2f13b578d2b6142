/*
 * Back-button handler for the first reset-password step: each tap asks the fragment's login host
 * to go back, with no checks and no state changes.
 */
package app.login.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelClickListener implements View.OnClickListener {
    public final /* synthetic */ ResetPwdStepOneFragment resetFragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The reset fragment is held through its BaseLoginFragment type, since only getLoginHost
        // is needed.
        BaseLoginFragment fragment = this.resetFragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getLoginHost().goBack();
    }

    public /* synthetic */ CancelClickListener(ResetPwdStepOneFragment resetPwdStepOneFragment) {
        this.resetFragment = resetPwdStepOneFragment;
    }
}
