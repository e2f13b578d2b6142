/*
 * Forwards each click straight to the user certification activity's submit method, with no state
 * check or validation in between; the clicked view is not read.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.UserCertificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserCertificationClickListener implements View.OnClickListener {

    public final UserCertificationActivity host;

    public UserCertificationClickListener(UserCertificationActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        UserCertificationActivity host = this.host;
        int defaultValue = UserCertificationActivity.defaultValue;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.submit();
    }
}
