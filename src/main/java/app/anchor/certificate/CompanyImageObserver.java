/*
 * Observes an image path string and loads it into the company binding's imageTwo through
 * MediaHelper. The path is first turned into a full URL by SiteConfig.getImageUrl.
 */
package app.anchor.certificate;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.media.MediaHelper;
import app.site.config.SiteConfig;
import kotlin.jvm.internal.Intrinsics;

public final class CompanyImageObserver implements Observer {
    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificateCompanyFragment fragment = this.fragment;
        final String url = (String) obj;
        final int defaultValue = AnchorCertificateCompanyFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Null or empty values are skipped, so whatever image was already loaded stays in place.
        if(!TextUtils.isEmpty(url)) {
            MediaHelper.loadImage(fragment.binding.imageTwo, SiteConfig.getImageUrl(url));
        }
    }

    public CompanyImageObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        super();
        this.fragment = anchorCertificateCompanyFragment;
    }
}
