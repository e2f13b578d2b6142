package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

/**
 * Copies the company name from LiveData into the name input. A null value leaves the field as typed.
 */
public final class CompanyNameObserver implements Observer {
    public final AnchorCertificateCompanyFragment fragment;

    public CompanyNameObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String s = (String) obj;
        if (s != null) {
            fragment.binding.inputName.setText(s);
            // Moves the cursor to the end so editing continues after the filled-in text.
            fragment.binding.inputName.setSelection(s.length());
        }
    }
}
