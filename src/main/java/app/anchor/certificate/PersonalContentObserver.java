/*
 * Copies each observed string into the personal form's inputThree field and moves the cursor to
 * the end of that text.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import app.ui.binding.FragmentFirstTimePersonAuthBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalContentObserver implements Observer {
    public final AnchorCertificatePersonalFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificatePersonalFragment fragment = this.fragment;
        final String content = (String) obj;
        final int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentFirstTimePersonAuthBinding binding = fragment.binding;
        // A null binding throws Kotlin's uninitialized-property exception naming binding.
        if (binding != null) {
            binding.inputThree.setText(content);
            // The selection index equals the length of the text just set, e.g. "abc" puts the
            // cursor at 3, after the last character.
            binding.inputThree.setSelection(content.length());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public PersonalContentObserver(AnchorCertificatePersonalFragment anchorCertificatePersonalFragment) {
        super();
        this.fragment = anchorCertificatePersonalFragment;
    }
}
