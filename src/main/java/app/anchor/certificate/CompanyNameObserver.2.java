package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

import app.ui.binding.EditFormBinding;

/**
 * Copies the company name from LiveData into the name input.
 */
public final class CompanyNameObserver implements Observer {

    public final AnchorCertificateCompanyFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        AnchorCertificateCompanyFragment anchorCertificateCompanyFragment = this.fragment;
        String str = (String) obj;
        // Null is skipped, but "" clears the input.
        if (str != null) {
            EditFormBinding editFormBinding = anchorCertificateCompanyFragment.binding;
            editFormBinding.inputName.setText(str);
            EditFormBinding editFormBinding2 = anchorCertificateCompanyFragment.binding;
            // Puts the cursor after the last character of the new text.
            editFormBinding2.inputName.setSelection(str.length());
        }
    }

    public CompanyNameObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }
}
