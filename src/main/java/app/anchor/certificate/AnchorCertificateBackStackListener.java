/*
 * Forwards every back-stack change of the certificate activity's fragment manager to a shared
 * helper, which receives the activity. The listener keeps no state of its own, so it has no effect
 * until it is registered with that fragment manager.
 */
package app.anchor.certificate;

import androidx.fragment.app.FragmentManager;

import com.selmetix.lib.active.certificate.AnchorCertificateActivity;

import kotlin.jvm.internal.Intrinsics;

import app.common.CommonUtils;
public final class AnchorCertificateBackStackListener implements FragmentManager.OnBackStackChangedListener{
    public final AnchorCertificateActivity host;

    public AnchorCertificateBackStackListener(AnchorCertificateActivity host) {
        this.host = host;
    }

    @Override
    public final void onBackStackChanged() {
        AnchorCertificateActivity host = this.host;
        int defaultValue = AnchorCertificateActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        CommonUtils.handleBackStackChanged(host);
    }
}
