/*
 * Runnable that moves focus to the company form's inputName field.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.ui.binding.FragmentFirstTimeCompanyAuthBinding;

public final class FocusBindingRunnable implements Runnable {

    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void run() {
        AnchorCertificateCompanyFragment anchorCertificateCompanyFragment = this.fragment;
        FragmentFirstTimeCompanyAuthBinding editFormBinding = anchorCertificateCompanyFragment.binding;
        // binding is read when run executes, not at construction, so this uses whatever binding
        // the fragment holds at that time.
        editFormBinding.inputName.requestFocus();
    }

    public FocusBindingRunnable(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }
}
