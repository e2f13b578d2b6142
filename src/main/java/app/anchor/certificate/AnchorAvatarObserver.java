/*
 * Observer for the personal-auth page that loads each emitted string, as an image source, into the
 * binding's iconThree view through MediaHelper.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import app.media.MediaHelper;
import app.ui.binding.FragmentFirstTimePersonAuthBinding;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

public final class AnchorAvatarObserver implements Observer {
  public final AnchorCertificatePersonalFragment fragment;

  public AnchorAvatarObserver(AnchorCertificatePersonalFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object var1) {
    AnchorCertificatePersonalFragment this_ = this.fragment;
    // The cast requires the observed LiveData to hold Strings; any other value type throws
    // ClassCastException here.
    String str = (String) var1;
    FragmentFirstTimePersonAuthBinding binding = this_.binding;
    MediaHelper.loadImage(binding.iconThree, str);
  }
}
