/*
 * Handles the save button on the complete fragment by forwarding each click straight to the
 * certificate host's onSave. Nothing is validated or checked here, so the click is forwarded
 * whatever the current status.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CompleteSubmitClickListener implements View.OnClickListener{

    public final AnchorCertificateCompleteFragment host;

    public CompleteSubmitClickListener(AnchorCertificateCompleteFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        AnchorCertificateCompleteFragment host = this.host;
        int defaultCode = AnchorCertificateCompleteFragment.defaultCode;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.getCertificateHost().onSave();
    }
}
