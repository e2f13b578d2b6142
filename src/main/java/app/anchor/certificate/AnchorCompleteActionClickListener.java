/*
 * Click handler on the completion page that forwards each tap to the certificate host's onSubmit,
 * looking the host up from the fragment on every click rather than keeping it.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;

public final class AnchorCompleteActionClickListener implements View.OnClickListener {
  public final AnchorCertificateCompleteFragment fragment;

  public AnchorCompleteActionClickListener(AnchorCertificateCompleteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    BaseCertificateFragment this_ = this.fragment;
    this_.getCertificateHost().onSubmit();
  }
}
