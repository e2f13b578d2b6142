/*
 * Applies a certificate state change to the personal form. It computes pendingFlag from the status
 * and authorizedEdit and stores it on the fragment. It then enables inputThree, inputOne and
 * inputTwo only when the flag is false.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import app.ui.binding.FragmentFirstTimePersonAuthBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalStateObserver implements Observer {
    public final AnchorCertificatePersonalFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificatePersonalFragment fragment = this.fragment;
        final AnchorCertificateState state = (AnchorCertificateState) obj;
        final int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Locked when status is 20, or 50 without edit authorization
        fragment.pendingFlag = state.status == 20 || state.status == 50 && !state.authorizedEdit;
        // pendingFlag is stored before the inputs are touched. IdCardFrontClickListener reads
        // it to choose between picking a new image and previewing the stored one.
        FragmentFirstTimePersonAuthBinding binding = fragment.binding;
        // Example: status 50 with authorizedEdit false sets the flag, disabling all three inputs.
        // The binding is re-read before each input, and a null at any step throws Kotlin's
        // uninitialized-property exception, possibly after earlier inputs were updated.
        if (binding != null) {
            binding.inputThree.setEnabled(!fragment.pendingFlag);
            binding = fragment.binding;
            if (binding != null) {
                // true ^ pendingFlag is the same negation written as !pendingFlag for inputThree.
                binding.inputOne.setEnabled(true ^ fragment.pendingFlag);
                binding = fragment.binding;
                if (binding != null) {
                    binding.inputTwo.setEnabled(true ^ fragment.pendingFlag);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public PersonalStateObserver(AnchorCertificatePersonalFragment anchorCertificatePersonalFragment) {
        super();
        this.fragment = anchorCertificatePersonalFragment;
    }
}
