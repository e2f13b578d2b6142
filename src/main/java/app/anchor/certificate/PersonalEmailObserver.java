package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import app.ui.binding.FragmentFirstTimePersonAuthBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Puts the observed e-mail into inputOne and places the cursor after its last character.
 */
public final class PersonalEmailObserver implements Observer {
    public final AnchorCertificatePersonalFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificatePersonalFragment fragment = this.fragment;
        final String email = (String) obj;
        final int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentFirstTimePersonAuthBinding binding = fragment.binding;
        if (binding != null) {
            binding.inputOne.setText(email);
            // email.length() matches the text just set, so the selection stays in bounds.
            binding.inputOne.setSelection(email.length());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public PersonalEmailObserver(AnchorCertificatePersonalFragment anchorCertificatePersonalFragment) {
        super();
        this.fragment = anchorCertificatePersonalFragment;
    }
}
