/*
 * Observer on the personal-auth page that writes each emitted name into the inputOne field and
 * moves the cursor to the end of it.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import app.ui.binding.FragmentFirstTimePersonAuthBinding;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

public final class AnchorNameTextObserver implements Observer {
  public final AnchorCertificatePersonalFragment fragment;

  public AnchorNameTextObserver(AnchorCertificatePersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object var1) {
    AnchorCertificatePersonalFragment this_ = this.fragment;
    String str = (String) var1;
    FragmentFirstTimePersonAuthBinding binding = this_.binding;
    binding.inputOne.setText(str);
    FragmentFirstTimePersonAuthBinding currentBinding = this_.binding;
    // setSelection has to follow setText because the index must lie within the new text; for "Lee"
    // the cursor goes to 3.
    currentBinding.inputOne.setSelection(str.length());
  }
}
