package app.anchor.certificate;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateCompanyFragment;

/**
 * Copies the e-mail from LiveData into the e-mail input. A null value leaves the field as typed.
 */
public final class CompanyEmailObserver implements Observer {
    public final AnchorCertificateCompanyFragment fragment;

    public CompanyEmailObserver(AnchorCertificateCompanyFragment anchorCertificateCompanyFragment) {
        this.fragment = anchorCertificateCompanyFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String s = (String) obj;
        if (s != null) {
            fragment.binding.inputPhone.setText(s);
            fragment.binding.inputPhone.setSelection(s.length());
        }
    }
}
