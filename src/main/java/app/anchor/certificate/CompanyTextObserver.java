/*
 * Observer that copies a non-null string into the company form's inputCode field and moves the
 * cursor to its end; null is ignored, so the field keeps its text.
 */
package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.ui.binding.FragmentFirstTimeCompanyAuthBinding;

public final class CompanyTextObserver implements Observer {

    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AnchorCertificateCompanyFragment anchorCertificateCompanyFragment = this.fragment;
        String str = (String) obj;
        if (str != null) {
            FragmentFirstTimeCompanyAuthBinding editFormBinding = anchorCertificateCompanyFragment.binding;
            editFormBinding.inputCode.setText(str);
            FragmentFirstTimeCompanyAuthBinding editFormBinding2 = anchorCertificateCompanyFragment.binding;
            // Called after setText so the index fits the new text; for "ABC" the cursor goes to
            // position 3, after the last character.
            editFormBinding2.inputCode.setSelection(str.length());
        }
    }

    public CompanyTextObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }
}
