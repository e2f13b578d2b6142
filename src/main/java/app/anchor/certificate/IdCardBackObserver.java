/*
 * Loads each emitted image reference into the first icon view of the personal fragment by handing
 * the value to the media helper.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import app.ui.binding.FragmentFirstTimePersonAuthBinding;

import app.media.MediaHelper;

import kotlin.jvm.internal.Intrinsics;

public final class IdCardBackObserver implements Observer{

    public final AnchorCertificatePersonalFragment host;

    public IdCardBackObserver(AnchorCertificatePersonalFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object o) {
        AnchorCertificatePersonalFragment host = this.host;
        String value = (String) o;
        int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(host, "this$0");
        FragmentFirstTimePersonAuthBinding loginFormBinding = host.binding;
        if (loginFormBinding != null) {
            // The value is passed on exactly as emitted, including null or empty. The binding must
            // already exist when a value arrives, or an exception is thrown.
            MediaHelper.loadImage(loginFormBinding.iconOne, value);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
