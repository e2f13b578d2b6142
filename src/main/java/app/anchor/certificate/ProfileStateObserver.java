/*
 * Applies a certificate state change to the profile screen and stores the lock in
 * fragment.initialized. It enables the etInAWord field only when unlocked. The title bar's second
 * right button shows the rtc_save text when unlocked and empty text when locked.
 */
package app.anchor.certificate;

import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateProfileFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;
import com.selmetix.lib.pui.TitleBar;

import app.res.common.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileStateObserver implements Observer {
    public final AnchorCertificateProfileFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificateProfileFragment fragment = this.fragment;
        final AnchorCertificateState state = (AnchorCertificateState) obj;
        final int defaultValue = AnchorCertificateProfileFragment.defaultValue;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Locked when status is 20, or 50 without edit authorization
        fragment.initialized = state.status == 20 || state.status == 50 && !state.authorizedEdit;
        // etInAWord is checked before titleBar. If it is null, the exception is thrown after
        // initialized has already been updated.
        EditText editText = fragment.etInAWord;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etInAWord");
            throw null;
        }
        editText.setEnabled(!fragment.initialized);
        // Example: status 20 sets initialized to true, so the field is disabled and the button
        // text is cleared.
        if (fragment.initialized) {
            TitleBar titleBar = fragment.titleBar;
            if (titleBar != null) {
                titleBar.setRightBtn2Text("");
            } else {
                // A null titleBar throws Kotlin's uninitialized-property exception, after the
                // field's enabled state has already been set.
                Intrinsics.throwUninitializedPropertyAccessException("titleBar");
                throw null;
            }
        } else {
            TitleBar titleBar2 = fragment.titleBar;
            if (titleBar2 != null) {
                titleBar2.setRightBtn2Text(fragment.getString(ResourceIds.rtc_save));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("titleBar");
                throw null;
            }
        }
    }

    public ProfileStateObserver(AnchorCertificateProfileFragment anchorCertificateProfileFragment) {
        super();
        this.fragment = anchorCertificateProfileFragment;
    }
}
