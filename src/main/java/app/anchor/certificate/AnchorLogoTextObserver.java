/*
 * Observer on the completion page that shows each emitted string in the binding's infoTwo text
 * view.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import app.ui.binding.FragmentAnchorCertificateCompleteBinding;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;

public final class AnchorLogoTextObserver implements Observer {
  public final AnchorCertificateCompleteFragment fragment;

  public AnchorLogoTextObserver(AnchorCertificateCompleteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object var1) {
    AnchorCertificateCompleteFragment this_ = this.fragment;
    String str = (String) var1;
    // The binding is read from the fragment on every change rather than kept here, so the update
    // goes to the binding the fragment holds at that moment.
    FragmentAnchorCertificateCompleteBinding binding = this_.binding;
    binding.infoTwo.setText(str);
  }
}
