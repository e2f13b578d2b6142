package app.login.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back click on ResetPasswordFragment. Its only action is asking the host to go back.
 */
public final class OwnerBackClickListener implements View.OnClickListener {
    public final ResetPasswordFragment owner;

    public OwnerBackClickListener(ResetPasswordFragment resetPasswordFragment) {
        this.owner = resetPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLoginFragment resetPasswordFragment = this.owner;
        int i = ResetPasswordFragment.defaultCode;
        Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
        resetPasswordFragment.getLoginHost().goBack();
    }
}
