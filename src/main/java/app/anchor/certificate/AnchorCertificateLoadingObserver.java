/*
 * Mirrors a boolean loading flag onto the certificate activity's progress indicator: true shows it
 * and false dismisses it.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AnchorCertificateLoadingObserver implements Observer {
    public final AnchorCertificateActivity host;

    public AnchorCertificateLoadingObserver(AnchorCertificateActivity host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        AnchorCertificateActivity host = this.host;
        // The emitted value must be a Boolean. A null emission fails the not-null check below
        // before either branch runs, and a value of any other type fails this cast.
        Boolean loading = (Boolean) o;
        int defaultValue = AnchorCertificateActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullExpressionValue(loading, "it");
        if (loading.booleanValue()) {
            host.showLoading2();
        } else {
            host.dismissLoading2();
        }
    }
}
