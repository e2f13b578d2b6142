/*
 * Observer that loads an image id into the company form's imageOne view after resolving it to a
 * full address with SiteConfig.getImageUrl.
 */
package app.anchor.certificate;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.ui.binding.FragmentFirstTimeCompanyAuthBinding;
import app.media.MediaHelper;
import app.site.config.SiteConfig;

public final class ImageUrlObserver implements Observer {

    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AnchorCertificateCompanyFragment anchorCertificateCompanyFragment = this.fragment;
        String str = (String) obj;
        // An empty or null id is skipped, so the view keeps whatever image it already shows.
        if (!TextUtils.isEmpty(str)) {
            FragmentFirstTimeCompanyAuthBinding editFormBinding = anchorCertificateCompanyFragment.binding;
            MediaHelper.loadImage(editFormBinding.imageOne, SiteConfig.getImageUrl(str));
        }
    }

    public ImageUrlObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }
}
