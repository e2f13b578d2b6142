package app.login.fragment;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Close click on BindPhoneFragment. Like the back listeners, it only asks the host to go back.
 */
public final class FragmentCloseClickListener implements View.OnClickListener {
    public final BindPhoneFragment owner;

    public FragmentCloseClickListener(BindPhoneFragment bindPhoneFragment) {
        this.owner = bindPhoneFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLoginFragment bindPhoneFragment = this.owner;
        int i = BindPhoneFragment.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(bindPhoneFragment, "this$0");
        bindPhoneFragment.getLoginHost().goBack();
    }
}
