/*
 * Forwards a click to the personal fragment's certificate host as onSubmit and ignores the clicked
 * view. It serves as the positive action of the invalid-id tip dialog.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalCancelClickListener implements View.OnClickListener {

    public final AnchorCertificatePersonalFragment host;

    public PersonalCancelClickListener(AnchorCertificatePersonalFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        BaseCertificateFragment host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.getCertificateHost().onSubmit();
    }
}
