/*
 * Observer that picks the hint shown under the anchor name on the completion page from the emitted
 * name and the view model's auth state: an empty name gets warn_write, and a filled name gets
 * warn_modify or view_more depending on authorizedEdit.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import app.ui.binding.FragmentAnchorCertificateCompleteBinding;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.R;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

public final class AnchorNameHintObserver implements Observer {
  public final AnchorCertificateCompleteFragment fragment;

  public AnchorNameHintObserver(AnchorCertificateCompleteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object var1) {
    AnchorCertificateCompleteFragment this_ = this.fragment;
    String str = (String) var1;
    FragmentAnchorCertificateCompleteBinding binding;
    // Null and "" both take the else branch; for example an emitted "" sets the warn_write text.
    if (!(str == null || str.length() == 0)) {
      AnchorCertificateState authState = this_.getViewModel().authState.getValue();
      Boolean authorizedEdit;
      if (authState == null) {
        authorizedEdit = null;
      } else {
        authorizedEdit = Boolean.valueOf(authState.authorizedEdit);
      }

      // A null auth state leaves the flag null, which fails this equals check and falls to
      // view_more, just as an explicit false does.
      if (Boolean.TRUE.equals(authorizedEdit)) {
        binding = this_.binding;
        binding.infoThree.setText(R.string.warn_modify);
      } else {
        binding = this_.binding;
        binding.infoThree.setText(R.string.lib_active_certificate_view_more);
      }
    } else {
      binding = this_.binding;
      binding.infoThree.setText(this_.getString(R.string.warn_write));
    }
  }
}
