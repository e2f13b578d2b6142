/*
 * Observer on the completion page that turns each emitted string into a full image URL through
 * SiteConfig and loads it into the binding's image view with rounded corners.
 */
package app.anchor.certificate;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.media.MediaHelper;
import app.site.config.SiteConfig;
import app.ui.binding.FragmentAnchorCertificateCompleteBinding;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.R;

public final class AnchorPhotoObserver implements Observer {
  public final AnchorCertificateCompleteFragment fragment;

  public AnchorPhotoObserver(AnchorCertificateCompleteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object var1) {
    AnchorCertificateCompleteFragment this_ = this.fragment;
    String str = (String) var1;
    FragmentAnchorCertificateCompleteBinding binding = this_.binding;
    ImageView image = binding.image;
    String imageUrl = SiteConfig.getImageUrl(str);
    int placeholder = R.drawable.default_member_b;
    // The corner value is 2.0F, and the same default_member_b drawable is passed for both trailing
    // drawable arguments.
    MediaHelper.loadCornerImage(image, imageUrl, 2.0F, placeholder, placeholder);
  }
}
