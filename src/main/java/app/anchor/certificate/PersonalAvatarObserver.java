/*
 * Loads each observed image value into the personal form's iconTwo view through MediaHelper.
 * Unlike CompanyImageObserver, the value is passed as is: it is not turned into a URL by
 * SiteConfig, and null or empty values are not filtered out.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import app.media.MediaHelper;
import app.ui.binding.FragmentFirstTimePersonAuthBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalAvatarObserver implements Observer {
    public final AnchorCertificatePersonalFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificatePersonalFragment fragment = this.fragment;
        final String img = (String) obj;
        final int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentFirstTimePersonAuthBinding binding = fragment.binding;
        // A null binding throws Kotlin's uninitialized-property exception naming binding, and no
        // image is loaded.
        if (binding != null) {
            MediaHelper.loadImage(binding.iconTwo, img);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public PersonalAvatarObserver(AnchorCertificatePersonalFragment anchorCertificatePersonalFragment) {
        super();
        this.fragment = anchorCertificatePersonalFragment;
    }
}
