/*
 * Writes each observed string into the personal form's inputTwo field and places the cursor at the
 * end of it, but never past position 18.
 */
package app.anchor.certificate;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificatePersonalFragment;

import app.ui.binding.FragmentFirstTimePersonAuthBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalLimitedTextObserver implements Observer {
    public final AnchorCertificatePersonalFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificatePersonalFragment fragment = this.fragment;
        final String limitedText = (String) obj;
        final int defaultValue = AnchorCertificatePersonalFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentFirstTimePersonAuthBinding binding = fragment.binding;
        if (binding != null) {
            binding.inputTwo.setText(limitedText);
            // Example: a 20-character value puts the cursor at 18, two characters before the end,
            // while a 5-character value puts it at 5.
            EditText editText = binding.inputTwo;
            // cursor goes no further than position 18
            editText.setSelection(Math.min(18, limitedText.length()));
        } else {
            // A null binding throws Kotlin's uninitialized-property exception naming binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public PersonalLimitedTextObserver(AnchorCertificatePersonalFragment anchorCertificatePersonalFragment) {
        super();
        this.fragment = anchorCertificatePersonalFragment;
    }
}
