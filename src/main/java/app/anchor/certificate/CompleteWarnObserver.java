/*
 * Chooses the text of the complete screen's infoFour label from an observed warning string and the
 * current auth state. A null or empty warning gives warn_write. Otherwise, if authState's
 * authorizedEdit is true, it gives warn_modify. Every other case gives
 * lib_active_certificate_view_more. Each branch returns after setting the text, so the cases are
 * tried in that order.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;

import app.res.common.ResourceIds;
import app.ui.binding.FragmentAnchorCertificateCompleteBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteWarnObserver implements Observer {
    public final AnchorCertificateCompleteFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificateCompleteFragment fragment = this.fragment;
        final String warn = (String) obj;
        final int defaultCode = AnchorCertificateCompleteFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Example: a warning of "" makes textWrite true, and the auth state is never read.
        boolean textWrite = warn == null || warn.length() == 0;
        if (textWrite) {
            FragmentAnchorCertificateCompleteBinding binding = fragment.binding;
            if (binding != null) {
                binding.infoFour.setText(fragment.getString(ResourceIds.warn_write));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // authState's current value is read here rather than observed, so this observer runs only
        // when the warning string changes.
        final AnchorCertificateState state = fragment.getViewModel().authState.getValue();
        // A null state and an authorizedEdit of false both compare unequal to TRUE, so either
        // falls through to the view_more text.
        boolean beforePassAllowEdit = Intrinsics.areEqual(state == null ? null : Boolean.valueOf(state.authorizedEdit), Boolean.TRUE);
        if (beforePassAllowEdit) {
            FragmentAnchorCertificateCompleteBinding binding = fragment.binding;
            if (binding != null) {
                binding.infoFour.setText(app.res.common.ResourceIds.warn_modify);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // A null binding in any branch throws Kotlin's uninitialized-property exception naming
        // binding.
        FragmentAnchorCertificateCompleteBinding binding = fragment.binding;
        if (binding != null) {
            binding.infoFour.setText(app.res.common.ResourceIds.lib_active_certificate_view_more);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public CompleteWarnObserver(AnchorCertificateCompleteFragment anchorCertificateCompleteFragment) {
        super();
        this.fragment = anchorCertificateCompleteFragment;
    }
}
