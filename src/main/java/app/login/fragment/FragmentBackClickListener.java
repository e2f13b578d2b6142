/*
 * Looks up the host from the owner on every click instead of caching it, so goBack goes to
 * whatever getLoginHost returns at that moment. The clicked View argument is never read.
 */
package app.login.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back click on VerifyFragment. It asks the host to go back.
 */
public final class FragmentBackClickListener implements View.OnClickListener {
    public final VerifyFragment owner;

    public FragmentBackClickListener(VerifyFragment verifyFragment) {
        this.owner = verifyFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLoginFragment verifyFragment = this.owner;
        int i = VerifyFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(verifyFragment, "this$0");
        verifyFragment.getLoginHost().goBack();
    }
}
