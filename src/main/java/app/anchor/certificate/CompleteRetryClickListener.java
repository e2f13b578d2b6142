/*
 * Handles the retry button on the complete fragment by asking its certificate host to go back. It
 * reads no fragment state, so every click triggers it whatever the current status.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteRetryClickListener implements View.OnClickListener{

    public final AnchorCertificateCompleteFragment host;

    public CompleteRetryClickListener(AnchorCertificateCompleteFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        AnchorCertificateCompleteFragment host = this.host;
        int defaultCode = AnchorCertificateCompleteFragment.defaultCode;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.getCertificateHost().onBack();
    }
}
